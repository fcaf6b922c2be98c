package org.galrarel.versioned;

/** Base of the checked exceptions a {@link VersionStore} throws. */
public class VersionStoreException extends Exception {
  /**
   * Only a message is kept; no constructor takes a cause.
   */
  public VersionStoreException(String message) {
    super(message);
  }
}
