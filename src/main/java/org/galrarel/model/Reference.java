package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import javax.annotation.Nullable;

/** A named reference, branch or tag, with the hash it points at. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
  // These names match the JsonTypeName of Branch and Tag and the ReferenceType constants.
  @JsonSubTypes.Type(value = Branch.class, name = "BRANCH"),
  @JsonSubTypes.Type(value = Tag.class, name = "TAG")
})
public interface Reference {
  /** The kinds of named references. */
  enum ReferenceType {
    BRANCH,
    TAG
  }

  String getName();

  @Nullable
  String getHash();

  // Not in JSON; the type property written from the subtype name carries it.
  @JsonIgnore
  ReferenceType getType();
}
