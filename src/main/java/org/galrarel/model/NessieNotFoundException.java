package org.galrarel.model;

/** Something named in the request does not exist. */
public abstract class NessieNotFoundException extends BaseNessieClientServerException {
  /**
   * Abstract: subclasses pick the code, and every not-found code maps to 404.
   */
  public NessieNotFoundException(String message) {
    super(message);
  }
}
