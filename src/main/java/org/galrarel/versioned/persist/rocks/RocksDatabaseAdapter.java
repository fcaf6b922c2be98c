/*
 * Stores the adapter's records and its global pointer as key-value pairs in one RocksDB database,
 * each key built from the repository id, a kind and an id. The inherited non-transactional logic
 * reads the pointer with fetchGlobalPointer, writes records and then swaps the pointer with
 * globalPointerCas. The swap locks the shared RocksDbInstance, so two adapters over the same
 * instance in this process cannot interleave their check and their write.
 */
package org.galrarel.versioned.persist.rocks;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapter;
import org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapterConfig;
import org.rocksdb.RocksDBException;

/**
 * The non-transactional adapter over RocksDB. Records are keyed by repository id, kind and id;
 * the compare-and-swap of the global pointer is atomic within this process.
 */
public class RocksDatabaseAdapter
    extends NonTransactionalDatabaseAdapter<NonTransactionalDatabaseAdapterConfig> {

  private final RocksDbInstance instance;

  public RocksDatabaseAdapter(NonTransactionalDatabaseAdapterConfig config, RocksDbInstance instance) {
    super(config);
    this.instance = instance;
  }

  private byte[] key(String kind, String id) {
    // The parts are joined by NUL characters and encoded as UTF-8: repository "r", kind "K" and id
    // "ab" give r\0K\0ab.
    return (config.getRepositoryId() + '\0' + kind + '\0' + id).getBytes(StandardCharsets.UTF_8);
  }

  private byte[] get(byte[] key) {
    try {
      return instance.getDb().get(key);
    } catch (RocksDBException e) {
      // RocksDB's checked exception is wrapped unchecked, so callers need no throws clause.
      throw new IllegalStateException(e);
    }
  }

  private void put(byte[] key, byte[] value) {
    try {
      instance.getDb().put(key, value);
    } catch (RocksDBException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  protected byte[] fetchGlobalPointer() {
    return get(key("GLOBAL_POINTER", ""));
  }

  @Override
  protected boolean globalPointerCas(byte[] expected, byte[] newPointer) {
    synchronized (instance) {
      // Arrays.equals treats two nulls as equal, so a null expected value matches a pointer that
      // was never written.
      if (!Arrays.equals(fetchGlobalPointer(), expected)) {
        return false;
      }
      put(key("GLOBAL_POINTER", ""), newPointer);
      return true;
    }
  }

  @Override
  protected void writeRecord(RecordKind kind, Hash id, byte[] value) {
    put(key(kind.name(), id.asString()), value);
  }

  @Override
  protected List<byte[]> fetchRecords(RecordKind kind, List<Hash> ids) {
    List<byte[]> result = new ArrayList<>(ids.size());
    // There is one lookup per id, kept in the order of ids; an id with no record gives null at its
    // position, as RocksDB's get returns null for an absent key.
    ids.forEach(id -> result.add(get(key(kind.name(), id.asString()))));
    return result;
  }
}
