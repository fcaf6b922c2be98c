package org.galrarel.versioned.persist.rocks;

import org.immutables.value.Value;

/** Where the RocksDB database lies. */
@Value.Immutable
public interface RocksDbConfig {
  /**
   * Directory of the database; it and its parents are created on initialize if missing.
   */
  String getDbPath();
}
