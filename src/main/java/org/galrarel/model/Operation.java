package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import javax.annotation.Nullable;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

/** A change of one key in a commit. Its JSON property {@code type} says which. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
  // These names must match each subtype's JsonTypeName; an operation typed otherwise cannot be
  // read.
  @JsonSubTypes.Type(value = Operation.Put.class, name = "PUT"),
  @JsonSubTypes.Type(value = Operation.Delete.class, name = "DELETE"),
  @JsonSubTypes.Type(value = Operation.Unchanged.class, name = "UNCHANGED")
})
public interface Operation {
  // Every operation names exactly one key. Valid makes validation also check that the key has
  // elements.
  @NotNull
  @Valid
  ContentKey getKey();

  /** Sets the key to a content; with an expected content, only if that is the current one. */
  @Value.Immutable
  @JsonSerialize(as = ImmutablePut.class)
  @JsonDeserialize(as = ImmutablePut.class)
  @JsonTypeName("PUT")
  interface Put extends Operation {
    /**
     * NotNull applies in validation; the builder also rejects a missing content.
     */
    @NotNull
    Content getContent();

    /**
     * When null, the put does not compare anything and simply sets the content.
     */
    @Nullable
    Content getExpectedContent();
  }

  /** Removes the key. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableDelete.class)
  @JsonDeserialize(as = ImmutableDelete.class)
  @JsonTypeName("DELETE")
  interface Delete extends Operation {}

  /** Asserts that the key did not change since the expected hash. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableUnchanged.class)
  @JsonDeserialize(as = ImmutableUnchanged.class)
  @JsonTypeName("UNCHANGED")
  interface Unchanged extends Operation {}
}
