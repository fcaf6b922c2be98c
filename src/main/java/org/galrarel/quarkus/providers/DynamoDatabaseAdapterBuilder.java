/*
 * Supplies the adapter builder picked for store type DYNAMO, a dependent-scoped bean. It builds a
 * DynamoDatabaseAdapter from the advanced settings and the injected DynamoDB client.
 */
package org.galrarel.quarkus.providers;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.quarkus.config.VersionStoreConfig.VersionStoreType;
import org.galrarel.versioned.StoreWorker;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.galrarel.versioned.persist.dynamodb.DynamoDatabaseAdapter;
import org.galrarel.versioned.persist.nontx.ImmutableAdjustableNonTransactionalDatabaseAdapterConfig;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

/** Builds the DynamoDB adapter, on the client of the {@code quarkus.dynamodb.*} settings. */
@StoreType(VersionStoreType.DYNAMO)
@Dependent
public class DynamoDatabaseAdapterBuilder implements DatabaseAdapterBuilder {
  @Inject QuarkusVersionStoreAdvancedConfig config;
  @Inject DynamoDbClient client;

  @Override
  public DatabaseAdapter newDatabaseAdapter(StoreWorker<?, ?, ?> storeWorker) {
    // from(config) copies each attribute of the non-transactional config out of the mapping into a
    // new immutable value that the adapter keeps.
    return new DynamoDatabaseAdapter(
        ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.builder().from(config).build(),
        client);
  }
}
