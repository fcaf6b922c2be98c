/*
 * Builds the singleton database adapter for the configured store type. It picks the
 * DatabaseAdapterBuilder bean whose StoreType qualifier matches, has it build the adapter with a
 * TableCommitMetaStoreWorker, and initializes the repository on the default branch before any
 * consumer receives the adapter.
 */
package org.galrarel.quarkus.providers;

import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.galrarel.quarkus.config.VersionStoreConfig;
import org.galrarel.server.store.TableCommitMetaStoreWorker;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.jboss.logging.Logger;

/** Produces the {@link DatabaseAdapter} of the configured {@code nessie.version.store.type}. */
@Singleton
public class ConfigurableDatabaseAdapterFactory {
  private static final Logger LOGGER = Logger.getLogger(ConfigurableDatabaseAdapterFactory.class);

  @Inject VersionStoreConfig storeConfig;
  @Inject ServerConfig serverConfig;
  @Inject @Any Instance<DatabaseAdapterBuilder> builders;

  /** Builds the adapter and initializes the repository with the default branch. */
  @Produces
  @Singleton
  public DatabaseAdapter produceDatabaseAdapter() {
    VersionStoreConfig.VersionStoreType type = storeConfig.getVersionStoreType();
    LOGGER.infof("Using %s version store", type);
    // The qualifier literal narrows the builders to the matching type; get fails unless exactly
    // one builder carries it.
    DatabaseAdapter adapter =
        builders
            .select(new StoreType.Literal(type))
            .get()
            .newDatabaseAdapter(new TableCommitMetaStoreWorker());
    adapter.initializeRepo(serverConfig.getDefaultBranch());
    return adapter;
  }
}
