package org.galrarel.model;

/** The request conflicts with the current state. */
public abstract class NessieConflictException extends BaseNessieClientServerException {
  /**
   * Abstract: each subclass fixes its code, and every code shown for these answers 409.
   */
  public NessieConflictException(String message) {
    super(message);
  }
}
