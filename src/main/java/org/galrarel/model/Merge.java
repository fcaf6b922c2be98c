package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import javax.validation.constraints.NotBlank;
import org.immutables.value.Value;

/** What to merge into a branch: a commit of another reference and its history. */
@Value.Immutable
@JsonSerialize(as = ImmutableMerge.class)
@JsonDeserialize(as = ImmutableMerge.class)
public interface Merge {
  @NotBlank
  String getFromRefName();

  /**
   * Both names are checked in validation only; a blank hash or reference name fails there.
   */
  @NotBlank
  String getFromHash();
}
