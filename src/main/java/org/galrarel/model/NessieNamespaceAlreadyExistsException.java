package org.galrarel.model;

/** A namespace to be created exists already. */
public class NessieNamespaceAlreadyExistsException extends NessieConflictException {
  public NessieNamespaceAlreadyExistsException(String message) {
    super(message);
  }

  @Override
  public ErrorCode getErrorCode() {
    // Answered with 409, the status of NAMESPACE_ALREADY_EXISTS.
    return ErrorCode.NAMESPACE_ALREADY_EXISTS;
  }
}
