package org.galrarel.versioned;

/** A named reference or a commit does not exist. */
public class ReferenceNotFoundException extends VersionStoreException {
  /**
   * The REST resources rethrow it as NessieReferenceNotFoundException and keep the message.
   */
  public ReferenceNotFoundException(String message) {
    super(message);
  }
}
