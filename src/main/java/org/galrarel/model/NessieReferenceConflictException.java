package org.galrarel.model;

/** A change conflicts with the state of a reference. */
public class NessieReferenceConflictException extends NessieConflictException {
  public NessieReferenceConflictException(String message) {
    super(message);
  }

  @Override
  public ErrorCode getErrorCode() {
    // Answered with 409, the status of REFERENCE_CONFLICT.
    return ErrorCode.REFERENCE_CONFLICT;
  }
}
