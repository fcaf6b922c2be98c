package org.galrarel.versioned.persist.tx;

import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

/** Settings of the transactional (JDBC) database adapter. */
public interface TxDatabaseAdapterConfig extends DatabaseAdapterConfig {
  /**
   * Used whenever an implementation does not override getBatchSize.
   */
  int DEFAULT_BATCH_SIZE = 20;

  /** The number of rows fetched with one statement. */
  default int getBatchSize() {
    return DEFAULT_BATCH_SIZE;
  }
}
