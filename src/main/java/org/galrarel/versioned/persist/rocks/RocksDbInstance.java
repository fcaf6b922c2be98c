/*
 * Owns the single RocksDB handle that adapters read through getDb. configure must run before
 * initialize, which creates the directory and opens the database once; later calls return at once.
 * close releases the handle and clears it, so getDb returns null before initialize and after
 * close, and initialize can open it again.
 */
package org.galrarel.versioned.persist.rocks;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.galrarel.versioned.persist.adapter.DatabaseConnectionProvider;
import org.rocksdb.Options;
import org.rocksdb.RocksDB;
import org.rocksdb.RocksDBException;

/** An open RocksDB database. */
public class RocksDbInstance implements DatabaseConnectionProvider<RocksDbConfig> {
  private RocksDbConfig config;
  private RocksDB db;

  @Override
  public void configure(RocksDbConfig config) {
    this.config = config;
  }

  @Override
  public synchronized void initialize() {
    if (db != null) {
      return;
    }
    // Loads the native library before the first RocksDB call.
    RocksDB.loadLibrary();
    try (Options options = new Options().setCreateIfMissing(true)) {
      Files.createDirectories(Paths.get(config.getDbPath()));
      // The try block closes the Options object once the database is open.
      db = RocksDB.open(options, config.getDbPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    } catch (RocksDBException e) {
      throw new IllegalStateException("Cannot open RocksDB at " + config.getDbPath(), e);
    }
  }

  public RocksDB getDb() {
    return db;
  }

  @Override
  public synchronized void close() {
    if (db != null) {
      db.close();
      db = null;
    }
  }
}
