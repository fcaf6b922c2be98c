/*
 * Reports a missing namespace with code NAMESPACE_NOT_FOUND, which getStatus turns into HTTP 404.
 */
package org.galrarel.model;

/** A namespace does not exist. */
public class NessieNamespaceNotFoundException extends NessieNotFoundException {
  public NessieNamespaceNotFoundException(String message) {
    super(message);
  }

  @Override
  public ErrorCode getErrorCode() {
    return ErrorCode.NAMESPACE_NOT_FOUND;
  }
}
