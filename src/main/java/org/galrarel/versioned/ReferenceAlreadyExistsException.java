package org.galrarel.versioned;

/** A named reference to be created exists already. */
public class ReferenceAlreadyExistsException extends ReferenceConflictException {
  /**
   * This is a conflict subtype, so catching ReferenceConflictException also catches it.
   */
  public ReferenceAlreadyExistsException(String message) {
    super(message);
  }
}
