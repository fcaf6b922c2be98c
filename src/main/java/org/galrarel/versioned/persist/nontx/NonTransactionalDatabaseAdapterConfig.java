package org.galrarel.versioned.persist.nontx;

import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

/** Settings of the non-transactional database adapters. */
public interface NonTransactionalDatabaseAdapterConfig extends DatabaseAdapterConfig {
  /**
   * Defaults returned by the getters below unless an implementation overrides them.
   */
  int DEFAULT_PARENTS_PER_GLOBAL_COMMIT = 50;
  int DEFAULT_GLOBAL_LOG_ENTRY_SIZE = 250;

  /** Maximum number of parent-hashes to store in each global-log entry. */
  default int getParentsPerGlobalCommit() {
    return DEFAULT_PARENTS_PER_GLOBAL_COMMIT;
  }

  /** Maximum size a single global-log entry can grow to. */
  default int getGlobalLogEntrySize() {
    return DEFAULT_GLOBAL_LOG_ENTRY_SIZE;
  }
}
