package org.galrarel.versioned.persist.adapter;

import java.util.List;
import org.galrarel.versioned.Hash;
import org.immutables.value.Value;

/** A reference-log entry as stored; the parents are the previous entries, newest first. */
@Value.Immutable
public interface RefLog {
  /**
   * The id this entry is stored under as a REF_LOG record.
   */
  Hash getRefLogId();

  String getRefName();

  String getRefType();

  Hash getCommitHash();

  List<Hash> getParents();

  long getOperationTime();

  String getOperation();

  List<Hash> getSourceHashes();
}
