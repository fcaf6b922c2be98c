package org.galrarel.versioned.persist.adapter;

import com.google.protobuf.ByteString;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;
import javax.annotation.Nullable;
import org.galrarel.versioned.Key;

/** A commit to a branch. Implemented by {@link ImmutableCommitParams}. */
public interface CommitParams extends ToBranchParams {
  /** Per content id the global state expected, or empty if there must be none yet. */
  Map<ContentId, Optional<ByteString>> getExpectedStates();

  List<KeyWithBytes> getPuts();

  /** The new global state per content id. */
  Map<ContentId, ByteString> getGlobal();

  /**
   * These keys are checked for changes since the expected head but are not written.
   */
  List<Key> getUnchanged();

  List<Key> getDeletes();

  /**
   * Stored as the commit's metadata and included in its hash.
   */
  ByteString getCommitMetaSerialized();

  /** Called before the commit is written; it may refuse it by throwing. */
  @Nullable
  Callable<Void> getValidator();

  static ImmutableCommitParams.Builder builder() {
    return ImmutableCommitParams.builder();
  }
}
