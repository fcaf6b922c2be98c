/*
 * Builds an InmemoryDatabaseAdapter for the INMEMORY store type, with its config taken from the
 * injected advanced version-store settings. The @StoreType qualifier is how a lookup for that type
 * picks this builder from the other DatabaseAdapterBuilder beans.
 */
package org.galrarel.quarkus.providers;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.quarkus.config.VersionStoreConfig.VersionStoreType;
import org.galrarel.versioned.StoreWorker;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.galrarel.versioned.persist.inmem.InmemoryDatabaseAdapter;
import org.galrarel.versioned.persist.nontx.ImmutableAdjustableNonTransactionalDatabaseAdapterConfig;

/** Builds the in-memory adapter. */
@StoreType(VersionStoreType.INMEMORY)
@Dependent
public class InmemoryDatabaseAdapterBuilder implements DatabaseAdapterBuilder {
  /**
   * Advanced settings copied into an adjustable non-transactional adapter config; the Immutables
   * from() call takes their values over.
   */
  @Inject QuarkusVersionStoreAdvancedConfig config;

  @Override
  public DatabaseAdapter newDatabaseAdapter(StoreWorker<?, ?, ?> storeWorker) {
    // Each call builds a new config and a new adapter. Because the builder is @Dependent, each
    // injection point also gets its own builder.
    return new InmemoryDatabaseAdapter(
        ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.builder().from(config).build());
  }
}
