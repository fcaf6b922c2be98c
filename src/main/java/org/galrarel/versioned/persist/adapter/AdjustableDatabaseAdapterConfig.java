/*
 * Each with-method returns a configuration with the named value replaced. Calls can be chained to
 * tune the retry, key-list, parent-count and clock settings that AbstractDatabaseAdapter reads.
 */
package org.galrarel.versioned.persist.adapter;

import java.time.Clock;

/** A {@link DatabaseAdapterConfig} whose values can be replaced. */
public interface AdjustableDatabaseAdapterConfig extends DatabaseAdapterConfig {
  AdjustableDatabaseAdapterConfig withRepositoryId(String repositoryId);

  AdjustableDatabaseAdapterConfig withParentsPerCommit(int parentsPerCommit);

  AdjustableDatabaseAdapterConfig withKeyListDistance(int keyListDistance);

  AdjustableDatabaseAdapterConfig withMaxKeyListSize(int maxKeyListSize);

  /**
   * In milliseconds; withRetries stops retrying after this long.
   */
  AdjustableDatabaseAdapterConfig withCommitTimeout(long commitTimeout);

  AdjustableDatabaseAdapterConfig withCommitRetries(int commitRetries);

  /**
   * withRetries doubles this bound after each failed try, up to retryMaxSleepMillis.
   */
  AdjustableDatabaseAdapterConfig withRetryInitialSleepMillisLower(long millis);

  AdjustableDatabaseAdapterConfig withRetryInitialSleepMillisUpper(long millis);

  AdjustableDatabaseAdapterConfig withRetryMaxSleepMillis(long millis);

  AdjustableDatabaseAdapterConfig withClock(Clock clock);

  AdjustableDatabaseAdapterConfig withParentsPerRefLogEntry(int parentsPerRefLogEntry);
}
