/*
 * Translates the version store's operations into calls on a DatabaseAdapter, using the StoreWorker
 * to turn typed contents and metadata into stored bytes on the way in and back on the way out.
 * commit builds a CommitParams, while reference changes, merges, transplants and deletes pass
 * straight through. Reads resolve a Ref to a commit hash with toHash, then map the adapter's
 * streams or maps back to Commit, KeyEntry, contents, Diff and RefLogDetails. The class keeps no
 * state beyond its two collaborators.
 */
package org.galrarel.versioned.persist.store;

import com.google.protobuf.ByteString;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Commit;
import org.galrarel.versioned.Delete;
import org.galrarel.versioned.Diff;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.ImmutableRefLogDetails;
import org.galrarel.versioned.Key;
import org.galrarel.versioned.KeyEntry;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.Operation;
import org.galrarel.versioned.Put;
import org.galrarel.versioned.Ref;
import org.galrarel.versioned.RefLogDetails;
import org.galrarel.versioned.ReferenceConflictException;
import org.galrarel.versioned.ReferenceInfo;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.StoreWorker;
import org.galrarel.versioned.Unchanged;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.persist.adapter.CommitParams;
import org.galrarel.versioned.persist.adapter.ContentAndState;
import org.galrarel.versioned.persist.adapter.ContentId;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.galrarel.versioned.persist.adapter.ImmutableCommitParams;
import org.galrarel.versioned.persist.adapter.KeyWithBytes;

/** A {@link VersionStore} over a {@link DatabaseAdapter}, with a {@link StoreWorker} for the bytes. */
public class PersistVersionStore<CONTENT, METADATA, CONTENT_TYPE extends Enum<CONTENT_TYPE>>
    implements VersionStore<CONTENT, METADATA, CONTENT_TYPE> {

  private final DatabaseAdapter databaseAdapter;
  private final StoreWorker<CONTENT, METADATA, CONTENT_TYPE> storeWorker;

  public PersistVersionStore(
      DatabaseAdapter databaseAdapter, StoreWorker<CONTENT, METADATA, CONTENT_TYPE> storeWorker) {
    this.databaseAdapter = databaseAdapter;
    this.storeWorker = storeWorker;
  }

  @Override
  public Hash noAncestorHash() {
    return databaseAdapter.noAncestorHash();
  }

  @Override
  public Hash hashOnReference(NamedRef namedReference, Optional<Hash> hashOnReference)
      throws ReferenceNotFoundException {
    return databaseAdapter.hashOnReference(namedReference, hashOnReference);
  }

  @Override
  public Hash commit(
      BranchName branch,
      Optional<Hash> referenceHash,
      METADATA metadata,
      List<Operation<CONTENT>> operations)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // Branch, expected head and serialized metadata go in first; the loop below adds one entry per
    // operation, in the given order.
    ImmutableCommitParams.Builder commit =
        CommitParams.builder()
            .toBranch(branch)
            .expectedHead(referenceHash)
            .commitMetaSerialized(storeWorker.toStoreMetadata(metadata));
    for (Operation<CONTENT> operation : operations) {
      if (operation instanceof Put) {
        Put<CONTENT> put = (Put<CONTENT>) operation;
        CONTENT value = put.getValue();
        // The content id comes from the value itself, so the same id keys both the per-key entry
        // and, below, its global state.
        ContentId contentId = ContentId.of(storeWorker.getId(value));
        commit.addPuts(
            KeyWithBytes.of(
                put.getKey(),
                contentId,
                storeWorker.getPayload(value),
                storeWorker.toStoreOnReferenceState(value)));
        // Only contents for which the worker reports a need for global state add a global value
        // and an expected state, both under the content id.
        if (storeWorker.requiresGlobalState(value)) {
          commit.putGlobal(contentId, storeWorker.toStoreGlobalState(value));
          CONTENT expected = put.getExpectedValue();
          // A Put without an expected value records an empty Optional as the expected state for
          // its content id, not a serialized null.
          commit.putExpectedStates(
              contentId,
              expected != null
                  ? Optional.of(storeWorker.toStoreGlobalState(expected))
                  : Optional.empty());
        }
      } else if (operation instanceof Delete) {
        commit.addDeletes(operation.getKey());
      } else if (operation instanceof Unchanged) {
        commit.addUnchanged(operation.getKey());
      } else {
        // An operation of any other type aborts the whole commit before anything reaches the
        // adapter.
        throw new IllegalArgumentException("Unknown operation " + operation);
      }
    }
    return databaseAdapter.commit(commit.build());
  }

  @Override
  public void transplant(
      BranchName targetBranch, Optional<Hash> referenceHash, List<Hash> sequenceToTransplant)
      throws ReferenceNotFoundException, ReferenceConflictException {
    databaseAdapter.transplant(targetBranch, referenceHash, sequenceToTransplant);
  }

  @Override
  public void merge(Hash fromHash, BranchName toBranch, Optional<Hash> expectedHash)
      throws ReferenceNotFoundException, ReferenceConflictException {
    databaseAdapter.merge(fromHash, toBranch, expectedHash);
  }

  @Override
  public void assign(NamedRef ref, Optional<Hash> expectedHash, Hash targetHash)
      throws ReferenceNotFoundException, ReferenceConflictException {
    databaseAdapter.assign(ref, expectedHash, targetHash);
  }

  @Override
  public Hash create(NamedRef ref, Optional<Hash> targetHash)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // An absent target is replaced by the adapter's no-ancestor hash, so the adapter always
    // receives a concrete hash.
    return databaseAdapter.create(ref, targetHash.orElseGet(databaseAdapter::noAncestorHash));
  }

  @Override
  public void delete(NamedRef ref, Optional<Hash> hash)
      throws ReferenceNotFoundException, ReferenceConflictException {
    databaseAdapter.delete(ref, hash);
  }

  @Override
  public ReferenceInfo getNamedRef(String ref) throws ReferenceNotFoundException {
    return databaseAdapter.namedRef(ref);
  }

  @Override
  public Stream<ReferenceInfo> getNamedRefs() {
    return databaseAdapter.namedRefs();
  }

  /**
   * A Hash is used as given; a named reference is resolved to its current head, which may throw
   * ReferenceNotFoundException.
   */
  private Hash toHash(Ref ref) throws ReferenceNotFoundException {
    return ref instanceof Hash
        ? (Hash) ref
        : databaseAdapter.hashOnReference((NamedRef) ref, Optional.empty());
  }

  @Override
  public Stream<Commit<METADATA>> getCommits(Ref ref) throws ReferenceNotFoundException {
    // Each log entry becomes a Commit whose parent is the first of the entry's parents; the worker
    // turns the metadata bytes back into METADATA.
    return databaseAdapter
        .commitLog(toHash(ref))
        .map(
            e ->
                Commit.of(
                    e.getHash(),
                    e.getParents().get(0),
                    storeWorker.metadataFromStore(e.getMetadata())));
  }

  @Override
  public Stream<KeyEntry<CONTENT_TYPE>> getKeys(Ref ref) throws ReferenceNotFoundException {
    // The worker maps the stored type back to CONTENT_TYPE, and the content id is passed as its
    // plain string.
    return databaseAdapter
        .keys(toHash(ref))
        .map(
            k ->
                KeyEntry.of(
                    storeWorker.getType(k.getType()), k.getKey(), k.getContentId().getId()));
  }

  @Override
  public Optional<CONTENT> getValue(Ref ref, Key key) throws ReferenceNotFoundException {
    // This is a one-key lookup through getValues; a key with no value is absent from the map, so
    // get returns null and the result is an empty Optional.
    return Optional.ofNullable(getValues(ref, List.of(key)).get(key));
  }

  @Override
  public Map<Key, CONTENT> getValues(Ref ref, Collection<Key> keys)
      throws ReferenceNotFoundException {
    Map<Key, CONTENT> values = new HashMap<>();
    // Only keys the adapter returns are put, so keys without a value are missing from the result
    // rather than mapped to null.
    databaseAdapter.values(toHash(ref), keys).forEach((k, v) -> values.put(k, toValue(v)));
    return values;
  }

  /**
   * A null global state becomes an empty Optional for the worker, as for contents stored without
   * global state.
   */
  private CONTENT toValue(ContentAndState<ByteString> value) {
    return storeWorker.valueFromStore(
        value.getRefState(), Optional.ofNullable(value.getGlobalState()));
  }

  @Override
  public Stream<Diff<CONTENT>> getDiffs(Ref from, Ref to) throws ReferenceNotFoundException {
    // Both refs are resolved first; a side where the key has no value stays an empty Optional in
    // the Diff.
    return databaseAdapter
        .diff(toHash(from), toHash(to))
        .map(
            d ->
                Diff.of(
                    d.getKey(), d.getFromValue().map(this::toValue), d.getToValue().map(this::toValue)));
  }

  @Override
  public Stream<RefLogDetails> getRefLog(Hash refLogId) throws ReferenceNotFoundException {
    // Each adapter entry is copied field by field, and the first of its parents becomes the parent
    // reflog id.
    return databaseAdapter
        .refLog(refLogId)
        .map(
            e ->
                ImmutableRefLogDetails.builder()
                    .refLogId(e.getRefLogId())
                    .refName(e.getRefName())
                    .refType(e.getRefType())
                    .commitHash(e.getCommitHash())
                    .parentRefLogId(e.getParents().get(0))
                    .operationTime(e.getOperationTime())
                    .operation(e.getOperation())
                    .sourceHashes(e.getSourceHashes())
                    .build());
  }
}
