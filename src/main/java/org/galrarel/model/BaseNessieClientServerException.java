package org.galrarel.model;

/** An error that the server answers with the status of its {@link ErrorCode}. */
public abstract class BaseNessieClientServerException extends Exception {
  protected BaseNessieClientServerException(String message) {
    super(message);
  }

  public abstract ErrorCode getErrorCode();

  /**
   * The status comes from the error code, so a subclass only picks its code.
   */
  public int getStatus() {
    return getErrorCode().httpStatus();
  }
}
