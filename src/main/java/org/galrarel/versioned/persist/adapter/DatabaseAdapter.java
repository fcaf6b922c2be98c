package org.galrarel.versioned.persist.adapter;

import com.google.protobuf.ByteString;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Key;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.ReferenceConflictException;
import org.galrarel.versioned.ReferenceInfo;
import org.galrarel.versioned.ReferenceNotFoundException;

/** Keeps the commits, references, global states and reference log of one repository. */
public interface DatabaseAdapter {
  /** Creates the default branch if the repository has no reference yet. */
  void initializeRepo(String defaultBranchName);

  /**
   * The hash that stands where there is no ancestor.
   */
  Hash noAncestorHash();

  /**
   * Throws if the named reference does not exist.
   */
  Hash hashOnReference(NamedRef namedReference, Optional<Hash> hashOnReference)
      throws ReferenceNotFoundException;

  ReferenceInfo namedRef(String ref) throws ReferenceNotFoundException;

  Stream<ReferenceInfo> namedRefs();

  /** The commit log from the given commit back to the beginning, newest first. */
  Stream<CommitLogEntry> commitLog(Hash offset) throws ReferenceNotFoundException;

  /**
   * Reads the values of the given keys as of the commit.
   */
  Map<Key, ContentAndState<ByteString>> values(Hash commit, Collection<Key> keys)
      throws ReferenceNotFoundException;

  Stream<KeyListEntry> keys(Hash commit) throws ReferenceNotFoundException;

  /**
   * Returns the hash of the new commit. Conflicts are reported with ReferenceConflictException.
   */
  Hash commit(CommitParams commitParams)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * A present expected head is the hash the target branch must be at. Returns the new head.
   */
  Hash merge(Hash from, BranchName toBranch, Optional<Hash> expectedHead)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * The commits are given as a list, so their order is the order the caller passes.
   */
  Hash transplant(BranchName targetBranch, Optional<Hash> expectedHead, List<Hash> commits)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * Returns the hash the new reference points to.
   */
  Hash create(NamedRef ref, Hash target)
      throws ReferenceNotFoundException, ReferenceConflictException;

  void delete(NamedRef reference, Optional<Hash> expectedHead)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * Moves the reference to assignTo. A present expected head must match its current hash.
   */
  void assign(NamedRef assignee, Optional<Hash> expectedHead, Hash assignTo)
      throws ReferenceNotFoundException, ReferenceConflictException;

  Stream<Difference> diff(Hash from, Hash to) throws ReferenceNotFoundException;

  /** The reference log from the given entry, or the newest one if null, newest first. */
  Stream<RefLog> refLog(Hash offset) throws ReferenceNotFoundException;
}
