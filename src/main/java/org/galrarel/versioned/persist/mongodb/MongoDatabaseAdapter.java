/*
 * Stores the non-transactional adapter's data in MongoDB. There is one collection for the global
 * pointer and one per record kind, and each document's _id is a subdocument of repository id and
 * record id. The pointer is created with an insert, which a duplicate key turns into a failed
 * swap. After that it is replaced only where _id and the current value both match. Records are
 * written with upserts and read with a single $in query.
 */
package org.galrarel.versioned.persist.mongodb;

import com.mongodb.ErrorCategory;
import com.mongodb.MongoWriteException;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.types.Binary;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapter;
import org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapterConfig;

/**
 * The non-transactional adapter over MongoDB: one collection per record kind, documents keyed by
 * repository id and record id; the global pointer is swapped with a conditional replace.
 */
public class MongoDatabaseAdapter
    extends NonTransactionalDatabaseAdapter<NonTransactionalDatabaseAdapterConfig> {

  private static final String VALUE = "value";

  private final MongoCollection<Document> globalPointer;
  private final Map<RecordKind, MongoCollection<Document>> collections = new HashMap<>();

  public MongoDatabaseAdapter(NonTransactionalDatabaseAdapterConfig config, MongoDatabase database) {
    super(config);
    this.globalPointer = database.getCollection("global_pointer");
    for (RecordKind kind : RecordKind.values()) {
      collections.put(kind, database.getCollection(kind.name().toLowerCase()));
    }
  }

  /**
   * Field order inside this subdocument matters, because MongoDB compares embedded documents field
   * by field in order.
   */
  private Document id(String id) {
    return new Document("repo", config.getRepositoryId()).append("id", id);
  }

  private Bson idFilter(String id) {
    return Filters.eq("_id", id(id));
  }

  @Override
  protected byte[] fetchGlobalPointer() {
    Document doc = globalPointer.find(idFilter("")).first();
    // No document means the repository has no pointer yet.
    return doc == null ? null : doc.get(VALUE, Binary.class).getData();
  }

  @Override
  protected boolean globalPointerCas(byte[] expected, byte[] newPointer) {
    Document doc = new Document("_id", id("")).append(VALUE, new Binary(newPointer));
    // The first pointer is inserted. If a concurrent writer inserted first, the duplicate-key
    // error reports a lost swap; any other write error propagates.
    if (expected == null) {
      try {
        globalPointer.insertOne(doc);
        return true;
      } catch (MongoWriteException e) {
        if (e.getError().getCategory() == ErrorCategory.DUPLICATE_KEY) {
          return false;
        }
        throw e;
      }
    }
    // The filter matches only while the stored value equals the expected bytes. Upsert is off, so
    // a mismatch replaces nothing and the match count of 0 yields false.
    return globalPointer
            .replaceOne(
                Filters.and(idFilter(""), Filters.eq(VALUE, new Binary(expected))),
                doc,
                new ReplaceOptions().upsert(false))
            .getMatchedCount()
        == 1;
  }

  @Override
  protected void writeRecord(RecordKind kind, Hash id, byte[] value) {
    // The upsert creates the document or overwrites one with the same _id.
    collections
        .get(kind)
        .replaceOne(
            idFilter(id.asString()),
            new Document("_id", id(id.asString())).append(VALUE, new Binary(value)),
            new ReplaceOptions().upsert(true));
  }

  @Override
  protected List<byte[]> fetchRecords(RecordKind kind, List<Hash> ids) {
    List<Document> keys = new ArrayList<>();
    ids.forEach(id -> keys.add(id(id.asString())));
    Map<String, byte[]> found = new HashMap<>();
    for (Document doc : collections.get(kind).find(Filters.in("_id", keys))) {
      // Keyed by record id alone, since the query already restricted _id to this repository. Ids
      // not found stay null in the result.
      found.put(doc.get("_id", Document.class).getString("id"), doc.get(VALUE, Binary.class).getData());
    }
    List<byte[]> result = new ArrayList<>(ids.size());
    ids.forEach(id -> result.add(found.get(id.asString())));
    return result;
  }
}
