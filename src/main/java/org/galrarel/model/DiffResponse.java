package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.annotation.Nullable;
import org.immutables.value.Value;

/** The keys whose contents differ between two references. */
@Value.Immutable
@JsonSerialize(as = ImmutableDiffResponse.class)
@JsonDeserialize(as = ImmutableDiffResponse.class)
public interface DiffResponse {
  /**
   * One entry per differing key; empty when both references agree on every key.
   */
  List<DiffEntry> getDiffs();

  /** A key with its content on each side; a side without it is null. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableDiffEntry.class)
  @JsonDeserialize(as = ImmutableDiffEntry.class)
  interface DiffEntry {
    ContentKey getKey();

    @Nullable
    Content getFrom();

    /**
     * When both sides are set, the content changed under the same key.
     */
    @Nullable
    Content getTo();
  }
}
