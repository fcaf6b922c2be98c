package org.galrarel.versioned.persist.adapter;

import java.util.List;
import org.galrarel.versioned.Hash;
import org.immutables.value.Value;

/** A part of a full key list that did not fit into its commit log entry. */
@Value.Immutable
public interface KeyListEntity {
  /**
   * The id this entity is stored under as a KEY_LIST record.
   */
  @Value.Parameter
  Hash getId();

  @Value.Parameter
  List<KeyListEntry> getKeys();

  static KeyListEntity of(Hash id, List<KeyListEntry> keys) {
    return ImmutableKeyListEntity.of(id, keys);
  }
}
