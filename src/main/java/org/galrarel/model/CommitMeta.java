/*
 * Holds a commit's metadata as an Immutables value that Jackson maps through ImmutableCommitMeta;
 * only the message is required, and every other field but the properties map may be null.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.time.Instant;
import java.util.Map;
import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

/** Who made a commit, when and why. */
@Value.Immutable
@JsonSerialize(as = ImmutableCommitMeta.class)
@JsonDeserialize(as = ImmutableCommitMeta.class)
public abstract class CommitMeta {
  /** The commit's hash, set by the server when it answers. */
  @Nullable
  public abstract String getHash();

  @Nullable
  public abstract String getCommitter();

  @Nullable
  public abstract String getAuthor();

  @Nullable
  public abstract String getSignedOffBy();

  @NotNull
  public abstract String getMessage();

  @Nullable
  public abstract Instant getCommitTime();

  @Nullable
  public abstract Instant getAuthorTime();

  /**
   * Not nullable: a builder that sets no properties yields an empty map.
   */
  public abstract Map<String, String> getProperties();

  /**
   * Builds metadata from the message alone, so author, committer, times and hash stay null and the
   * properties are empty.
   */
  public static CommitMeta fromMessage(String message) {
    return ImmutableCommitMeta.builder().message(message).build();
  }
}
