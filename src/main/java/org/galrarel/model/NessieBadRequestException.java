package org.galrarel.model;

/** The request is malformed. */
public class NessieBadRequestException extends BaseNessieClientServerException {
  public NessieBadRequestException(String message) {
    super(message);
  }

  @Override
  public ErrorCode getErrorCode() {
    return ErrorCode.BAD_REQUEST;
  }
}
