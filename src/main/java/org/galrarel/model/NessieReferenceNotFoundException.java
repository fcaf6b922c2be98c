package org.galrarel.model;

/** A reference or commit does not exist. */
public class NessieReferenceNotFoundException extends NessieNotFoundException {
  public NessieReferenceNotFoundException(String message) {
    super(message);
  }

  @Override
  public ErrorCode getErrorCode() {
    // Answered with 404, the status of REFERENCE_NOT_FOUND.
    return ErrorCode.REFERENCE_NOT_FOUND;
  }
}
