/*
 * Binds the database adapter tuning under nessie.version.store.advanced to one interface that
 * serves as both the non-transactional and the transactional adapter config. Each getter overrides
 * the adapter config's own, names its key and takes its default from that config's constant, so an
 * unset key behaves like the adapters' built-in default. Adapter builders copy these values into
 * their own config objects.
 */
package org.galrarel.quarkus.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithName;
import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;
import org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapterConfig;
import org.galrarel.versioned.persist.tx.TxDatabaseAdapterConfig;

/** The database adapter settings, {@code nessie.version.store.advanced.*}. */
@ConfigMapping(prefix = "nessie.version.store.advanced")
public interface QuarkusVersionStoreAdvancedConfig
    extends NonTransactionalDatabaseAdapterConfig, TxDatabaseAdapterConfig {

  /**
   * The repository id default is already a String constant, so it needs no conversion.
   */
  @Override
  @WithName("repository-id")
  @WithDefault(DatabaseAdapterConfig.DEFAULT_REPOSITORY_ID)
  String getRepositoryId();

  /**
   * An annotation value must be a compile-time constant String, so each numeric default is
   * concatenated onto an empty literal, turning the int or long constant into its decimal text.
   */
  @Override
  @WithName("parents-per-commit")
  @WithDefault("" + DEFAULT_PARENTS_PER_COMMIT)
  int getParentsPerCommit();

  @Override
  @WithName("key-list-distance")
  @WithDefault("" + DEFAULT_KEY_LIST_DISTANCE)
  int getKeyListDistance();

  @Override
  @WithName("max-key-list-size")
  @WithDefault("" + DEFAULT_MAX_KEY_LIST_SIZE)
  int getMaxKeyListSize();

  @Override
  @WithName("max-key-list-entity-size")
  @WithDefault("" + DEFAULT_MAX_KEY_LIST_ENTITY_SIZE)
  int getMaxKeyListEntitySize();

  @Override
  @WithName("commit-timeout")
  @WithDefault("" + DEFAULT_COMMIT_TIMEOUT)
  long getCommitTimeout();

  @Override
  @WithName("commit-retries")
  @WithDefault("" + DEFAULT_COMMIT_RETRIES)
  int getCommitRetries();

  /**
   * Dotted names place the key deeper, giving
   * nessie.version.store.advanced.retry.initial-sleep.millis-lower.
   */
  @Override
  @WithName("retry.initial-sleep.millis-lower")
  @WithDefault("" + DEFAULT_RETRY_INITIAL_SLEEP_MILLIS_LOWER)
  long getRetryInitialSleepMillisLower();

  @Override
  @WithName("retry.initial-sleep.millis-upper")
  @WithDefault("" + DEFAULT_RETRY_INITIAL_SLEEP_MILLIS_UPPER)
  long getRetryInitialSleepMillisUpper();

  @Override
  @WithName("retry.max-sleep.millis")
  @WithDefault("" + DEFAULT_RETRY_MAX_SLEEP_MILLIS)
  long getRetryMaxSleepMillis();

  @Override
  @WithName("parents-per-reflog-entry")
  @WithDefault("" + DEFAULT_PARENTS_PER_REFLOG_ENTRY)
  int getParentsPerRefLogEntry();

  @Override
  @WithName("parents-per-global-commit")
  @WithDefault("" + DEFAULT_PARENTS_PER_GLOBAL_COMMIT)
  int getParentsPerGlobalCommit();

  @Override
  @WithName("global-log-entry-size")
  @WithDefault("" + DEFAULT_GLOBAL_LOG_ENTRY_SIZE)
  int getGlobalLogEntrySize();

  /**
   * The tx. prefix gives the full key nessie.version.store.advanced.tx.batch-size.
   */
  @Override
  @WithName("tx.batch-size")
  @WithDefault("" + DEFAULT_BATCH_SIZE)
  int getBatchSize();
}
