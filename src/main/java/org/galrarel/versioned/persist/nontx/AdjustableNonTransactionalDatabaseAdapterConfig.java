/*
 * Declares copy-with-change methods for the non-transactional adapter config. Each override
 * narrows the return type to this interface, so a chain of with-calls keeps both the common and
 * the non-transactional settings available.
 */
package org.galrarel.versioned.persist.nontx;

import java.time.Clock;
import org.galrarel.versioned.persist.adapter.AdjustableDatabaseAdapterConfig;

/**
 * A {@link NonTransactionalDatabaseAdapterConfig} whose values can be replaced. Implemented by
 * {@link ImmutableAdjustableNonTransactionalDatabaseAdapterConfig}.
 */
public interface AdjustableNonTransactionalDatabaseAdapterConfig
    extends NonTransactionalDatabaseAdapterConfig, AdjustableDatabaseAdapterConfig {
  /**
   * Inherited from the common adjustable config, redeclared so the result stays this
   * non-transactional type.
   */
  @Override
  AdjustableNonTransactionalDatabaseAdapterConfig withRepositoryId(String repositoryId);

  @Override
  AdjustableNonTransactionalDatabaseAdapterConfig withParentsPerCommit(int parentsPerCommit);

  @Override
  AdjustableNonTransactionalDatabaseAdapterConfig withKeyListDistance(int keyListDistance);

  @Override
  AdjustableNonTransactionalDatabaseAdapterConfig withMaxKeyListSize(int maxKeyListSize);

  @Override
  AdjustableNonTransactionalDatabaseAdapterConfig withCommitTimeout(long commitTimeout);

  @Override
  AdjustableNonTransactionalDatabaseAdapterConfig withCommitRetries(int commitRetries);

  @Override
  AdjustableNonTransactionalDatabaseAdapterConfig withRetryInitialSleepMillisLower(long millis);

  @Override
  AdjustableNonTransactionalDatabaseAdapterConfig withRetryInitialSleepMillisUpper(long millis);

  @Override
  AdjustableNonTransactionalDatabaseAdapterConfig withRetryMaxSleepMillis(long millis);

  @Override
  AdjustableNonTransactionalDatabaseAdapterConfig withClock(Clock clock);

  @Override
  AdjustableNonTransactionalDatabaseAdapterConfig withParentsPerRefLogEntry(int parents);

  /**
   * Sets values of the non-transactional settings, returning the same adjustable type so they
   * chain with the calls above.
   */
  AdjustableNonTransactionalDatabaseAdapterConfig withParentsPerGlobalCommit(int parents);

  AdjustableNonTransactionalDatabaseAdapterConfig withGlobalLogEntrySize(int size);
}
