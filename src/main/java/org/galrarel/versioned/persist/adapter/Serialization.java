/*
 * Converts commit log entries, key list entities and reference-log entries to bytes and back. It
 * uses protobuf's coded streams without field tags. Each writer emits its fields in a fixed order,
 * and the matching reader consumes them in that same order. Lists are written as a varint count
 * followed by their elements. Shared helpers handle hashes, keys and key lists. Each `toBytes`
 * overload must therefore stay in step with its reader.
 */
package org.galrarel.versioned.persist.adapter;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Key;

/** The byte form of the records that backends store. */
public final class Serialization {
  private Serialization() {}

  /** Writes one record. */
  @FunctionalInterface
  public interface Writer {
    void write(CodedOutputStream out) throws IOException;
  }

  /** Reads one record. */
  @FunctionalInterface
  public interface Reader<T> {
    T read(CodedInputStream in) throws IOException;
  }

  /**
   * Gives the record writer a coded stream over an in-memory buffer and returns the buffer's
   * bytes. An IOException is rethrown unchecked.
   */
  public static byte[] toBytes(Writer writer) {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      CodedOutputStream out = CodedOutputStream.newInstance(bytes);
      writer.write(out);
      // CodedOutputStream buffers internally. Without this flush, the tail of the record would be
      // missing from the returned array.
      out.flush();
      return bytes.toByteArray();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Reads from the first byte. Any bytes left after the reader returns are ignored.
   */
  public static <T> T fromBytes(byte[] bytes, Reader<T> reader) {
    try {
      return reader.read(CodedInputStream.newInstance(bytes));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Writes the hash as length-delimited bytes: a varint length, then the raw bytes. A 20-byte hash
   * would take 21 bytes.
   */
  public static void writeHash(CodedOutputStream out, Hash hash) throws IOException {
    out.writeBytesNoTag(hash.asBytes());
  }

  public static Hash readHash(CodedInputStream in) throws IOException {
    return Hash.of(in.readBytes());
  }

  /**
   * Writes a varint count, then each hash length-delimited. The reader allocates exactly that many
   * slots. Two 20-byte hashes come to 1 + 21 + 21 = 43 bytes.
   */
  public static void writeHashes(CodedOutputStream out, List<Hash> hashes) throws IOException {
    out.writeUInt32NoTag(hashes.size());
    for (Hash h : hashes) {
      writeHash(out, h);
    }
  }

  public static List<Hash> readHashes(CodedInputStream in) throws IOException {
    int n = in.readUInt32();
    List<Hash> hashes = new ArrayList<>(n);
    for (int i = 0; i < n; i++) {
      hashes.add(readHash(in));
    }
    return hashes;
  }

  public static void writeKey(CodedOutputStream out, Key key) throws IOException {
    // A key is its element count followed by each element as a length-prefixed UTF-8 string.
    // Element order is preserved.
    out.writeUInt32NoTag(key.getElements().size());
    for (String element : key.getElements()) {
      out.writeStringNoTag(element);
    }
  }

  public static Key readKey(CodedInputStream in) throws IOException {
    int n = in.readUInt32();
    List<String> elements = new ArrayList<>(n);
    for (int i = 0; i < n; i++) {
      elements.add(in.readString());
    }
    return Key.of(elements);
  }

  /**
   * Each entry is written as key, content id, type and commit id, the same order `readKeyList`
   * reads them in.
   */
  private static void writeKeyList(CodedOutputStream out, List<KeyListEntry> keys)
      throws IOException {
    out.writeUInt32NoTag(keys.size());
    for (KeyListEntry k : keys) {
      writeKey(out, k.getKey());
      out.writeStringNoTag(k.getContentId().getId());
      // The type byte is widened to an int32 varint, and the reader narrows it back with a byte
      // cast. Type 3 becomes the single byte 0x03; a negative type takes ten bytes but still
      // round-trips.
      out.writeInt32NoTag(k.getType());
      writeHash(out, k.getCommitId());
    }
  }

  private static List<KeyListEntry> readKeyList(CodedInputStream in) throws IOException {
    int n = in.readUInt32();
    List<KeyListEntry> keys = new ArrayList<>(n);
    for (int i = 0; i < n; i++) {
      keys.add(
          KeyListEntry.of(
              readKey(in), ContentId.of(in.readString()), (byte) in.readInt32(), readHash(in)));
    }
    return keys;
  }

  /**
   * Field order: created time, hash, parents, metadata, puts (count, then key, content id, type
   * and value each), deletes, key-list distance, key list, key list ids. `commitLogEntry` relies
   * on exactly this order.
   */
  public static byte[] toBytes(CommitLogEntry e) {
    return toBytes(
        out -> {
          out.writeInt64NoTag(e.getCreatedTime());
          writeHash(out, e.getHash());
          writeHashes(out, e.getParents());
          out.writeBytesNoTag(e.getMetadata());
          out.writeUInt32NoTag(e.getPuts().size());
          for (KeyWithBytes p : e.getPuts()) {
            writeKey(out, p.getKey());
            out.writeStringNoTag(p.getContentId().getId());
            out.writeInt32NoTag(p.getType());
            out.writeBytesNoTag(p.getValue());
          }
          out.writeUInt32NoTag(e.getDeletes().size());
          for (Key d : e.getDeletes()) {
            writeKey(out, d);
          }
          out.writeInt32NoTag(e.getKeyListDistance());
          writeKeyList(out, e.getKeyList());
          writeHashes(out, e.getKeyListIds());
        });
  }

  /**
   * Reads the fields in the order `toBytes(CommitLogEntry)` wrote them. Puts and deletes are added
   * one by one to the builder.
   */
  public static CommitLogEntry commitLogEntry(byte[] bytes) {
    return fromBytes(
        bytes,
        in -> {
          ImmutableCommitLogEntry.Builder b =
              ImmutableCommitLogEntry.builder()
                  .createdTime(in.readInt64())
                  .hash(readHash(in))
                  .parents(readHashes(in))
                  .metadata(in.readBytes());
          int puts = in.readUInt32();
          for (int i = 0; i < puts; i++) {
            b.addPuts(
                KeyWithBytes.of(
                    readKey(in), ContentId.of(in.readString()), (byte) in.readInt32(),
                    in.readBytes()));
          }
          int deletes = in.readUInt32();
          for (int i = 0; i < deletes; i++) {
            b.addDeletes(readKey(in));
          }
          // The last three fields come after the deletes, matching the tail of the writer.
          return b.keyListDistance(in.readInt32())
              .keyList(readKeyList(in))
              .keyListIds(readHashes(in))
              .build();
        });
  }

  public static byte[] toBytes(KeyListEntity e) {
    return toBytes(
        out -> {
          writeHash(out, e.getId());
          writeKeyList(out, e.getKeys());
        });
  }

  public static KeyListEntity keyListEntity(byte[] bytes) {
    return fromBytes(bytes, in -> KeyListEntity.of(readHash(in), readKeyList(in)));
  }

  /**
   * Field order: id, ref name, ref type, commit hash, parents, operation time, operation, source
   * hashes. `refLog` reads the same sequence.
   */
  public static byte[] toBytes(RefLog e) {
    return toBytes(
        out -> {
          writeHash(out, e.getRefLogId());
          out.writeStringNoTag(e.getRefName());
          out.writeStringNoTag(e.getRefType());
          writeHash(out, e.getCommitHash());
          writeHashes(out, e.getParents());
          out.writeInt64NoTag(e.getOperationTime());
          out.writeStringNoTag(e.getOperation());
          writeHashes(out, e.getSourceHashes());
        });
  }

  public static RefLog refLog(byte[] bytes) {
    return fromBytes(
        bytes,
        in ->
            ImmutableRefLog.builder()
                .refLogId(readHash(in))
                .refName(in.readString())
                .refType(in.readString())
                .commitHash(readHash(in))
                .parents(readHashes(in))
                .operationTime(in.readInt64())
                .operation(in.readString())
                .sourceHashes(readHashes(in))
                .build());
  }

}
