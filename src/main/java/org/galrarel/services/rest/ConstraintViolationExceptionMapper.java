/*
 * Answers bean-validation failures on request parameters or bodies with 400 BAD_REQUEST, and the
 * message lists every violation.
 */
package org.galrarel.services.rest;

import java.util.stream.Collectors;
import javax.inject.Singleton;
import javax.validation.ConstraintViolationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ErrorCode;

/** Answers a request that breaks a bean-validation constraint with 400. */
@Provider
@Singleton
public class ConstraintViolationExceptionMapper
    extends BaseExceptionMapper<ConstraintViolationException> {
  @Override
  public Response toResponse(ConstraintViolationException e) {
    // Each violation becomes "path: message". Sorting gives a stable text, e.g. "Bad Request (a:
    // must not be null, b: ...)".
    String message =
        e.getConstraintViolations().stream()
            .map(v -> v.getPropertyPath() + ": " + v.getMessage())
            .sorted()
            .collect(Collectors.joining(", "));
    return buildExceptionResponse(400, "Bad Request (" + message + ")", ErrorCode.BAD_REQUEST, e);
  }
}
