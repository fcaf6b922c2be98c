/*
 * Builds a RocksDatabaseAdapter for the ROCKS store type. It combines a non-transactional config
 * made from the advanced settings with the single RocksDbInstance that RocksDbSource produces.
 * Every adapter built here shares that one opened database, and RocksDbSource closes it.
 */
package org.galrarel.quarkus.providers;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.quarkus.config.VersionStoreConfig.VersionStoreType;
import org.galrarel.versioned.StoreWorker;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.galrarel.versioned.persist.nontx.ImmutableAdjustableNonTransactionalDatabaseAdapterConfig;
import org.galrarel.versioned.persist.rocks.RocksDatabaseAdapter;
import org.galrarel.versioned.persist.rocks.RocksDbInstance;

/** Builds the RocksDB adapter, on the database of {@link RocksDbSource}. */
@StoreType(VersionStoreType.ROCKS)
@Dependent
public class RocksDatabaseAdapterBuilder implements DatabaseAdapterBuilder {
  @Inject QuarkusVersionStoreAdvancedConfig config;
  /**
   * Singleton from RocksDbSource, already configured and initialized before it is injected.
   */
  @Inject RocksDbInstance rocksDbInstance;

  @Override
  public DatabaseAdapter newDatabaseAdapter(StoreWorker<?, ?, ?> storeWorker) {
    // A new adapter per call, all of them on the same instance.
    return new RocksDatabaseAdapter(
        ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.builder().from(config).build(),
        rocksDbInstance);
  }
}
