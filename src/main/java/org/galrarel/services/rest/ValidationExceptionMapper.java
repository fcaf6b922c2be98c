package org.galrarel.services.rest;

import javax.inject.Singleton;
import javax.validation.ValidationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ErrorCode;

/** Answers a failure of bean validation itself, not of a request, with 500. */
@Provider
@Singleton
public class ValidationExceptionMapper extends BaseExceptionMapper<ValidationException> {
  @Override
  public Response toResponse(ValidationException e) {
    // The answer is always 500 with ErrorCode.UNKNOWN, whatever the exception says.
    return buildExceptionResponse(500, e.getMessage(), ErrorCode.UNKNOWN, e);
  }
}
