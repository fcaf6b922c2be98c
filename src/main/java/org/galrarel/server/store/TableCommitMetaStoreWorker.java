/*
 * Turns Content and CommitMeta into JSON bytes for the version store and back. Iceberg table and
 * view content is split in two: the metadataLocation field goes to a global-state blob and every
 * other field to an on-reference blob, and valueFromStore merges the two back. Other content types
 * keep all their fields on the reference. A one-byte payload, the type's ordinal plus one, records
 * the content type, and getType reverses it.
 */
package org.galrarel.server.store;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.protobuf.ByteString;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Optional;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.IcebergTable;
import org.galrarel.model.IcebergView;
import org.galrarel.versioned.StoreWorker;

/**
 * Stores contents and commit metadata as JSON bytes. The metadata location of Iceberg tables and
 * views is their global state; the rest of a content is kept per reference.
 */
public class TableCommitMetaStoreWorker implements StoreWorker<Content, CommitMeta, Content.Type> {

  /**
   * Name of the only JSON field that forms the global state.
   */
  private static final String GLOBAL_FIELD = "metadataLocation";

  /**
   * One shared mapper. JavaTimeModule with date timestamps disabled writes java.time values such
   * as commit times as ISO-8601 strings instead of numbers.
   */
  private static final ObjectMapper MAPPER =
      new ObjectMapper()
          .registerModule(new JavaTimeModule())
          .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

  /**
   * Written through a Content writer, the declared base type rather than the runtime class, then
   * parsed back into a tree so fields can be removed or picked out. The cast expects a JSON
   * object.
   */
  private static ObjectNode asJson(Content content) {
    try {
      return (ObjectNode) MAPPER.readTree(MAPPER.writerFor(Content.class).writeValueAsBytes(content));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private static ByteString toBytes(Object value) {
    try {
      return ByteString.copyFrom(MAPPER.writeValueAsBytes(value));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public ByteString toStoreOnReferenceState(Content content) {
    ObjectNode node = asJson(content);
    // For a table the global field is stripped, e.g. an object with id and metadataLocation keeps
    // only id here.
    if (requiresGlobalState(content)) {
      node.remove(GLOBAL_FIELD);
    }
    return toBytes(node);
  }

  @Override
  public ByteString toStoreGlobalState(Content content) {
    // Only table and view content has a global part; any other content is rejected with
    // IllegalArgumentException.
    if (!requiresGlobalState(content)) {
      throw new IllegalArgumentException("No global state for " + content.getType());
    }
    ObjectNode node = MAPPER.createObjectNode();
    // Copies just that one field into a fresh object, e.g. {"metadataLocation": ...}.
    node.set(GLOBAL_FIELD, asJson(content).get(GLOBAL_FIELD));
    return toBytes(node);
  }

  @Override
  public Content valueFromStore(ByteString onReferenceValue, Optional<ByteString> globalState) {
    try {
      // setAll overwrites fields with the same name, so the global metadataLocation wins. Merging
      // before treeToValue lets one deserialization rebuild the whole content.
      ObjectNode node = (ObjectNode) MAPPER.readTree(onReferenceValue.toByteArray());
      if (globalState.isPresent()) {
        node.setAll((ObjectNode) MAPPER.readTree(globalState.get().toByteArray()));
      }
      return MAPPER.treeToValue(node, Content.class);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public String getId(Content content) {
    return content.getId();
  }

  @Override
  public Byte getPayload(Content content) {
    // Stored as ordinal plus one, so the first type is 1 and no type maps to 0. Reordering
    // Content.Type would change what stored payloads mean.
    return (byte) (content.getType().ordinal() + 1);
  }

  @Override
  public boolean requiresGlobalState(Content content) {
    return content instanceof IcebergTable || content instanceof IcebergView;
  }

  @Override
  public Content.Type getType(Byte payload) {
    // Inverse of getPayload: payload 1 gives values()[0]. A payload of 0 or one past the number of
    // types throws ArrayIndexOutOfBoundsException, and a null payload throws on unboxing.
    return Content.Type.values()[payload - 1];
  }

  @Override
  public ByteString toStoreMetadata(CommitMeta metadata) {
    return toBytes(metadata);
  }

  @Override
  public CommitMeta metadataFromStore(ByteString bytes) {
    try {
      // Reads bytes written by toStoreMetadata, using the same mapper settings.
      return MAPPER.readValue(bytes.toByteArray(), CommitMeta.class);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
