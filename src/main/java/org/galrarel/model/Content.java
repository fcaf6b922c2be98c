package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import javax.annotation.Nullable;

/** A content under a key: a table, a view or a namespace. Its JSON property {@code type} says which. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
  // These names match the Type constants and each subclass's JsonTypeName. Keep all three together
  // when adding a kind, or that JSON cannot be read.
  @JsonSubTypes.Type(value = IcebergTable.class, name = "ICEBERG_TABLE"),
  @JsonSubTypes.Type(value = DeltaLakeTable.class, name = "DELTA_LAKE_TABLE"),
  @JsonSubTypes.Type(value = IcebergView.class, name = "ICEBERG_VIEW"),
  @JsonSubTypes.Type(value = Namespace.class, name = "NAMESPACE")
})
public abstract class Content {

  /** The kinds of content. */
  public enum Type {
    ICEBERG_TABLE,
    DELTA_LAKE_TABLE,
    ICEBERG_VIEW,
    NAMESPACE
  }

  /** The id the server gave this content, the same on all references; null for new content. */
  @Nullable
  public abstract String getId();

  // Left out of JSON, since the type property written from the subtype name already holds it.
  @JsonIgnore
  public abstract Type getType();

  /** A copy with the given id. */
  public abstract Content withId(String id);
}
