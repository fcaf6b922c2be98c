/*
 * Builds the server's VersionStore on the produced DatabaseAdapter with a
 * TableCommitMetaStoreWorker and exposes it as a singleton created at startup, optionally wrapped
 * in tracing and metrics decorators.
 */
package org.galrarel.quarkus.providers;

import io.micrometer.core.instrument.Metrics;
import io.opentracing.util.GlobalTracer;
import io.quarkus.runtime.Startup;
import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.quarkus.config.VersionStoreConfig;
import org.galrarel.server.store.TableCommitMetaStoreWorker;
import org.galrarel.versioned.MetricsVersionStore;
import org.galrarel.versioned.TracingVersionStore;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.galrarel.versioned.persist.store.PersistVersionStore;

/**
 * Produces the server's {@link VersionStore} when the application starts, timed and traced per
 * {@code nessie.version.store.metrics.enable} and {@code nessie.version.store.trace.enable}.
 */
@ApplicationScoped
public class ConfigurableVersionStoreFactory {
  private final VersionStoreConfig storeConfig;
  private final DatabaseAdapter databaseAdapter;

  @Inject
  public ConfigurableVersionStoreFactory(
      VersionStoreConfig storeConfig, DatabaseAdapter databaseAdapter) {
    this.storeConfig = storeConfig;
    this.databaseAdapter = databaseAdapter;
  }

  /** For the client proxy only. */
  public ConfigurableVersionStoreFactory() {
    // CDI needs a no-argument constructor to build the client proxy of an application-scoped bean;
    // here both fields stay null, so this instance cannot produce a store.
    this(null, null);
  }

  @Produces
  @Singleton
  @Startup
  public VersionStore<Content, CommitMeta, Content.Type> getVersionStore() {
    VersionStore<Content, CommitMeta, Content.Type> store =
        new PersistVersionStore<>(databaseAdapter, new TableCommitMetaStoreWorker());
    // Tracing wraps first, so with both flags on the metrics layer is outermost and its timing
    // includes the tracing layer.
    if (storeConfig.isTracingEnabled()) {
      store = TracingVersionStore.wrap(store, GlobalTracer.get());
    }
    if (storeConfig.isMetricsEnabled()) {
      store = MetricsVersionStore.wrap(store, Metrics.globalRegistry);
    }
    return store;
  }
}
