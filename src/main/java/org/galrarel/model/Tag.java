/*
 * Defines the tag kind of reference as an Immutables value that Jackson maps through ImmutableTag
 * under JSON type TAG, and getType always answers TAG.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import javax.annotation.Nullable;
import javax.validation.constraints.NotBlank;
import org.immutables.value.Value;

/** A tag: a named reference to a fixed commit. */
@Value.Immutable
@JsonSerialize(as = ImmutableTag.class)
@JsonDeserialize(as = ImmutableTag.class)
@JsonTypeName("TAG")
public interface Tag extends Reference {
  @Override
  @NotBlank
  String getName();

  @Override
  @Nullable
  String getHash();

  @Override
  default ReferenceType getType() {
    return ReferenceType.TAG;
  }

  static Tag of(String name, @Nullable String hash) {
    return ImmutableTag.builder().name(name).hash(hash).build();
  }
}
