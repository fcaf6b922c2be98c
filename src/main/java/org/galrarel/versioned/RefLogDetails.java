package org.galrarel.versioned;

import java.util.List;
import org.immutables.value.Value;

/** One entry of the reference log: a change of a named reference. */
@Value.Immutable
public interface RefLogDetails {
  /**
   * getRefLog starts from this id, and the REST log uses it as its page token.
   */
  Hash getRefLogId();

  String getRefName();

  /** {@code Branch} or {@code Tag}. */
  String getRefType();

  Hash getCommitHash();

  Hash getParentRefLogId();

  /** Microseconds since the epoch. */
  long getOperationTime();

  String getOperation();

  List<Hash> getSourceHashes();
}
