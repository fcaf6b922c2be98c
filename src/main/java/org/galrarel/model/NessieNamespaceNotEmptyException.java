package org.galrarel.model;

/** A namespace to be deleted still has keys under it. */
public class NessieNamespaceNotEmptyException extends NessieConflictException {
  public NessieNamespaceNotEmptyException(String message) {
    super(message);
  }

  @Override
  public ErrorCode getErrorCode() {
    // Answered with 409, the status of NAMESPACE_NOT_EMPTY.
    return ErrorCode.NAMESPACE_NOT_EMPTY;
  }
}
