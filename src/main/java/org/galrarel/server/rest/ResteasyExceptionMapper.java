package org.galrarel.server.rest;

import javax.inject.Singleton;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ErrorCode;
import org.galrarel.services.rest.BaseExceptionMapper;

/** Answers RESTEasy's own errors, such as an unknown path, with a {@code NessieError} body. */
@Provider
@Singleton
public class ResteasyExceptionMapper extends BaseExceptionMapper<WebApplicationException> {
  @Override
  public Response toResponse(WebApplicationException e) {
    int status = e.getResponse().getStatus();
    // The original status is kept. Only 400 gets a specific error code; 404, 405 and the rest are
    // UNKNOWN.
    return buildExceptionResponse(
        status, e.getMessage(), status == 400 ? ErrorCode.BAD_REQUEST : ErrorCode.UNKNOWN, e);
  }
}
