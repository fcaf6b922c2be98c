package org.galrarel.quarkus.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithName;

/** The version store settings, {@code nessie.version.store.*}. */
@ConfigMapping(prefix = "nessie.version.store")
public interface VersionStoreConfig {

  /** The backends a version store can run on. */
  enum VersionStoreType {
    INMEMORY,
    ROCKS,
    DYNAMO,
    MONGO,
    TRANSACTIONAL
  }

  /**
   * Picks the DatabaseAdapterBuilder whose StoreType matches; unset means INMEMORY.
   */
  @WithName("type")
  @WithDefault("INMEMORY")
  VersionStoreType getVersionStoreType();

  /** Whether each version store call is timed in Micrometer. */
  @WithName("metrics.enable")
  @WithDefault("true")
  boolean isMetricsEnabled();

  /** Whether each version store call opens a tracing span. */
  @WithName("trace.enable")
  @WithDefault("true")
  boolean isTracingEnabled();

  /** The RocksDB settings, {@code nessie.version.store.rocks.*}. */
  @ConfigMapping(prefix = "nessie.version.store.rocks")
  interface RocksVersionStoreConfig {
    /**
     * A mapping of its own, so it is read apart from the settings above; the default path lies
     * under /tmp.
     */
    @WithName("db-path")
    @WithDefault("/tmp/nessie-rocksdb")
    String getDbPath();
  }
}
