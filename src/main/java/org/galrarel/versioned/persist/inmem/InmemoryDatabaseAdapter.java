/*
 * Keeps the non-transactional adapter's data in this process's memory. Records sit in a concurrent
 * map keyed by kind and id. The serialized global pointer lives in one field whose read and
 * compare-and-swap are synchronized, so a swap happens as a single step.
 */
package org.galrarel.versioned.persist.inmem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapter;
import org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapterConfig;

/** The non-transactional adapter over maps in this process' memory; nothing survives a restart. */
public class InmemoryDatabaseAdapter
    extends NonTransactionalDatabaseAdapter<NonTransactionalDatabaseAdapterConfig> {

  private final Map<String, byte[]> records = new ConcurrentHashMap<>();
  /**
   * Null until the first successful swap. It is guarded by this object's monitor through the two
   * synchronized methods.
   */
  private byte[] globalPointer;

  public InmemoryDatabaseAdapter(NonTransactionalDatabaseAdapterConfig config) {
    super(config);
  }

  @Override
  protected synchronized byte[] fetchGlobalPointer() {
    return globalPointer;
  }

  @Override
  protected synchronized boolean globalPointerCas(byte[] expected, byte[] newPointer) {
    // Arrays.equals treats two nulls as equal, so a null expected value succeeds only while no
    // pointer has been set.
    if (!Arrays.equals(globalPointer, expected)) {
      return false;
    }
    globalPointer = newPointer;
    return true;
  }

  @Override
  protected void writeRecord(RecordKind kind, Hash id, byte[] value) {
    records.put(kind + ":" + id.asString(), value);
  }

  @Override
  protected List<byte[]> fetchRecords(RecordKind kind, List<Hash> ids) {
    List<byte[]> result = new ArrayList<>(ids.size());
    ids.forEach(id -> result.add(records.get(kind + ":" + id.asString())));
    return result;
  }
}
