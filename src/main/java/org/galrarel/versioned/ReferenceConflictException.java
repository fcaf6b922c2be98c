package org.galrarel.versioned;

/** A change conflicts with the current state of a reference. */
public class ReferenceConflictException extends VersionStoreException {
  /**
   * Declared by every writing method of VersionStore, next to ReferenceNotFoundException.
   */
  public ReferenceConflictException(String message) {
    super(message);
  }
}
