/*
 * Produces one TxConnectionProvider for the application, set up on the default Agroal datasource.
 * TxDatabaseAdapterBuilder injects it, so every transactional adapter takes its connections from
 * the same pool.
 */
package org.galrarel.quarkus.providers;

import io.agroal.api.AgroalDataSource;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.versioned.persist.tx.TxConnectionConfig;
import org.galrarel.versioned.persist.tx.TxConnectionProvider;

/** Hands the default Agroal datasource to the transactional adapter. */
@Singleton
public class TransactionalConnectionProvider {
  @Inject AgroalDataSource dataSource;
  @Inject QuarkusVersionStoreAdvancedConfig storeConfig;

  @Produces
  @Singleton
  public TxConnectionProvider<TxConnectionConfig> produceConnectionProvider() {
    TxConnectionProvider<TxConnectionConfig> provider = new TxConnectionProvider<>();
    // configure comes before initialize, and the provider is handed out only after both have run.
    provider.configure(TxConnectionConfig.of(dataSource));
    provider.initialize();
    return provider;
  }
}
