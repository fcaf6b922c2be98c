/*
 * Implements the reference, commit, merge, transplant, read and ref-log operations of a versioned
 * store on top of backend primitives that fetch and write single records. Each operation that
 * changes references is a lambda passed to atomicUpdate, which hands it a backend context and a
 * fresh Changes. The lambda reads state through the context and writes new commit, key-list and
 * ref-log records as it goes. It records reference moves, global states and the new ref-log head
 * in Changes for the backend to apply together. Commits and ref-log entries each form a
 * first-parent chain that ends at NO_ANCESTOR, and every read walks such a chain backwards; key
 * lookups stop at the first commit that carries a full key list.
 */
package org.galrarel.versioned.persist.adapter;

import com.google.common.collect.Lists;
import com.google.protobuf.ByteString;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Key;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.ReferenceAlreadyExistsException;
import org.galrarel.versioned.ReferenceConflictException;
import org.galrarel.versioned.ReferenceInfo;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.TagName;

/**
 * The logic shared by all database adapters. A backend only stores and fetches records, and
 * applies the {@link Changes} of one operation atomically.
 *
 * @param <OP_CONTEXT> what a backend reads and writes through during one operation
 */
public abstract class AbstractDatabaseAdapter<OP_CONTEXT, CONFIG extends DatabaseAdapterConfig>
    implements DatabaseAdapter {

  /**
   * Sentinel hash for "no commit": the parent of a branch's first commit, the target of a freshly
   * initialized default branch, and the point where every walk of the commit log or the ref log
   * stops.
   */
  public static final Hash NO_ANCESTOR = Hash.of(String.join("", Collections.nCopies(64, "0")));

  /**
   * Read throughout for retry limits and sleeps, parents kept per commit and per ref-log entry,
   * key-list distance and sizes, and the clock that timestamps commits and ref-log entries.
   */
  protected final CONFIG config;

  protected AbstractDatabaseAdapter(CONFIG config) {
    this.config = config;
  }

  /** The reference changes, global states and ref-log head of one operation. */
  public static final class Changes {
    /** Named references to set, or to delete when mapped to {@code null}. */
    public final Map<NamedRef, Hash> refs = new LinkedHashMap<>();

    /**
     * Filled by commit from CommitParams.getGlobal(), so the new global states are applied
     * together with the branch move.
     */
    public final Map<ContentId, ByteString> globals = new HashMap<>();
    /**
     * Null until addRefLog runs in this operation; addRefLog then chains from it rather than from
     * the stored head.
     */
    public Hash refLogHead;
  }

  /** One attempt of an operation that changes references. */
  @FunctionalInterface
  protected interface AtomicOp<C, R> {
    /**
     * Run by the backend once per attempt; it may write records through ctx and fill changes, and
     * an exception aborts the operation.
     */
    R apply(C ctx, Changes changes) throws ReferenceNotFoundException, ReferenceConflictException;
  }

  /** One attempt of {@link #withRetries}: false when another change came first. */
  @FunctionalInterface
  protected interface Attempt {
    /**
     * Returning false makes withRetries sleep and run it again.
     */
    boolean run() throws ReferenceNotFoundException, ReferenceConflictException;
  }

  // --- what a backend provides

  /** A context to read through, outside of a change. */
  protected abstract OP_CONTEXT readContext();

  /** Runs {@code op} and applies its changes atomically, retrying when another change came first. */
  protected abstract <R> R atomicUpdate(AtomicOp<OP_CONTEXT, R> op)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * Keyed by NamedRef; namedRef and create match these entries by name alone, while refHead looks
   * up the NamedRef itself.
   */
  protected abstract Map<NamedRef, Hash> fetchNamedRefs(OP_CONTEXT ctx);

  /**
   * refLog and addRefLog treat a NO_ANCESTOR head as an empty log.
   */
  protected abstract Hash fetchRefLogHead(OP_CONTEXT ctx);

  /**
   * Ids without a global state are absent from the map, which checkExpectedGlobalStates and values
   * read as "no state".
   */
  protected abstract Map<ContentId, ByteString> fetchGlobalStates(
      OP_CONTEXT ctx, Set<ContentId> contentIds);

  /** The commit log entry with the given hash, or {@code null}. */
  protected abstract CommitLogEntry fetchFromCommitLog(OP_CONTEXT ctx, Hash hash);

  /**
   * fullKeyList appends the keys of the returned entities, in returned order, after the keys
   * embedded in the commit.
   */
  protected abstract List<KeyListEntity> fetchKeyLists(OP_CONTEXT ctx, List<Hash> ids);

  /** The ref-log entry with the given id, or {@code null}. */
  protected abstract RefLog fetchFromRefLog(OP_CONTEXT ctx, Hash refLogId);

  /**
   * Called from buildIndividualCommit during an attempt, before the reference moves in Changes are
   * applied.
   */
  protected abstract void writeIndividualCommit(OP_CONTEXT ctx, CommitLogEntry entry);

  /**
   * Receives only the key-list overflow beyond maxKeyListSize, so the list is empty when all keys
   * fit into the commit.
   */
  protected abstract void writeKeyListEntities(OP_CONTEXT ctx, List<KeyListEntity> entities);

  /**
   * Called by addRefLog before Changes.refLogHead is set to the new entry's id.
   */
  protected abstract void writeRefLog(OP_CONTEXT ctx, RefLog entry);

  // --- retries

  /**
   * Runs {@code attempt} until it succeeds, sleeping a growing random while between tries,
   * within {@code commitRetries} and {@code commitTimeout}.
   */
  protected void withRetries(Attempt attempt)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // nanoTime measures elapsed time independently of wall-clock changes; commitTimeout is in
    // milliseconds.
    long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(config.getCommitTimeout());
    // The sleep window [lower, upper) doubles after each failed try, with each bound capped at
    // retryMaxSleepMillis. Example with lower 5, upper 25 and max 50: sleeps fall in [5,25),
    // [10,50), [20,50), [40,50), and from then on are exactly 50.
    long lower = config.getRetryInitialSleepMillisLower();
    long upper = config.getRetryInitialSleepMillisUpper();
    for (int retries = 0; ; retries++) {
      // Success returns at once, even after the deadline; the deadline is only checked after a
      // failed try, so the attempt always runs at least once.
      if (attempt.run()) {
        return;
      }
      // retries counts the failed tries before this one. With commitRetries 3 the attempt runs at
      // most 4 times: the fourth failure sees retries 3 and throws.
      if (retries >= config.getCommitRetries() || System.nanoTime() > deadline) {
        throw new ReferenceConflictException(
            String.format(
                "Failed to apply the change after %d retries within %d ms, try again.",
                retries, config.getCommitTimeout()));
      }
      try {
        // nextLong needs lower < upper, so equal or inverted bounds fall back to sleeping exactly
        // lower.
        Thread.sleep(lower >= upper ? lower : ThreadLocalRandom.current().nextLong(lower, upper));
      } catch (InterruptedException e) {
        // Restores the interrupt flag before rethrowing unchecked, so code up the stack can still
        // see the interrupt.
        Thread.currentThread().interrupt();
        throw new RuntimeException(e);
      }
      lower = Math.min(lower * 2, config.getRetryMaxSleepMillis());
      upper = Math.min(upper * 2, config.getRetryMaxSleepMillis());
    }
  }

  // --- references

  @Override
  public Hash noAncestorHash() {
    return NO_ANCESTOR;
  }

  @Override
  public void initializeRepo(String defaultBranchName) {
    try {
      atomicUpdate(
          (ctx, changes) -> {
            // Only an empty repository gets the default branch. A later call, with any name, finds
            // references and writes neither a reference nor a ref-log entry.
            if (fetchNamedRefs(ctx).isEmpty()) {
              BranchName branch = BranchName.of(defaultBranchName);
              // The new branch points at NO_ANCESTOR, so its first commit is built with no stored
              // parent.
              changes.refs.put(branch, NO_ANCESTOR);
              addRefLog(ctx, changes, branch, NO_ANCESTOR, "CREATE_REFERENCE", List.of());
            }
            return null;
          });
    } catch (ReferenceNotFoundException | ReferenceConflictException e) {
      // initializeRepo declares no checked exceptions, so a failure from atomicUpdate surfaces as
      // IllegalStateException.
      throw new IllegalStateException(e);
    }
  }

  @Override
  public Hash hashOnReference(NamedRef namedReference, Optional<Hash> hashOnReference)
      throws ReferenceNotFoundException {
    // One context serves both the head lookup and the ancestor walk.
    OP_CONTEXT ctx = readContext();
    Hash head = refHead(ctx, namedReference);
    // With no hash, or with the head itself, the head is returned; any other hash must lie on the
    // head's first-parent chain.
    if (hashOnReference.isPresent() && !hashOnReference.get().equals(head)) {
      Hash hash = hashOnReference.get();
      // isAncestor walks first parents from the head; an unknown hash also ends up here as not
      // found.
      if (!isAncestor(ctx, hash, head)) {
        throw new ReferenceNotFoundException(
            String.format(
                "Could not find commit '%s' in reference '%s'.",
                hash.asString(), namedReference.getName()));
      }
      return hash;
    }
    return head;
  }

  @Override
  public ReferenceInfo namedRef(String ref) throws ReferenceNotFoundException {
    // Matches by name whatever the reference type; create refuses names already in use by any
    // type, so at most one entry matches.
    return fetchNamedRefs(readContext()).entrySet().stream()
        .filter(e -> e.getKey().getName().equals(ref))
        .map(e -> ReferenceInfo.of(e.getKey(), e.getValue()))
        .findFirst()
        .orElseThrow(() -> refNotFound(ref));
  }

  @Override
  public Stream<ReferenceInfo> namedRefs() {
    // Sorted by name, so the order does not depend on the map the backend returns.
    return fetchNamedRefs(readContext()).entrySet().stream()
        .map(e -> ReferenceInfo.of(e.getKey(), e.getValue()))
        .sorted(
            (a, b) -> a.getNamedRef().getName().compareTo(b.getNamedRef().getName()));
  }

  @Override
  public Hash create(NamedRef ref, Hash target)
      throws ReferenceNotFoundException, ReferenceConflictException {
    return atomicUpdate(
        (ctx, changes) -> {
          // A name already taken by a branch or by a tag is refused, whichever type is being
          // created.
          if (fetchNamedRefs(ctx).keySet().stream()
              .anyMatch(r -> r.getName().equals(ref.getName()))) {
            throw new ReferenceAlreadyExistsException(
                String.format("Named reference '%s' already exists.", ref.getName()));
          }
          // The target must be NO_ANCESTOR or a stored commit.
          checkCommitExists(ctx, target);
          changes.refs.put(ref, target);
          addRefLog(ctx, changes, ref, target, "CREATE_REFERENCE", List.of());
          return target;
        });
  }

  @Override
  public void delete(NamedRef reference, Optional<Hash> expectedHead)
      throws ReferenceNotFoundException, ReferenceConflictException {
    atomicUpdate(
        (ctx, changes) -> {
          // With an expected head, deletion conflicts unless the reference is exactly there; the
          // ref-log entry records the head the reference had last.
          Hash head = checkExpectedHead(ctx, reference, expectedHead);
          // A null value in Changes.refs asks the backend to delete the reference.
          changes.refs.put(reference, null);
          addRefLog(ctx, changes, reference, head, "DELETE_REFERENCE", List.of());
          return null;
        });
  }

  @Override
  public void assign(NamedRef assignee, Optional<Hash> expectedHead, Hash assignTo)
      throws ReferenceNotFoundException, ReferenceConflictException {
    atomicUpdate(
        (ctx, changes) -> {
          Hash head = checkExpectedHead(ctx, assignee, expectedHead);
          checkCommitExists(ctx, assignTo);
          changes.refs.put(assignee, assignTo);
          // The source hashes record the head the reference had before it was reassigned.
          addRefLog(ctx, changes, assignee, assignTo, "ASSIGN_REFERENCE", List.of(head));
          return null;
        });
  }

  /**
   * Returns the current head, so delete and assign can write it into the ref log.
   */
  private Hash checkExpectedHead(OP_CONTEXT ctx, NamedRef ref, Optional<Hash> expectedHead)
      throws ReferenceNotFoundException, ReferenceConflictException {
    Hash head = refHead(ctx, ref);
    if (expectedHead.isPresent() && !expectedHead.get().equals(head)) {
      throw new ReferenceConflictException(
          String.format(
              "Named-reference '%s' is not at expected hash '%s', but at '%s'.",
              ref.getName(), expectedHead.get().asString(), head.asString()));
    }
    return head;
  }

  /** The head of the named reference, which must exist with the same type. */
  protected Hash refHead(OP_CONTEXT ctx, NamedRef ref) throws ReferenceNotFoundException {
    // Looks up by the NamedRef itself, unlike namedRef, which matches by name.
    Hash head = fetchNamedRefs(ctx).get(ref);
    if (head == null) {
      throw refNotFound(ref.getName());
    }
    return head;
  }

  private static ReferenceNotFoundException refNotFound(String name) {
    return new ReferenceNotFoundException(
        String.format("Named reference '%s' not found", name));
  }

  private void checkCommitExists(OP_CONTEXT ctx, Hash hash) throws ReferenceNotFoundException {
    // NO_ANCESTOR has no stored record but is accepted as a target.
    if (!NO_ANCESTOR.equals(hash) && fetchFromCommitLog(ctx, hash) == null) {
      throw commitNotFound(hash);
    }
  }

  private static ReferenceNotFoundException commitNotFound(Hash hash) {
    return new ReferenceNotFoundException(
        String.format("Commit '%s' not found", hash.asString()));
  }

  // --- commits

  @Override
  public Hash commit(CommitParams params)
      throws ReferenceNotFoundException, ReferenceConflictException {
    return atomicUpdate(
        (ctx, changes) -> {
          BranchName branch = params.getToBranch();
          Hash head = refHead(ctx, branch);
          // Unchanged, deleted and put keys together form the set that must not have changed since
          // the expected head.
          Set<Key> keys = new HashSet<>(params.getUnchanged());
          keys.addAll(params.getDeletes());
          params.getPuts().forEach(p -> keys.add(p.getKey()));
          // Without an expected head, no keys are checked. With one, a commit on the branch after
          // it that touches any of these keys conflicts, while commits on other keys are allowed.
          if (params.getExpectedHead().isPresent()) {
            checkForModifiedKeys(ctx, params.getExpectedHead().get(), head, keys, branch);
          }
          // Global states are checked before anything is written.
          checkExpectedGlobalStates(ctx, params.getExpectedStates());
          // The validator runs after all checks and before any write; declared and unchecked
          // exceptions pass through as they are, and any other exception is wrapped in
          // RuntimeException.
          if (params.getValidator() != null) {
            try {
              params.getValidator().call();
            } catch (ReferenceConflictException | ReferenceNotFoundException
                | RuntimeException e) {
              throw e;
            } catch (Exception e) {
              throw new RuntimeException(e);
            }
          }
          // Built on the current head, not on the expected head, so the new commit follows
          // concurrent commits that passed the key check.
          CommitLogEntry entry =
              buildIndividualCommit(
                  ctx, head, params.getCommitMetaSerialized(), params.getPuts(),
                  params.getDeletes());
          changes.globals.putAll(params.getGlobal());
          changes.refs.put(branch, entry.getHash());
          addRefLog(ctx, changes, branch, entry.getHash(), "COMMIT", List.of());
          return entry.getHash();
        });
  }

  @Override
  public Hash merge(Hash from, BranchName toBranch, Optional<Hash> expectedHead)
      throws ReferenceNotFoundException, ReferenceConflictException {
    return atomicUpdate(
        (ctx, changes) -> {
          // Commits are collected from `from` back to the common ancestor, newest first. Example:
          // with C3 → C2 → C1 and common = C1, toReplay is [C3, C2], which is replayed reversed as
          // [C2, C3].
          Hash head = refHead(ctx, toBranch);
          checkCommitExists(ctx, from);
          // The first commit on from's first-parent chain that is also on the branch head's chain;
          // at worst NO_ANCESTOR.
          Hash common = commonAncestor(ctx, from, head);
          List<CommitLogEntry> toReplay = new ArrayList<>();
          for (Hash h = from; !h.equals(common); ) {
            CommitLogEntry e = fetchFromCommitLog(ctx, h);
            toReplay.add(e);
            h = e.getParents().get(0);
          }
          return replay(
              ctx, changes, toBranch, head, common, expectedHead, Lists.reverse(toReplay),
              "MERGE", List.of(from));
        });
  }

  @Override
  public Hash transplant(BranchName targetBranch, Optional<Hash> expectedHead, List<Hash> commits)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // Checked before atomicUpdate, so an empty list never starts an attempt.
    if (commits.isEmpty()) {
      throw new IllegalArgumentException("No hashes to transplant given.");
    }
    return atomicUpdate(
        (ctx, changes) -> {
          Hash head = refHead(ctx, targetBranch);
          List<CommitLogEntry> toReplay = new ArrayList<>();
          // Commits are replayed in the given order, and each one must exist.
          for (Hash h : commits) {
            CommitLogEntry e = fetchFromCommitLog(ctx, h);
            if (e == null) {
              throw commitNotFound(h);
            }
            toReplay.add(e);
          }
          // The common ancestor is taken from the first commit's parent, so the key check covers
          // every change on the target since the point the transplanted commits were based on.
          Hash common = commonAncestor(ctx, toReplay.get(0).getParents().get(0), head);
          return replay(
              ctx, changes, targetBranch, head, common, expectedHead, toReplay, "TRANSPLANT",
              commits);
        });
  }

  /**
   * Writes the given commits again on top of {@code head}. Conflicts when a key they touch changed
   * on the target since {@code common}, or since the expected head.
   */
  private Hash replay(
      OP_CONTEXT ctx,
      Changes changes,
      BranchName branch,
      Hash head,
      Hash common,
      Optional<Hash> expectedHead,
      List<CommitLogEntry> commits,
      String operation,
      List<Hash> sourceHashes)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // Every key that any replayed commit puts or deletes.
    Set<Key> keys = new HashSet<>();
    for (CommitLogEntry e : commits) {
      e.getPuts().forEach(p -> keys.add(p.getKey()));
      keys.addAll(e.getDeletes());
    }
    // If the target head is the common ancestor itself, no commits are walked and nothing
    // conflicts.
    checkForModifiedKeys(ctx, common, head, keys, branch);
    if (expectedHead.isPresent()) {
      // The expected head must also be in the target's history, and keys changed after it
      // conflict.
      checkForModifiedKeys(ctx, expectedHead.get(), head, keys, branch);
    }
    // Each replayed commit gets a new hash because its parent and creation time differ; metadata,
    // puts and deletes are copied unchanged.
    Hash newHead = head;
    for (CommitLogEntry e : commits) {
      newHead =
          buildIndividualCommit(ctx, newHead, e.getMetadata(), e.getPuts(), e.getDeletes())
              .getHash();
    }
    // Only the last replayed commit becomes the head; the earlier ones are reached through its
    // parents.
    changes.refs.put(branch, newHead);
    addRefLog(ctx, changes, branch, newHead, operation, sourceHashes);
    return newHead;
  }

  /**
   * Conflicts when a commit after {@code expected} up to {@code head} touched one of the keys; not
   * found when {@code expected} is not in the history of {@code head}.
   */
  protected void checkForModifiedKeys(
      OP_CONTEXT ctx, Hash expected, Hash head, Set<Key> keys, NamedRef ref)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // A TreeSet orders the conflicting keys and drops duplicates, so the message lists each key
    // once, in sorted order.
    Set<Key> conflicts = new TreeSet<>();
    Hash h = head;
    // Reaching NO_ANCESTOR before `expected` means `expected` is not in the history of head.
    while (!h.equals(expected)) {
      if (h.equals(NO_ANCESTOR)) {
        throw new ReferenceNotFoundException(
            String.format(
                "Could not find commit '%s' in reference '%s'.",
                expected.asString(), ref.getName()));
      }
      CommitLogEntry e = fetchFromCommitLog(ctx, h);
      e.getPuts().stream().map(KeyWithBytes::getKey).filter(keys::contains).forEach(conflicts::add);
      e.getDeletes().stream().filter(keys::contains).forEach(conflicts::add);
      h = e.getParents().get(0);
    }
    // All conflicts are gathered before throwing, so one message names every conflicting key.
    if (!conflicts.isEmpty()) {
      throw new ReferenceConflictException(
          conflicts.stream()
              .map(k -> "'" + k + "'")
              .collect(
                  Collectors.joining(", ", "The following keys have been changed in conflict: ", "")));
    }
  }

  private void checkExpectedGlobalStates(
      OP_CONTEXT ctx, Map<ContentId, Optional<ByteString>> expectedStates)
      throws ReferenceConflictException {
    // An empty expectation map needs no backend read.
    if (expectedStates.isEmpty()) {
      return;
    }
    Map<ContentId, ByteString> current = fetchGlobalStates(ctx, expectedStates.keySet());
    for (Map.Entry<ContentId, Optional<ByteString>> e : expectedStates.entrySet()) {
      ByteString cur = current.get(e.getKey());
      // A present expectation requires an equal current state, and an empty one requires no
      // current state. Example: an empty expectation while a state exists gives "Mismatch"; an
      // expected value with no state gives "No current global-state".
      if (e.getValue().isPresent() ? !e.getValue().get().equals(cur) : cur != null) {
        throw new ReferenceConflictException(
            cur == null
                ? String.format("No current global-state for content-id '%s'.", e.getKey().getId())
                : String.format(
                    "Mismatch in global-state for content-id '%s'.", e.getKey().getId()));
      }
    }
  }

  /**
   * A missing commit record ends the walk with false instead of throwing.
   */
  private boolean isAncestor(OP_CONTEXT ctx, Hash candidate, Hash head) {
    for (Hash h = head; ; ) {
      if (h.equals(candidate)) {
        return true;
      }
      if (h.equals(NO_ANCESTOR)) {
        return false;
      }
      CommitLogEntry e = fetchFromCommitLog(ctx, h);
      if (e == null) {
        return false;
      }
      h = e.getParents().get(0);
    }
  }

  private Hash commonAncestor(OP_CONTEXT ctx, Hash a, Hash b) {
    // Collects b's whole first-parent chain, NO_ANCESTOR included, so the walk from a stops at
    // NO_ANCESTOR at the latest.
    Set<Hash> history = new HashSet<>();
    for (Hash h = b; ; h = fetchFromCommitLog(ctx, h).getParents().get(0)) {
      history.add(h);
      if (h.equals(NO_ANCESTOR)) {
        break;
      }
    }
    Hash h = a;
    while (!history.contains(h)) {
      h = fetchFromCommitLog(ctx, h).getParents().get(0);
    }
    return h;
  }

  /** Builds and writes a commit on top of {@code parent}, with its full key list when due. */
  protected CommitLogEntry buildIndividualCommit(
      OP_CONTEXT ctx, Hash parent, ByteString metadata, List<KeyWithBytes> puts, List<Key> deletes)
      throws ReferenceNotFoundException {
    // Creation time is hashed in, so two commits with equal content and parent still get different
    // hashes.
    long createdTime = micros(config.getClock().instant());
    // The parent record supplies both the ancestor list and the key-list distance; NO_ANCESTOR has
    // no record.
    CommitLogEntry parentEntry = NO_ANCESTOR.equals(parent) ? null : fetchFromCommitLog(ctx, parent);
    List<Hash> parents = new ArrayList<>();
    // The direct parent comes first, followed by the parent's own list, cut to parentsPerCommit.
    // Example with 3: parent P with [A,B,C] gives [P,A,B,C], which is cut to [P,A,B].
    parents.add(parent);
    if (parentEntry != null) {
      parents.addAll(parentEntry.getParents());
    }
    parents = new ArrayList<>(parents.subList(0, Math.min(parents.size(), config.getParentsPerCommit())));

    // The hash covers, in order, the parent, the metadata, each put's key, content id, type and
    // value, each delete's key, and the creation time.
    MessageDigest digest = digest();
    digest.update(parent.asBytes().toByteArray());
    digest.update(metadata.toByteArray());
    for (KeyWithBytes p : puts) {
      hashKey(digest, p.getKey());
      digest.update(p.getContentId().getId().getBytes(StandardCharsets.UTF_8));
      digest.update(p.getType());
      digest.update(p.getValue().toByteArray());
    }
    for (Key d : deletes) {
      hashKey(digest, d);
    }
    digest.update(Long.toString(createdTime).getBytes(StandardCharsets.UTF_8));
    Hash hash = Hash.of(ByteString.copyFrom(digest.digest()));

    ImmutableCommitLogEntry.Builder entry =
        ImmutableCommitLogEntry.builder()
            .createdTime(createdTime)
            .hash(hash)
            .parents(parents)
            .metadata(metadata)
            .puts(puts)
            .deletes(deletes);
    // Counts commits since the last full key list; the first commit on NO_ANCESTOR starts at 1.
    // Example with keyListDistance 20: a parent at 19 gives 20, so this commit stores the full
    // list and gets distance 0.
    int distance = parentEntry == null ? 1 : parentEntry.getKeyListDistance() + 1;
    if (distance >= config.getKeyListDistance()) {
      Map<Key, KeyListEntry> keyList = new LinkedHashMap<>();
      // Full list = the parent's keys, minus deletes, plus puts pointing at this commit. The
      // LinkedHashMap keeps the parent's order and replaces a re-put key in place.
      keys(ctx, parent).forEach(k -> keyList.put(k.getKey(), k));
      deletes.forEach(keyList::remove);
      puts.forEach(
          p ->
              keyList.put(
                  p.getKey(), KeyListEntry.of(p.getKey(), p.getContentId(), p.getType(), hash)));
      List<KeyListEntry> all = new ArrayList<>(keyList.values());
      // The first maxKeyListSize entries are embedded and the rest are split into entities.
      // Example: 250 keys, max 100, entity size 60 gives 100 embedded and entities of 60, 60 and
      // 30.
      int embedded = Math.min(all.size(), config.getMaxKeyListSize());
      entry.keyList(all.subList(0, embedded));
      List<KeyListEntity> entities = new ArrayList<>();
      for (List<KeyListEntry> part :
          Lists.partition(all.subList(embedded, all.size()), config.getMaxKeyListEntitySize())) {
        // An entity id hashes the commit hash and the entity's position, so ids differ per commit
        // and per position.
        MessageDigest d = digest();
        d.update(hash.asBytes().toByteArray());
        d.update((byte) entities.size());
        entities.add(KeyListEntity.of(Hash.of(ByteString.copyFrom(d.digest())), part));
      }
      entities.forEach(e -> entry.addKeyListIds(e.getId()));
      // Entities are written before the commit that names them.
      writeKeyListEntities(ctx, entities);
      distance = 0;
    }
    CommitLogEntry built = entry.keyListDistance(distance).build();
    writeIndividualCommit(ctx, built);
    return built;
  }

  private static void hashKey(MessageDigest digest, Key key) {
    // Each element ends with a 0 byte and the key ends with a 1 byte, so the keys ["ab"] and
    // ["a","b"] feed different bytes.
    for (String element : key.getElements()) {
      digest.update(element.getBytes(StandardCharsets.UTF_8));
      digest.update((byte) 0);
    }
    digest.update((byte) 1);
  }

  protected static MessageDigest digest() {
    try {
      // Every Java platform must provide SHA-256, so this branch is not expected to run.
      return MessageDigest.getInstance("SHA-256");
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  protected static long micros(Instant instant) {
    // Drops sub-microsecond precision. Example: epoch second 10 with nano 500,000,000 gives
    // 10,000,000 + 500,000 = 10,500,000.
    return TimeUnit.SECONDS.toMicros(instant.getEpochSecond()) + instant.getNano() / 1000;
  }

  // --- reading

  @Override
  public Stream<CommitLogEntry> commitLog(Hash offset) throws ReferenceNotFoundException {
    OP_CONTEXT ctx = readContext();
    // NO_ANCESTOR yields an empty log; any other unknown hash is not found.
    if (NO_ANCESTOR.equals(offset)) {
      return Stream.empty();
    }
    CommitLogEntry first = fetchFromCommitLog(ctx, offset);
    if (first == null) {
      throw commitNotFound(offset);
    }
    // A lazy walk along first parents; the next step returns null after the entry whose parent is
    // NO_ANCESTOR, which ends the stream. Fetches happen through ctx as the stream is consumed.
    return Stream.iterate(
        first,
        Objects::nonNull,
        e -> {
          Hash parent = e.getParents().get(0);
          return NO_ANCESTOR.equals(parent) ? null : fetchFromCommitLog(ctx, parent);
        });
  }

  @Override
  public Map<Key, ContentAndState<ByteString>> values(Hash commit, Collection<Key> keys)
      throws ReferenceNotFoundException {
    OP_CONTEXT ctx = readContext();
    // For each wanted key, the newest put wins. A newer delete takes the key out of remaining, so
    // the key is absent from the result.
    Map<Key, KeyWithBytes> found = new HashMap<>();
    Set<Key> remaining = new HashSet<>(keys);
    Hash h = commit;
    while (!remaining.isEmpty() && !NO_ANCESTOR.equals(h)) {
      CommitLogEntry e = fetchFromCommitLog(ctx, h);
      if (e == null) {
        throw commitNotFound(h);
      }
      for (KeyWithBytes put : e.getPuts()) {
        if (remaining.remove(put.getKey())) {
          found.put(put.getKey(), put);
        }
      }
      e.getDeletes().forEach(remaining::remove);
      // A full key list covers all older history, so the remaining keys are resolved through its
      // commit ids and the walk stops.
      if (e.getKeyListDistance() == 0) {
        // Caches commits, so several keys stored by one commit fetch it only once.
        Map<Hash, CommitLogEntry> commits = new HashMap<>();
        for (KeyListEntry k : fullKeyList(ctx, e)) {
          if (remaining.remove(k.getKey())) {
            commits.computeIfAbsent(k.getCommitId(), id -> fetchFromCommitLog(ctx, id)).getPuts()
                .stream()
                .filter(p -> p.getKey().equals(k.getKey()))
                .forEach(p -> found.put(p.getKey(), p));
          }
        }
        break;
      }
      h = e.getParents().get(0);
    }
    // One fetch for all found content ids; a content without a global state gets a null global
    // state.
    Map<ContentId, ByteString> globals =
        fetchGlobalStates(
            ctx, found.values().stream().map(KeyWithBytes::getContentId).collect(Collectors.toSet()));
    Map<Key, ContentAndState<ByteString>> result = new HashMap<>();
    found.forEach(
        (k, p) -> result.put(k, ContentAndState.of(p.getValue(), globals.get(p.getContentId()))));
    return result;
  }

  @Override
  public Stream<KeyListEntry> keys(Hash commit) throws ReferenceNotFoundException {
    return keys(readContext(), commit).stream();
  }

  /**
   * Newest entries first, each key once. Deleted keys are added to seen so that older puts and
   * list entries stay hidden, and the walk stops at the first full key list.
   */
  private List<KeyListEntry> keys(OP_CONTEXT ctx, Hash commit) throws ReferenceNotFoundException {
    Set<Key> seen = new HashSet<>();
    List<KeyListEntry> result = new ArrayList<>();
    for (Hash h = commit; !NO_ANCESTOR.equals(h); ) {
      CommitLogEntry e = fetchFromCommitLog(ctx, h);
      if (e == null) {
        throw commitNotFound(h);
      }
      for (KeyWithBytes p : e.getPuts()) {
        if (seen.add(p.getKey())) {
          result.add(KeyListEntry.of(p.getKey(), p.getContentId(), p.getType(), e.getHash()));
        }
      }
      seen.addAll(e.getDeletes());
      if (e.getKeyListDistance() == 0) {
        fullKeyList(ctx, e).stream().filter(k -> seen.add(k.getKey())).forEach(result::add);
        break;
      }
      h = e.getParents().get(0);
    }
    return result;
  }

  private List<KeyListEntry> fullKeyList(OP_CONTEXT ctx, CommitLogEntry entry) {
    // Embedded entries come first, then the keys of the entities in fetched order.
    List<KeyListEntry> all = new ArrayList<>(entry.getKeyList());
    if (!entry.getKeyListIds().isEmpty()) {
      fetchKeyLists(ctx, entry.getKeyListIds()).forEach(e -> all.addAll(e.getKeys()));
    }
    return all;
  }

  @Override
  public Stream<Difference> diff(Hash from, Hash to) throws ReferenceNotFoundException {
    // The union of keys on both sides is compared, and only keys whose content and state differ
    // are returned, in sorted order. A key present on one side only gets an empty Optional on the
    // other.
    Set<Key> allKeys = new HashSet<>();
    keys(from).forEach(k -> allKeys.add(k.getKey()));
    keys(to).forEach(k -> allKeys.add(k.getKey()));
    Map<Key, ContentAndState<ByteString>> fromValues = values(from, allKeys);
    Map<Key, ContentAndState<ByteString>> toValues = values(to, allKeys);
    return allKeys.stream()
        .sorted()
        .filter(k -> !Objects.equals(fromValues.get(k), toValues.get(k)))
        .map(
            k ->
                Difference.of(
                    k,
                    Optional.ofNullable(fromValues.get(k)),
                    Optional.ofNullable(toValues.get(k))));
  }

  // --- reference log

  private void addRefLog(
      OP_CONTEXT ctx,
      Changes changes,
      NamedRef ref,
      Hash commitHash,
      String operation,
      List<Hash> sourceHashes) {
    // Chains from an entry written earlier in this operation if there is one, otherwise from the
    // stored head.
    Hash parent = changes.refLogHead != null ? changes.refLogHead : fetchRefLogHead(ctx);
    // The direct parent comes first, then the parent's own list, cut to parentsPerRefLogEntry as
    // for commits.
    List<Hash> parents = new ArrayList<>();
    parents.add(parent);
    if (!NO_ANCESTOR.equals(parent)) {
      RefLog parentEntry = fetchFromRefLog(ctx, parent);
      if (parentEntry != null) {
        parents.addAll(parentEntry.getParents());
      }
    }
    parents = parents.subList(0, Math.min(parents.size(), config.getParentsPerRefLogEntry()));
    long time = micros(config.getClock().instant());
    MessageDigest digest = digest();
    digest.update(parent.asBytes().toByteArray());
    digest.update(ref.getName().getBytes(StandardCharsets.UTF_8));
    digest.update(operation.getBytes(StandardCharsets.UTF_8));
    digest.update(commitHash.asBytes().toByteArray());
    // The time is hashed in, so repeated identical operations get distinct ids.
    digest.update(Long.toString(time).getBytes(StandardCharsets.UTF_8));
    Hash id = Hash.of(ByteString.copyFrom(digest.digest()));
    writeRefLog(
        ctx,
        ImmutableRefLog.builder()
            .refLogId(id)
            .refName(ref.getName())
            .refType(ref instanceof TagName ? "Tag" : "Branch")
            .commitHash(commitHash)
            .parents(parents)
            .operationTime(time)
            .operation(operation)
            .sourceHashes(sourceHashes)
            .build());
    // Recorded in Changes so the backend can move the stored ref-log head together with the
    // references.
    changes.refLogHead = id;
  }

  @Override
  public Stream<RefLog> refLog(Hash offset) throws ReferenceNotFoundException {
    OP_CONTEXT ctx = readContext();
    // A null offset starts from the stored head.
    Hash start = offset != null ? offset : fetchRefLogHead(ctx);
    if (NO_ANCESTOR.equals(start)) {
      return Stream.empty();
    }
    RefLog first = fetchFromRefLog(ctx, start);
    if (first == null) {
      throw new ReferenceNotFoundException(
          String.format("Ref log entry '%s' not found", start.asString()));
    }
    // A lazy walk of first parents that ends after the entry whose parent is NO_ANCESTOR.
    return Stream.iterate(
        first,
        Objects::nonNull,
        e -> {
          Hash parent = e.getParents().get(0);
          return NO_ANCESTOR.equals(parent) ? null : fetchFromRefLog(ctx, parent);
        });
  }
}
