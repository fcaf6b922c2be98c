package org.galrarel.model;

/** A reference to be created exists already. */
public class NessieReferenceAlreadyExistsException extends NessieConflictException {
  public NessieReferenceAlreadyExistsException(String message) {
    super(message);
  }

  @Override
  public ErrorCode getErrorCode() {
    // Answered with 409, the status of REFERENCE_ALREADY_EXISTS.
    return ErrorCode.REFERENCE_ALREADY_EXISTS;
  }
}
