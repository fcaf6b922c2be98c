package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.annotation.Nullable;
import org.immutables.value.Value;

/** A page of a reference's commit log, newest first. */
@Value.Immutable
@JsonSerialize(as = ImmutableLogResponse.class)
@JsonDeserialize(as = ImmutableLogResponse.class)
public interface LogResponse {
  List<LogEntry> getLogEntries();

  /**
   * When true, pass the token back to read the next page.
   */
  boolean isHasMore();

  /** The page token of the next page, if there is one. */
  @Nullable
  String getToken();

  /** A commit of the log. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableLogEntry.class)
  @JsonDeserialize(as = ImmutableLogEntry.class)
  interface LogEntry {
    CommitMeta getCommitMeta();

    /**
     * Nullable; the log entry may give no parent hash.
     */
    @Nullable
    String getParentCommitHash();
  }
}
