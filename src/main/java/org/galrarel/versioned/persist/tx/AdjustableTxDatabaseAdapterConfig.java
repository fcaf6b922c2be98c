/*
 * Declares a config whose setters each return a config of this same type with one value replaced,
 * so calls can be chained without losing the transactional settings. Eleven methods narrow the
 * return types inherited from AdjustableDatabaseAdapterConfig. withBatchSize is added here for the
 * batch size that TxDatabaseAdapter uses when it splits id lookups into SELECT statements.
 */
package org.galrarel.versioned.persist.tx;

import java.time.Clock;
import org.galrarel.versioned.persist.adapter.AdjustableDatabaseAdapterConfig;

/**
 * A {@link TxDatabaseAdapterConfig} whose values can be replaced. Implemented by {@link
 * ImmutableAdjustableTxDatabaseAdapterConfig}.
 */
public interface AdjustableTxDatabaseAdapterConfig
    extends TxDatabaseAdapterConfig, AdjustableDatabaseAdapterConfig {
  @Override
  AdjustableTxDatabaseAdapterConfig withRepositoryId(String repositoryId);

  @Override
  AdjustableTxDatabaseAdapterConfig withParentsPerCommit(int parentsPerCommit);

  @Override
  AdjustableTxDatabaseAdapterConfig withKeyListDistance(int keyListDistance);

  @Override
  AdjustableTxDatabaseAdapterConfig withMaxKeyListSize(int maxKeyListSize);

  @Override
  AdjustableTxDatabaseAdapterConfig withCommitTimeout(long commitTimeout);

  @Override
  AdjustableTxDatabaseAdapterConfig withCommitRetries(int commitRetries);

  @Override
  AdjustableTxDatabaseAdapterConfig withRetryInitialSleepMillisLower(long millis);

  @Override
  AdjustableTxDatabaseAdapterConfig withRetryInitialSleepMillisUpper(long millis);

  @Override
  AdjustableTxDatabaseAdapterConfig withRetryMaxSleepMillis(long millis);

  @Override
  AdjustableTxDatabaseAdapterConfig withClock(Clock clock);

  @Override
  AdjustableTxDatabaseAdapterConfig withParentsPerRefLogEntry(int parents);

  /**
   * Sets how many ids fetchRows binds into one IN list; Guava's Lists.partition rejects a size
   * below one.
   */
  AdjustableTxDatabaseAdapterConfig withBatchSize(int batchSize);
}
