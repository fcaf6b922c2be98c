/*
 * Builds a database adapter on any store that offers keyed writes, batch reads and a
 * compare-and-swap on one value. Commits, key lists and reference-log entries are stored as
 * immutable records by kind and id. All mutable state sits in a single serialized global pointer.
 * Each read starts from a context that holds the pointer's raw bytes and its parsed form. An
 * atomic update applies the operation's changes to a copy of that pointer, then swaps the new
 * bytes in only if the stored bytes are still those that were read, retrying from a fresh read
 * otherwise. Subclasses supply just the four storage primitives.
 */
package org.galrarel.versioned.persist.nontx;

import static org.galrarel.versioned.persist.adapter.Serialization.readHash;
import static org.galrarel.versioned.persist.adapter.Serialization.writeHash;

import com.google.protobuf.ByteString;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.ReferenceConflictException;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.TagName;
import org.galrarel.versioned.persist.adapter.AbstractDatabaseAdapter;
import org.galrarel.versioned.persist.adapter.CommitLogEntry;
import org.galrarel.versioned.persist.adapter.ContentId;
import org.galrarel.versioned.persist.adapter.KeyListEntity;
import org.galrarel.versioned.persist.adapter.RefLog;
import org.galrarel.versioned.persist.adapter.Serialization;

/**
 * A database adapter over a store without transactions. Commits, key lists and ref-log entries
 * are written once and never change; the {@link GlobalStatePointer} is replaced by
 * compare-and-swap, retried per the config.
 */
public abstract class NonTransactionalDatabaseAdapter<
        CONFIG extends NonTransactionalDatabaseAdapterConfig>
    extends AbstractDatabaseAdapter<NonTransactionalOperationContext, CONFIG> {

  /** The kinds of records written once. */
  public enum RecordKind {
    /**
     * Subclasses use the kind to pick a table or collection, or as part of a map key.
     */
    COMMIT_LOG,
    KEY_LIST,
    REF_LOG
  }

  protected NonTransactionalDatabaseAdapter(CONFIG config) {
    super(config);
  }

  /** The serialized global pointer, or {@code null} if the repository has none. */
  protected abstract byte[] fetchGlobalPointer();

  /**
   * Replaces the global pointer with {@code newPointer} if it is still {@code expected} (absent if
   * {@code null}); returns whether it did.
   */
  protected abstract boolean globalPointerCas(byte[] expected, byte[] newPointer);

  /**
   * Callers here pass the record's own id: the commit hash, key list id or reference-log id.
   */
  protected abstract void writeRecord(RecordKind kind, Hash id, byte[] value);

  /** The records with the given ids, in their order, {@code null} for those missing. */
  protected abstract List<byte[]> fetchRecords(RecordKind kind, List<Hash> ids);

  @Override
  protected NonTransactionalOperationContext readContext() {
    // Keeps the raw bytes next to the parsed pointer, because the swap compares against exactly
    // those bytes.
    byte[] bytes = fetchGlobalPointer();
    return new NonTransactionalOperationContext(bytes, pointer(bytes));
  }

  @Override
  protected <R> R atomicUpdate(AtomicOp<NonTransactionalOperationContext, R> op)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // Carries the operation's result out of the retry lambda. It is filled only by the attempt
    // whose swap succeeded.
    List<R> result = new ArrayList<>(1);
    withRetries(
        () -> {
          // Each attempt reads the pointer again, so the operation is re-applied to the latest
          // state after a lost swap.
          NonTransactionalOperationContext ctx = readContext();
          Changes changes = new Changes();
          R r = op.apply(ctx, changes);
          // Starts from the pointer's references and applies this attempt's changes. A null hash
          // deletes the reference; any other hash creates or moves it.
          Map<NamedRef, Hash> refs = new HashMap<>(ctx.pointer.getNamedReferences());
          changes.refs.forEach(
              (ref, hash) -> {
                if (hash == null) {
                  refs.remove(ref);
                } else {
                  refs.put(ref, hash);
                }
              });
          // Global states are only added or overwritten here. A content id is never removed.
          Map<ContentId, ByteString> globals = new HashMap<>(ctx.pointer.getGlobalStates());
          globals.putAll(changes.globals);
          // If the operation set no new reference-log head, the current head is carried over
          // unchanged.
          GlobalStatePointer newPointer =
              ImmutableGlobalStatePointer.builder()
                  .namedReferences(refs)
                  .globalStates(globals)
                  .refLogHead(
                      changes.refLogHead != null ? changes.refLogHead : ctx.pointer.getRefLogHead())
                  .build();
          // Returning false makes withRetries try again from a fresh read.
          if (!globalPointerCas(ctx.pointerBytes, toBytes(newPointer))) {
            return false;
          }
          result.add(r);
          return true;
        });
    return result.get(0);
  }

  @Override
  protected Map<NamedRef, Hash> fetchNamedRefs(NonTransactionalOperationContext ctx) {
    return ctx.pointer.getNamedReferences();
  }

  @Override
  protected Hash fetchRefLogHead(NonTransactionalOperationContext ctx) {
    return ctx.pointer.getRefLogHead();
  }

  @Override
  protected Map<ContentId, ByteString> fetchGlobalStates(
      NonTransactionalOperationContext ctx, Set<ContentId> contentIds) {
    // Content ids without a stored global state are left out, so the map may hold fewer entries
    // than requested.
    Map<ContentId, ByteString> result = new HashMap<>();
    contentIds.forEach(
        id -> {
          ByteString state = ctx.pointer.getGlobalStates().get(id);
          if (state != null) {
            result.put(id, state);
          }
        });
    return result;
  }

  @Override
  protected CommitLogEntry fetchFromCommitLog(NonTransactionalOperationContext ctx, Hash hash) {
    // Returns null when the commit record does not exist.
    byte[] bytes = fetchRecords(RecordKind.COMMIT_LOG, List.of(hash)).get(0);
    return bytes == null ? null : Serialization.commitLogEntry(bytes);
  }

  @Override
  protected List<KeyListEntity> fetchKeyLists(
      NonTransactionalOperationContext ctx, List<Hash> ids) {
    List<KeyListEntity> result = new ArrayList<>();
    // Missing key lists are dropped, so the result can be shorter than ids, and position i need
    // not correspond to ids[i].
    fetchRecords(RecordKind.KEY_LIST, ids).stream()
        .filter(Objects::nonNull)
        .forEach(b -> result.add(Serialization.keyListEntity(b)));
    return result;
  }

  @Override
  protected RefLog fetchFromRefLog(NonTransactionalOperationContext ctx, Hash refLogId) {
    byte[] bytes = fetchRecords(RecordKind.REF_LOG, List.of(refLogId)).get(0);
    return bytes == null ? null : Serialization.refLog(bytes);
  }

  @Override
  protected void writeIndividualCommit(NonTransactionalOperationContext ctx, CommitLogEntry entry) {
    writeRecord(RecordKind.COMMIT_LOG, entry.getHash(), Serialization.toBytes(entry));
  }

  @Override
  protected void writeKeyListEntities(
      NonTransactionalOperationContext ctx, List<KeyListEntity> entities) {
    entities.forEach(e -> writeRecord(RecordKind.KEY_LIST, e.getId(), Serialization.toBytes(e)));
  }

  @Override
  protected void writeRefLog(NonTransactionalOperationContext ctx, RefLog entry) {
    writeRecord(RecordKind.REF_LOG, entry.getRefLogId(), Serialization.toBytes(entry));
  }

  /**
   * With no stored pointer, the repository has no references and no global states, and its log
   * head is NO_ANCESTOR.
   */
  private static GlobalStatePointer pointer(byte[] bytes) {
    if (bytes == null) {
      return ImmutableGlobalStatePointer.builder().refLogHead(NO_ANCESTOR).build();
    }
    return Serialization.fromBytes(
        bytes,
        in -> {
          ImmutableGlobalStatePointer.Builder b = ImmutableGlobalStatePointer.builder();
          // Layout: reference count, then for each a tag flag, name and hash; then the log head;
          // then the global-state count with content id and bytes each. It mirrors
          // `toBytes(GlobalStatePointer)`.
          int refs = in.readUInt32();
          for (int i = 0; i < refs; i++) {
            boolean tag = in.readBool();
            String name = in.readString();
            b.putNamedReferences(tag ? TagName.of(name) : BranchName.of(name), readHash(in));
          }
          b.refLogHead(readHash(in));
          int globals = in.readUInt32();
          for (int i = 0; i < globals; i++) {
            b.putGlobalStates(ContentId.of(in.readString()), in.readBytes());
          }
          return b.build();
        });
  }

  private static byte[] toBytes(GlobalStatePointer pointer) {
    return Serialization.toBytes(
        out -> {
          out.writeUInt32NoTag(pointer.getNamedReferences().size());
          for (Map.Entry<NamedRef, Hash> e : pointer.getNamedReferences().entrySet()) {
            // Only tags are flagged. Every other named reference is read back as a branch.
            out.writeBoolNoTag(e.getKey() instanceof TagName);
            out.writeStringNoTag(e.getKey().getName());
            writeHash(out, e.getValue());
          }
          writeHash(out, pointer.getRefLogHead());
          out.writeUInt32NoTag(pointer.getGlobalStates().size());
          for (Map.Entry<ContentId, ByteString> e : pointer.getGlobalStates().entrySet()) {
            out.writeStringNoTag(e.getKey().getId());
            out.writeBytesNoTag(e.getValue());
          }
        });
  }
}
