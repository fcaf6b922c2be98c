/*
 * Stores the non-transactional adapter's data in DynamoDB. There is one table for the global
 * pointer and one per record kind, all keyed by a string that joins repository id and record id.
 * `initializeRepo` first creates any missing table and waits for it to become active, then lets
 * the base class create the default branch. The pointer is replaced through a conditional put,
 * which fails when the stored value is no longer the expected one. Records are read with
 * consistent batch gets, 100 keys at a time, following unprocessed keys until none remain.
 */
package org.galrarel.versioned.persist.dynamodb;

import com.google.common.collect.Lists;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapter;
import org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapterConfig;
import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeDefinition;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.BatchGetItemResponse;
import software.amazon.awssdk.services.dynamodb.model.ConditionalCheckFailedException;
import software.amazon.awssdk.services.dynamodb.model.KeySchemaElement;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.KeysAndAttributes;
import software.amazon.awssdk.services.dynamodb.model.ProvisionedThroughput;
import software.amazon.awssdk.services.dynamodb.model.PutItemRequest;
import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;
import software.amazon.awssdk.services.dynamodb.model.TableStatus;

/**
 * The non-transactional adapter over DynamoDB: a table per record kind, created when missing, items
 * keyed by repository id and record id; the global pointer is swapped with a conditional put, and
 * records are read in batches.
 */
public class DynamoDatabaseAdapter
    extends NonTransactionalDatabaseAdapter<NonTransactionalDatabaseAdapterConfig> {

  private static final String KEY = "key";
  private static final String VALUE = "value";
  /**
   * The one table that does not come from a record kind. Its single item per repository holds the
   * serialized global pointer.
   */
  private static final String GLOBAL_POINTER = "nessie_global_pointer";
  /** The most keys one BatchGetItem takes. */
  private static final int BATCH_GET_LIMIT = 100;

  private final DynamoDbClient client;

  public DynamoDatabaseAdapter(NonTransactionalDatabaseAdapterConfig config, DynamoDbClient client) {
    super(config);
    this.client = client;
  }

  /**
   * Derives the table name from the lower-cased enum name, so COMMIT_LOG maps to
   * "nessie_commit_log".
   */
  private static String table(RecordKind kind) {
    return "nessie_" + kind.name().toLowerCase();
  }

  /**
   * Prefixes the repository id so several repositories can share the tables. With repository id
   * "repo1", record "abc" is keyed "repo1:abc", and the global pointer, whose id is "", is keyed
   * "repo1:".
   */
  private Map<String, AttributeValue> key(String id) {
    return Map.of(KEY, AttributeValue.builder().s(config.getRepositoryId() + ":" + id).build());
  }

  private Map<String, AttributeValue> item(String id, byte[] value) {
    Map<String, AttributeValue> item = new HashMap<>(key(id));
    item.put(VALUE, AttributeValue.builder().b(SdkBytes.fromByteArray(value)).build());
    return item;
  }

  /** Creates the tables that are missing, then the default branch if there is no reference. */
  @Override
  public void initializeRepo(String defaultBranchName) {
    List<String> tables = new ArrayList<>();
    tables.add(GLOBAL_POINTER);
    for (RecordKind kind : RecordKind.values()) {
      tables.add(table(kind));
    }
    // Every table must exist before the base class runs, because that step reads and swaps the
    // global pointer and writes records.
    tables.forEach(this::createTableIfMissing);
    super.initializeRepo(defaultBranchName);
  }

  /**
   * A table that describeTable reports missing is created with KEY as its string hash key.
   */
  private void createTableIfMissing(String table) {
    try {
      client.describeTable(b -> b.tableName(table));
    } catch (ResourceNotFoundException e) {
      client.createTable(
          b ->
              b.tableName(table)
                  .attributeDefinitions(
                      AttributeDefinition.builder()
                          .attributeName(KEY)
                          .attributeType(ScalarAttributeType.S)
                          .build())
                  .keySchema(
                      KeySchemaElement.builder().attributeName(KEY).keyType(KeyType.HASH).build())
                  .provisionedThroughput(
                      ProvisionedThroughput.builder()
                          .readCapacityUnits(10L)
                          .writeCapacityUnits(10L)
                          .build()));
    }
    // A freshly created table is not usable until ACTIVE. Status is polled up to 601 times, 100 ms
    // apart, about a minute in all, before giving up.
    for (int i = 0; ; i++) {
      if (client.describeTable(b -> b.tableName(table)).table().tableStatus() == TableStatus.ACTIVE) {
        return;
      }
      if (i >= 600) {
        throw new IllegalStateException("Table " + table + " did not become active");
      }
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        // Restores the interrupt flag before failing, so callers further up can still see the
        // interruption.
        Thread.currentThread().interrupt();
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  protected byte[] fetchGlobalPointer() {
    // The read is consistent, so the compare-and-swap that follows compares against the latest
    // written pointer.
    Map<String, AttributeValue> item =
        client.getItem(b -> b.tableName(GLOBAL_POINTER).key(key("")).consistentRead(true)).item();
    // A missing or empty item means the repository has no pointer yet, which the base class treats
    // as an empty pointer.
    return item == null || item.isEmpty() ? null : item.get(VALUE).b().asByteArray();
  }

  @Override
  protected boolean globalPointerCas(byte[] expected, byte[] newPointer) {
    PutItemRequest.Builder put =
        PutItemRequest.builder().tableName(GLOBAL_POINTER).item(item("", newPointer));
    // With no expected value, the put may only create the item; it must not overwrite one written
    // concurrently.
    if (expected == null) {
      put.conditionExpression("attribute_not_exists(#k)").expressionAttributeNames(Map.of("#k", KEY));
    } else {
      // Otherwise the put succeeds only if the stored binary value still equals the expected
      // bytes.
      put.conditionExpression("#v = :expected")
          .expressionAttributeNames(Map.of("#v", VALUE))
          .expressionAttributeValues(
              Map.of(
                  ":expected", AttributeValue.builder().b(SdkBytes.fromByteArray(expected)).build()));
    }
    try {
      client.putItem(put.build());
      return true;
    } catch (ConditionalCheckFailedException e) {
      // A failed condition means another writer changed the pointer first. Returning false lets
      // the caller retry.
      return false;
    }
  }

  @Override
  protected void writeRecord(RecordKind kind, Hash id, byte[] value) {
    client.putItem(b -> b.tableName(table(kind)).item(item(id.asString(), value)));
  }

  @Override
  protected List<byte[]> fetchRecords(RecordKind kind, List<Hash> ids) {
    String table = table(kind);
    Map<String, byte[]> found = new HashMap<>();
    // Each batch is at most BATCH_GET_LIMIT keys. Results are gathered into a map because
    // BatchGetItem returns items in no fixed order.
    for (List<Hash> batch : Lists.partition(ids, BATCH_GET_LIMIT)) {
      List<Map<String, AttributeValue>> keys = new ArrayList<>();
      batch.forEach(id -> keys.add(key(id.asString())));
      Map<String, KeysAndAttributes> request =
          Map.of(table, KeysAndAttributes.builder().keys(keys).consistentRead(true).build());
      while (!request.isEmpty()) {
        Map<String, KeysAndAttributes> current = request;
        BatchGetItemResponse response = client.batchGetItem(b -> b.requestItems(current));
        response
            .responses()
            .getOrDefault(table, List.of())
            .forEach(item -> found.put(item.get(KEY).s(), item.get(VALUE).b().asByteArray()));
        // Keys that DynamoDB did not process are sent again. The loop ends when the response has
        // none left.
        request = response.unprocessedKeys();
      }
    }
    List<byte[]> result = new ArrayList<>(ids.size());
    // Looks up each id under its full prefixed key, giving results in the order of ids, with null
    // for any id not found.
    ids.forEach(id -> result.add(found.get(config.getRepositoryId() + ":" + id.asString())));
    return result;
  }
}
