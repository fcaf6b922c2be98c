/*
 * Base of the REST resources, holding the injected version store and server config and turning
 * request strings into store references. refInfo resolves a name, falling back to the default
 * branch, and hashOnRef picks a commit hash on that reference. change runs a store call and
 * rethrows the store's reference exceptions as the model's Nessie exceptions that the mappers
 * answer. Static helpers convert keys and references between the store and the model.
 */
package org.galrarel.services.rest;

import java.util.Optional;
import javax.inject.Inject;
import org.galrarel.model.Branch;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.NessieConflictException;
import org.galrarel.model.NessieNotFoundException;
import org.galrarel.model.NessieReferenceAlreadyExistsException;
import org.galrarel.model.NessieReferenceConflictException;
import org.galrarel.model.NessieReferenceNotFoundException;
import org.galrarel.model.Reference;
import org.galrarel.model.Tag;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Key;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.ReferenceAlreadyExistsException;
import org.galrarel.versioned.ReferenceConflictException;
import org.galrarel.versioned.ReferenceInfo;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.TagName;
import org.galrarel.versioned.VersionStore;

/** What the resources share: the store, the default branch and the reading of references. */
abstract class BaseResource {
  @Inject ServerConfig config;
  @Inject VersionStore<Content, CommitMeta, Content.Type> store;

  /** The named reference and its head, the default branch if none is given. */
  ReferenceInfo refInfo(String ref) throws NessieReferenceNotFoundException {
    try {
      // A null ref means the default branch, e.g. refInfo(null) looks up
      // config.getDefaultBranch(). Any other name is looked up as given.
      return store.getNamedRef(ref == null ? config.getDefaultBranch() : ref);
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    }
  }

  NamedRef namedRef(String ref) throws NessieReferenceNotFoundException {
    // Goes through refInfo, so an unknown name throws the same NessieReferenceNotFoundException.
    return refInfo(ref).getNamedRef();
  }

  /** The hash on the named reference: the given one if it is on it, else its head. */
  Hash hashOnRef(String ref, String hashOnRef) throws NessieReferenceNotFoundException {
    ReferenceInfo info = refInfo(ref);
    // With no hash given, the reference's current head is used.
    if (hashOnRef == null) {
      return info.getHash();
    }
    try {
      // The store resolves the given hash against the named reference. If it fails with
      // ReferenceNotFoundException, that is rethrown as NessieReferenceNotFoundException with the
      // same message.
      return store.hashOnReference(info.getNamedRef(), Optional.of(Hash.of(hashOnRef)));
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    }
  }

  /** Runs a change of the store, turning its exceptions into those the server answers with. */
  @FunctionalInterface
  interface StoreChange<R> {
    /**
     * May throw the store's checked reference exceptions, or a model not-found exception, which
     * change lets through unchanged.
     */
    R apply()
        throws ReferenceNotFoundException, ReferenceConflictException,
            NessieNotFoundException;
  }

  /**
   * Each store reference exception becomes its model counterpart with the same message. Anything
   * else thrown by apply, including NessieNotFoundException, reaches the caller as it is.
   */
  static <R> R change(StoreChange<R> change)
      throws NessieNotFoundException, NessieConflictException {
    try {
      return change.apply();
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    } catch (ReferenceAlreadyExistsException e) {
      throw new NessieReferenceAlreadyExistsException(e.getMessage());
    } catch (ReferenceConflictException e) {
      throw new NessieReferenceConflictException(e.getMessage());
    }
  }

  static Reference toReference(NamedRef ref, Hash hash) {
    // A TagName becomes a Tag and any other NamedRef a Branch, both carrying the hash's string
    // form.
    return ref instanceof TagName
        ? Tag.of(ref.getName(), hash.asString())
        : Branch.of(ref.getName(), hash.asString());
  }

  /**
   * Only the element list is copied across, so toKey and toContentKey undo each other, e.g. [db,
   * table] on both sides.
   */
  static Key toKey(ContentKey key) {
    return Key.of(key.getElements());
  }

  static ContentKey toContentKey(Key key) {
    return ContentKey.of(key.getElements());
  }
}
