package org.galrarel.versioned;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/** A Git-like store of values under keys, on branches and tags. */
public interface VersionStore<VALUE, METADATA, VALUE_TYPE extends Enum<VALUE_TYPE>> {
  /** The hash a new reference starts at when no other is given. */
  Hash noAncestorHash();

  /** The given hash if it is on the named reference, else the reference's head. */
  Hash hashOnReference(NamedRef namedReference, Optional<Hash> hashOnReference)
      throws ReferenceNotFoundException;

  /**
   * Returns the new commit's hash, which REST answers as the branch head.
   */
  Hash commit(
      BranchName branch,
      Optional<Hash> referenceHash,
      METADATA metadata,
      List<Operation<VALUE>> operations)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * REST passes the hashes in the request's order, each first looked up on the source reference.
   */
  void transplant(
      BranchName targetBranch, Optional<Hash> referenceHash, List<Hash> sequenceToTransplant)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * REST resolves fromHash on the source reference before calling.
   */
  void merge(Hash fromHash, BranchName toBranch, Optional<Hash> expectedHash)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * expectedHash is Optional.empty() when the request gave none.
   */
  void assign(NamedRef ref, Optional<Hash> expectedHash, Hash targetHash)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * Returns the hash the new reference points at. REST passes noAncestorHash() when no hash is
   * given.
   */
  Hash create(NamedRef ref, Optional<Hash> targetHash)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * hash is Optional.empty() when the request gave none.
   */
  void delete(NamedRef ref, Optional<Hash> hash)
      throws ReferenceNotFoundException, ReferenceConflictException;

  ReferenceInfo getNamedRef(String ref) throws ReferenceNotFoundException;

  /**
   * REST reads all references in one go and closes the stream afterwards.
   */
  Stream<ReferenceInfo> getNamedRefs();

  /**
   * REST reads commits newest first and closes the stream with try-with-resources.
   */
  Stream<Commit<METADATA>> getCommits(Ref ref) throws ReferenceNotFoundException;

  /**
   * REST does not rely on this order and sorts the keys itself.
   */
  Stream<KeyEntry<VALUE_TYPE>> getKeys(Ref ref) throws ReferenceNotFoundException;

  Optional<VALUE> getValue(Ref ref, Key key) throws ReferenceNotFoundException;

  Map<Key, VALUE> getValues(Ref ref, Collection<Key> keys) throws ReferenceNotFoundException;

  Stream<Diff<VALUE>> getDiffs(Ref from, Ref to) throws ReferenceNotFoundException;

  /** The reference log, newest first, from the given entry or the newest one. */
  Stream<RefLogDetails> getRefLog(Hash refLogId) throws ReferenceNotFoundException;
}
