package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import org.immutables.value.Value;

/** The commits of another reference to write again onto a branch, oldest first. */
@Value.Immutable
@JsonSerialize(as = ImmutableTransplant.class)
@JsonDeserialize(as = ImmutableTransplant.class)
public interface Transplant {
  @NotBlank
  String getFromRefName();

  /**
   * At least one hash is required; validation rejects an empty list.
   */
  @NotEmpty
  List<String> getHashesToTransplant();
}
