/*
 * Keeps each namespace as content under its own key on a branch and serves create, read, delete
 * and list. Every call first pins the reference's head with hashOnRef and reads at that hash.
 * Commits pass the same hash as the expected head. change() rethrows store reference failures as
 * the model's not-found or conflict exceptions.
 */
package org.galrarel.services.rest;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.validation.constraints.NotNull;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.GetNamespacesResponse;
import org.galrarel.model.ImmutableGetNamespacesResponse;
import org.galrarel.model.Namespace;
import org.galrarel.model.NessieConflictException;
import org.galrarel.model.NessieNamespaceAlreadyExistsException;
import org.galrarel.model.NessieNamespaceNotEmptyException;
import org.galrarel.model.NessieNamespaceNotFoundException;
import org.galrarel.model.NessieNotFoundException;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Delete;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Key;
import org.galrarel.versioned.KeyEntry;
import org.galrarel.versioned.Put;

/** {@code /namespaces}: namespaces, kept as {@code NAMESPACE} content committed on a branch. */
@Path("namespaces")
@Produces(MediaType.APPLICATION_JSON)
public class RestNamespaceResource extends BaseResource {

  /**
   * Wrapped in change() so a store ReferenceNotFoundException comes back as the model exception.
   * The result is empty when nothing of any type is stored under the namespace key.
   */
  private Optional<Content> content(Hash hash, Namespace namespace)
      throws NessieNotFoundException, NessieConflictException {
    return change(() -> store.getValue(hash, toKey(namespace.toContentKey())));
  }

  @PUT
  @Path("namespace/{ref}/{name}")
  public Namespace createNamespace(
      @PathParam("ref") String ref, @NotNull @PathParam("name") Namespace namespace)
      throws NessieNotFoundException, NessieConflictException {
    // This head is where existence is checked, and it is also the expected hash of the commit
    // below.
    Hash head = hashOnRef(ref, null);
    // Any content under the key counts, not only a namespace, so a table stored under the same key
    // also blocks creation.
    if (content(head, namespace).isPresent()) {
      throw new NessieNamespaceAlreadyExistsException(
          String.format("Namespace '%s' already exists", namespace.name()));
    }
    // The copy gets a fresh random UUID id before the commit, and the caller receives that copy,
    // not the request's namespace.
    Namespace created = (Namespace) namespace.withId(UUID.randomUUID().toString());
    // A single Put under the namespace key, with a commit message that names the namespace.
    change(
        () ->
            store.commit(
                BranchName.of(ref),
                Optional.of(head),
                CommitMeta.fromMessage("create namespace " + namespace.name()),
                List.of(Put.of(toKey(namespace.toContentKey()), created))));
    return created;
  }

  @GET
  @Path("namespace/{ref}/{name}")
  public Namespace getNamespace(
      @PathParam("ref") String ref, @NotNull @PathParam("name") Namespace namespace)
      throws NessieNotFoundException, NessieConflictException {
    Optional<Content> content = content(hashOnRef(ref, null), namespace);
    // A key that holds some other content type is also reported as a missing namespace.
    if (content.isEmpty() || !(content.get() instanceof Namespace)) {
      throw new NessieNamespaceNotFoundException(
          String.format("Namespace '%s' does not exist", namespace.name()));
    }
    return (Namespace) content.get();
  }

  /** Deletes the namespace; conflicts while keys stand under it. */
  @DELETE
  @Path("namespace/{ref}/{name}")
  public void deleteNamespace(
      @PathParam("ref") String ref, @NotNull @PathParam("name") Namespace namespace)
      throws NessieNotFoundException, NessieConflictException {
    Hash head = hashOnRef(ref, null);
    // Called only for its check, which throws NessieNamespaceNotFoundException when the key holds
    // no namespace.
    getNamespace(ref, namespace);
    List<String> elements = namespace.getElements();
    boolean empty;
    try (Stream<KeyEntry<Content.Type>> keys = change(() -> store.getKeys(head))) {
      // A key lies inside the namespace when it is strictly longer and starts with all the
      // namespace's elements. For namespace [a, b], key [a, b, t] counts, while [a, b] itself and
      // [a, bc] do not.
      empty =
          keys.map(k -> k.getKey().getElements())
              .noneMatch(k -> k.size() > elements.size() && k.subList(0, elements.size()).equals(elements));
    }
    if (!empty) {
      throw new NessieNamespaceNotEmptyException(
          String.format("Namespace '%s' is not empty", namespace.name()));
    }
    Key key = toKey(namespace.toContentKey());
    // Removes only the namespace key, at the same head the emptiness check read.
    change(
        () ->
            store.commit(
                BranchName.of(ref),
                Optional.of(head),
                CommitMeta.fromMessage("delete namespace " + namespace.name()),
                List.of(Delete.of(key))));
  }

  /** The namespaces on the reference whose elements start with those of {@code name}. */
  @GET
  @Path("{ref}")
  public GetNamespacesResponse getNamespaces(
      @PathParam("ref") String ref, @QueryParam("name") Namespace name)
      throws NessieNotFoundException, NessieConflictException {
    Hash head = hashOnRef(ref, null);
    // With no name the prefix is empty, every key matches it, and all namespaces are listed.
    List<String> prefix = name == null ? List.of() : name.getElements();
    List<Key> keys;
    try (Stream<KeyEntry<Content.Type>> entries = change(() -> store.getKeys(head))) {
      // Keeps namespace-typed keys whose leading elements equal the prefix, and the namespace
      // itself passes because equal length is allowed. For prefix [a], keys [a] and [a, b] are
      // kept and [b] is not. The result is sorted by Key's natural order.
      keys =
          entries
              .filter(k -> k.getType() == Content.Type.NAMESPACE)
              .map(KeyEntry::getKey)
              .filter(
                  k ->
                      k.getElements().size() >= prefix.size()
                          && k.getElements().subList(0, prefix.size()).equals(prefix))
              .sorted()
              .collect(Collectors.toList());
    }
    // One batch read at the same head. The cast relies on the type filter above, so every value is
    // a Namespace.
    Map<Key, Content> values = change(() -> store.getValues(head, keys));
    return ImmutableGetNamespacesResponse.builder()
        .namespaces(
            keys.stream().map(k -> (Namespace) values.get(k)).collect(Collectors.toList()))
        .build();
  }
}
