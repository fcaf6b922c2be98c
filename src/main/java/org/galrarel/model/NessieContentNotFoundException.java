package org.galrarel.model;

/** No content stands under a key. */
public class NessieContentNotFoundException extends NessieNotFoundException {
  public NessieContentNotFoundException(String message) {
    super(message);
  }

  @Override
  public ErrorCode getErrorCode() {
    // Answered with 404, the status of CONTENT_NOT_FOUND.
    return ErrorCode.CONTENT_NOT_FOUND;
  }
}
