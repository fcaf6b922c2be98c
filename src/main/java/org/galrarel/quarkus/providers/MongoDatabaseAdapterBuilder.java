/*
 * Builds a MongoDatabaseAdapter for the MONGO store type from two injected parts. The advanced
 * version-store settings become a non-transactional adapter config. The injected client opens the
 * MongoDB database under the configured name. The @StoreType qualifier lets a lookup for MONGO
 * select this builder over the other DatabaseAdapterBuilder beans.
 */
package org.galrarel.quarkus.providers;

import com.mongodb.client.MongoClient;
import javax.enterprise.context.Dependent;
import javax.inject.Inject;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.quarkus.config.VersionStoreConfig.VersionStoreType;
import org.galrarel.versioned.StoreWorker;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.galrarel.versioned.persist.mongodb.MongoDatabaseAdapter;
import org.galrarel.versioned.persist.nontx.ImmutableAdjustableNonTransactionalDatabaseAdapterConfig;

/** Builds the MongoDB adapter, on the database {@code quarkus.mongodb.database}. */
@StoreType(VersionStoreType.MONGO)
@Dependent
public class MongoDatabaseAdapterBuilder implements DatabaseAdapterBuilder {
  @Inject QuarkusVersionStoreAdvancedConfig config;
  /**
   * Client supplied by the container; this builder only asks it for a database and never closes
   * it.
   */
  @Inject MongoClient mongoClient;

  /**
   * Read from configuration at injection; with no default value given, a missing property makes
   * MicroProfile Config fail the injection.
   */
  @ConfigProperty(name = "quarkus.mongodb.database")
  String databaseName;

  @Override
  public DatabaseAdapter newDatabaseAdapter(StoreWorker<?, ?, ?> storeWorker) {
    // Each call yields a new adapter on a freshly obtained MongoDatabase handle for databaseName.
    return new MongoDatabaseAdapter(
        ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.builder().from(config).build(),
        mongoClient.getDatabase(databaseName));
  }
}
