/*
 * Produces the application's one RocksDbInstance at the configured path and hands it to
 * RocksDatabaseAdapterBuilder by injection. The container calls the matching disposer when the
 * singleton scope ends.
 */
package org.galrarel.quarkus.providers;

import javax.enterprise.inject.Disposes;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.galrarel.quarkus.config.VersionStoreConfig;
import org.galrarel.versioned.persist.rocks.ImmutableRocksDbConfig;
import org.galrarel.versioned.persist.rocks.RocksDbInstance;

/** Opens the RocksDB database at {@code nessie.version.store.rocks.db-path}, closes it at shutdown. */
@Singleton
public class RocksDbSource {
  @Inject VersionStoreConfig.RocksVersionStoreConfig rocksConfig;

  @Produces
  @Singleton
  public RocksDbInstance createRocksDbInstance() {
    // configure must run before initialize, because the path has to be set before the database
    // opens. Any injected instance has gone through both steps.
    RocksDbInstance instance = new RocksDbInstance();
    instance.configure(ImmutableRocksDbConfig.builder().dbPath(rocksConfig.getDbPath()).build());
    instance.initialize();
    return instance;
  }

  /**
   * Matched to the producer by type. The container calls it once, when the singleton is destroyed.
   */
  public void close(@Disposes RocksDbInstance instance) {
    instance.close();
  }
}
