/*
 * Maps the /trees REST calls onto the version store: reads list references, logs and keys, while
 * changes create, assign, delete, commit, merge and transplant. Each change builds its store call
 * inside a lambda passed to change, resolving hashes with Hash.of or hashOnRef and optional
 * expected hashes with hash. Store results are turned into model references, branches and
 * responses, and the paged log reads one commit more than the page to set hasMore and the token.
 */
package org.galrarel.services.rest;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import org.galrarel.model.Branch;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.ImmutableCommitMeta;
import org.galrarel.model.ImmutableEntriesResponse;
import org.galrarel.model.ImmutableEntry;
import org.galrarel.model.ImmutableLogEntry;
import org.galrarel.model.ImmutableLogResponse;
import org.galrarel.model.ImmutableReferencesResponse;
import org.galrarel.model.LogResponse;
import org.galrarel.model.Merge;
import org.galrarel.model.NessieConflictException;
import org.galrarel.model.NessieNotFoundException;
import org.galrarel.model.NessieReferenceNotFoundException;
import org.galrarel.model.Operation;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.ReferencesResponse;
import org.galrarel.model.Transplant;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Commit;
import org.galrarel.versioned.Delete;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.Put;
import org.galrarel.versioned.ReferenceInfo;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.TagName;
import org.galrarel.versioned.Unchanged;

/** {@code /trees}: branches and tags, commits, logs and keys. */
@Path("trees")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class RestTreeResource extends BaseResource {
  /**
   * Page size of getCommitLog when maxRecords is missing, zero or negative.
   */
  private static final int DEFAULT_MAX_RECORDS = 250;

  @GET
  public ReferencesResponse getAllReferences() {
    // The try block closes the reference stream once it is collected; every reference goes into
    // one response, so hasMore is always false.
    try (Stream<ReferenceInfo> refs = store.getNamedRefs()) {
      return ImmutableReferencesResponse.builder()
          .references(
              refs.map(r -> toReference(r.getNamedRef(), r.getHash()))
                  .collect(Collectors.toList()))
          .hasMore(false)
          .build();
    }
  }

  @GET
  @Path("tree")
  public Branch getDefaultBranch() throws NessieNotFoundException {
    // Looks up the configured default branch by name through getReferenceByName and casts the
    // result to Branch.
    return (Branch) getReferenceByName(config.getDefaultBranch());
  }

  @GET
  @Path("tree/{ref}")
  public Reference getReferenceByName(@PathParam("ref") String ref)
      throws NessieNotFoundException {
    // Resolves the name with refInfo and returns the reference at the hash refInfo reports.
    ReferenceInfo info = refInfo(ref);
    return toReference(info.getNamedRef(), info.getHash());
  }

  /** Creates a branch or tag at the body's hash, which must be on {@code sourceRefName} if given. */
  @POST
  @Path("tree")
  public Reference createReference(
      @QueryParam("sourceRefName") String sourceRefName, @NotNull @Valid Reference reference)
      throws NessieNotFoundException, NessieConflictException {
    // Only TAG gives a tag name; every other type, a missing one included, gives a branch name.
    NamedRef ref =
        reference.getType() == Reference.ReferenceType.TAG
            ? TagName.of(reference.getName())
            : BranchName.of(reference.getName());
    return change(
        () -> {
          Hash target;
          // With sourceRefName, the body's hash is resolved against that reference by hashOnRef.
          // Otherwise the body's hash is parsed as it is, and with no hash at all the reference
          // starts at the store's no-ancestor hash.
          if (sourceRefName != null) {
            target = hashOnRef(sourceRefName, reference.getHash());
          } else if (reference.getHash() != null) {
            target = Hash.of(reference.getHash());
          } else {
            target = store.noAncestorHash();
          }
          // The hash returned by create is the one the returned Reference carries.
          return toReference(ref, store.create(ref, Optional.of(target)));
        });
  }

  /**
   * Same mapping as createReference: TAG gives a tag name, any other type a branch name.
   */
  private static NamedRef toNamedRef(Reference.ReferenceType type, String name) {
    return type == Reference.ReferenceType.TAG ? TagName.of(name) : BranchName.of(name);
  }

  /**
   * An absent query value gives an empty Optional; a present one is parsed and throws
   * IllegalArgumentException unless it is non-empty, even-length hex.
   */
  private static Optional<Hash> hash(String hash) {
    return Optional.ofNullable(hash).map(Hash::of);
  }

  /** Points the branch or tag at the body's hash. */
  @PUT
  @Path("{referenceType}/{ref}")
  public void assignReference(
      @PathParam("referenceType") Reference.ReferenceType referenceType,
      @PathParam("ref") String ref,
      @QueryParam("expectedHash") String expectedHash,
      @NotNull @Valid Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    change(
        () -> {
          // The target is resolved on the body's own reference name and hash; the path's ref only
          // names the reference being moved.
          Hash target = hashOnRef(assignTo.getName(), assignTo.getHash());
          store.assign(toNamedRef(referenceType, ref), hash(expectedHash), target);
          return null;
        });
  }

  @DELETE
  @Path("{referenceType}/{ref}")
  public void deleteReference(
      @PathParam("referenceType") Reference.ReferenceType referenceType,
      @PathParam("ref") String ref,
      @QueryParam("expectedHash") String expectedHash)
      throws NessieNotFoundException, NessieConflictException {
    change(
        () -> {
          store.delete(toNamedRef(referenceType, ref), hash(expectedHash));
          return null;
        });
  }

  /** Commits the operations; conflicts if a key they touch changed since {@code expectedHash}. */
  @POST
  @Path("branch/{branchName}/commit")
  public Branch commitMultipleOperations(
      @PathParam("branchName") String branchName,
      @QueryParam("expectedHash") String expectedHash,
      @NotNull @Valid Operations operations)
      throws NessieNotFoundException, NessieConflictException {
    // Converts the model operations into store operations in request order before anything reaches
    // the store.
    List<org.galrarel.versioned.Operation<Content>> ops = new ArrayList<>();
    for (Operation op : operations.getOperations()) {
      if (op instanceof Operation.Put) {
        Operation.Put put = (Operation.Put) op;
        Content content = put.getContent();
        // Content without an id gets a random UUID string as its id before it is handed to the
        // store.
        if (content.getId() == null) {
          content = content.withId(UUID.randomUUID().toString());
        }
        // The expected content is passed on as the Put's expected value and may be null.
        ops.add(Put.of(toKey(op.getKey()), content, put.getExpectedContent()));
      } else if (op instanceof Operation.Delete) {
        ops.add(Delete.of(toKey(op.getKey())));
      } else {
        // Any operation that is neither a Put nor a Delete becomes an Unchanged for its key.
        ops.add(Unchanged.of(toKey(op.getKey())));
      }
    }
    // One clock reading serves as the commit time and, when the caller gave no author time, as the
    // author time too, so the two are then equal.
    Instant now = Instant.now();
    CommitMeta given = operations.getCommitMeta();
    CommitMeta meta =
        ImmutableCommitMeta.builder()
            .from(given)
            .commitTime(now)
            .authorTime(given.getAuthorTime() != null ? given.getAuthorTime() : now)
            .build();
    Hash hash =
        change(() -> store.commit(BranchName.of(branchName), hash(expectedHash), meta, ops));
    return Branch.of(branchName, hash.asString());
  }

  @POST
  @Path("branch/{branchName}/merge")
  public void mergeRefIntoBranch(
      @PathParam("branchName") String branchName,
      @QueryParam("expectedHash") String expectedHash,
      @NotNull @Valid Merge merge)
      throws NessieNotFoundException, NessieConflictException {
    change(
        () -> {
          // The source hash is resolved against the from-reference first, and then the store
          // merges it into the named branch.
          Hash from = hashOnRef(merge.getFromRefName(), merge.getFromHash());
          store.merge(from, BranchName.of(branchName), hash(expectedHash));
          return null;
        });
  }

  @POST
  @Path("branch/{branchName}/transplant")
  public void transplantCommitsIntoBranch(
      @PathParam("branchName") String branchName,
      @QueryParam("expectedHash") String expectedHash,
      @NotNull @Valid Transplant transplant)
      throws NessieNotFoundException, NessieConflictException {
    change(
        () -> {
          List<Hash> hashes = new ArrayList<>();
          // Each hash is resolved against the from-reference, and the list keeps the request's
          // order for the store.
          for (String h : transplant.getHashesToTransplant()) {
            hashes.add(hashOnRef(transplant.getFromRefName(), h));
          }
          store.transplant(BranchName.of(branchName), hash(expectedHash), hashes);
          return null;
        });
  }

  /** A page of the log, newest first; {@code pageToken} is the hash the page starts at. */
  @GET
  @Path("tree/{ref}/log")
  public LogResponse getCommitLog(
      @PathParam("ref") String ref,
      @QueryParam("hashOnRef") String hashOnRef,
      @QueryParam("maxRecords") Integer maxRecords,
      @QueryParam("pageToken") String pageToken)
      throws NessieNotFoundException {
    // pageToken takes precedence over hashOnRef, so a later page resumes at the commit the
    // previous page stopped before; either way the hash goes through hashOnRef for ref.
    Hash start = hashOnRef(ref, pageToken != null ? pageToken : hashOnRef);
    int max = maxRecords != null && maxRecords > 0 ? maxRecords : DEFAULT_MAX_RECORDS;
    List<Commit<CommitMeta>> commits;
    try (Stream<Commit<CommitMeta>> log = store.getCommits(start)) {
      // Reads one commit past the page: with max 2 and a longer log, three are held, two are
      // returned and the third's hash becomes the token.
      commits = log.limit(max + 1L).collect(Collectors.toList());
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    }
    ImmutableLogResponse.Builder response = ImmutableLogResponse.builder();
    // Each commit's metadata is copied with its own hash filled in, and its parent hash is added
    // as hex.
    commits.stream()
        .limit(max)
        .forEach(
            c ->
                response.addLogEntries(
                    ImmutableLogEntry.builder()
                        .commitMeta(
                            ImmutableCommitMeta.builder()
                                .from(c.getCommitMeta())
                                .hash(c.getHash().asString())
                                .build())
                        .parentCommitHash(c.getParentHash().asString())
                        .build()));
    boolean hasMore = commits.size() > max;
    return response
        .hasMore(hasMore)
        .token(hasMore ? commits.get(max).getHash().asString() : null)
        .build();
  }

  @GET
  @Path("tree/{ref}/entries")
  public EntriesResponse getEntries(
      @PathParam("ref") String ref, @QueryParam("hashOnRef") String hashOnRef)
      throws NessieNotFoundException {
    Hash hash = hashOnRef(ref, hashOnRef);
    ImmutableEntriesResponse.Builder response = ImmutableEntriesResponse.builder();
    try (Stream<org.galrarel.versioned.KeyEntry<Content.Type>> keys = store.getKeys(hash)) {
      // Sorts with Key.compareTo, so [a] comes before [a, b], which comes before [b]; the cast
      // assumes the store's entry types are Content.Type values.
      keys.sorted((a, b) -> a.getKey().compareTo(b.getKey()))
          .forEach(
              k ->
                  response.addEntries(
                      ImmutableEntry.builder()
                          .type((Content.Type) k.getType())
                          .name(toContentKey(k.getKey()))
                          .build()));
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    }
    // Every key is returned in one response, so hasMore is always false.
    return response.hasMore(false).build();
  }
}
