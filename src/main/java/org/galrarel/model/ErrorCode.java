/*
 * Pairs each error code with the HTTP status that answers it; several codes share 404 or 409, so
 * the status alone does not tell the code.
 */
package org.galrarel.model;

/** What went wrong, as error responses name it. */
public enum ErrorCode {
  UNKNOWN(500),
  BAD_REQUEST(400),
  REFERENCE_NOT_FOUND(404),
  CONTENT_NOT_FOUND(404),
  NAMESPACE_NOT_FOUND(404),
  REFERENCE_CONFLICT(409),
  REFERENCE_ALREADY_EXISTS(409),
  NAMESPACE_ALREADY_EXISTS(409),
  NAMESPACE_NOT_EMPTY(409);

  private final int httpStatus;

  ErrorCode(int httpStatus) {
    this.httpStatus = httpStatus;
  }

  public int httpStatus() {
    return httpStatus;
  }
}
