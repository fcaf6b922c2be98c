package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.annotation.Nullable;
import org.immutables.value.Value;

/** A page of the reference log, newest first. */
@Value.Immutable
@JsonSerialize(as = ImmutableRefLogResponse.class)
@JsonDeserialize(as = ImmutableRefLogResponse.class)
public interface RefLogResponse {
  List<RefLogResponseEntry> getLogEntries();

  /**
   * When true, pass the token back to read the next page.
   */
  boolean isHasMore();

  /** The page token of the next page, if there is one. */
  @Nullable
  String getToken();

  /** One change of a named reference. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableRefLogResponseEntry.class)
  @JsonDeserialize(as = ImmutableRefLogResponseEntry.class)
  interface RefLogResponseEntry {
    String getRefLogId();

    String getRefName();

    /** {@code Branch} or {@code Tag}. */
    String getRefType();

    String getCommitHash();

    /**
     * Not nullable, so the builder rejects an entry without a parent id.
     */
    String getParentRefLogId();

    /** Microseconds since the epoch. */
    long getOperationTime();

    /** CREATE_REFERENCE, COMMIT, ASSIGN_REFERENCE, DELETE_REFERENCE, MERGE or TRANSPLANT. */
    String getOperation();

    /**
     * Never null; the list is empty when no source hashes were recorded.
     */
    List<String> getSourceHashes();
  }
}
