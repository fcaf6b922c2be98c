package org.galrarel.versioned.persist.adapter;

import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Key;
import org.immutables.value.Value;

/** A key of a full key list, with the commit that last put its value. */
@Value.Immutable
public interface KeyListEntry {
  @Value.Parameter
  Key getKey();

  @Value.Parameter
  ContentId getContentId();

  /**
   * Serialized as an int32 and cast back to a byte when read.
   */
  @Value.Parameter
  byte getType();

  @Value.Parameter
  Hash getCommitId();

  static KeyListEntry of(Key key, ContentId contentId, byte type, Hash commitId) {
    return ImmutableKeyListEntry.of(key, contentId, type, commitId);
  }
}
