/*
 * Defines the branch kind of reference as an Immutables value that Jackson maps through
 * ImmutableBranch under JSON type BRANCH, and getType always answers BRANCH.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import javax.annotation.Nullable;
import javax.validation.constraints.NotBlank;
import org.immutables.value.Value;

/** A branch: a named reference that commits move. */
@Value.Immutable
@JsonSerialize(as = ImmutableBranch.class)
@JsonDeserialize(as = ImmutableBranch.class)
@JsonTypeName("BRANCH")
public interface Branch extends Reference {
  @Override
  @NotBlank
  String getName();

  @Override
  @Nullable
  String getHash();

  @Override
  default ReferenceType getType() {
    return ReferenceType.BRANCH;
  }

  static Branch of(String name, @Nullable String hash) {
    return ImmutableBranch.builder().name(name).hash(hash).build();
  }
}
