package org.galrarel.quarkus.providers;

import org.galrarel.versioned.StoreWorker;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;

/** Builder interface for {@link DatabaseAdapter database adapters}. */
public interface DatabaseAdapterBuilder {
  /** Returns a new database-adapter instance. */
  DatabaseAdapter newDatabaseAdapter(StoreWorker<?, ?, ?> storeWorker);
}
