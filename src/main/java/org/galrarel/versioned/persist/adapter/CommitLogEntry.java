package org.galrarel.versioned.persist.adapter;

import com.google.protobuf.ByteString;
import java.util.List;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Key;
import org.immutables.value.Value;

/**
 * A commit as stored. Every {@code keyListDistance}-th entry (those with a distance of 0) carries
 * the full key list: the first keys in {@link #getKeyList()}, the rest in the key-list entities
 * named by {@link #getKeyListIds()}.
 */
@Value.Immutable
public interface CommitLogEntry {
  /** Microseconds since the epoch. */
  long getCreatedTime();

  /**
   * SHA-256 over parent, metadata, puts, deletes and creation time.
   */
  Hash getHash();

  /** The direct parent first, then its ancestors, up to {@code parentsPerCommit}. */
  List<Hash> getParents();

  ByteString getMetadata();

  List<KeyWithBytes> getPuts();

  List<Key> getDeletes();

  /** Commits since the last entry with a full key list; 0 if this one carries it. */
  int getKeyListDistance();

  List<KeyListEntry> getKeyList();

  /**
   * Ids of the entities holding keys beyond getKeyList(). Empty when all keys fit or the distance
   * is not 0.
   */
  List<Hash> getKeyListIds();
}
