/*
 * Builds a TxDatabaseAdapter for the TRANSACTIONAL store type. Its config is an adjustable
 * transactional adapter config copied from the advanced settings. Its connections come from the
 * singleton TxConnectionProvider that TransactionalConnectionProvider produces, which all adapters
 * built here share.
 */
package org.galrarel.quarkus.providers;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.quarkus.config.VersionStoreConfig.VersionStoreType;
import org.galrarel.versioned.StoreWorker;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.galrarel.versioned.persist.tx.ImmutableAdjustableTxDatabaseAdapterConfig;
import org.galrarel.versioned.persist.tx.TxConnectionConfig;
import org.galrarel.versioned.persist.tx.TxConnectionProvider;
import org.galrarel.versioned.persist.tx.TxDatabaseAdapter;

/** Builds the transactional adapter, on the connections of {@link TransactionalConnectionProvider}. */
@StoreType(VersionStoreType.TRANSACTIONAL)
@Dependent
public class TxDatabaseAdapterBuilder implements DatabaseAdapterBuilder {
  @Inject QuarkusVersionStoreAdvancedConfig config;
  /**
   * Configured and initialized by its producer before it is injected here.
   */
  @Inject TxConnectionProvider<TxConnectionConfig> connectionProvider;

  @Override
  public DatabaseAdapter newDatabaseAdapter(StoreWorker<?, ?, ?> storeWorker) {
    // Each call makes a new adapter, while the provider stays shared.
    return new TxDatabaseAdapter(
        ImmutableAdjustableTxDatabaseAdapterConfig.builder().from(config).build(),
        connectionProvider);
  }
}
