/*
 * Catch-all mapper for any Exception without a more specific mapper. Model exceptions keep the
 * status and ErrorCode they carry, and IllegalArgumentException becomes 400 BAD_REQUEST. Anything
 * else is logged and answered with 500 and UNKNOWN.
 */
package org.galrarel.services.rest;

import javax.inject.Singleton;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.BaseNessieClientServerException;
import org.galrarel.model.ErrorCode;
import org.jboss.logging.Logger;

/** Answers the Nessie exceptions with their status and error code, bad arguments with 400, the rest with 500. */
@Provider
@Singleton
public class NessieExceptionMapper extends BaseExceptionMapper<Exception> {
  private static final Logger LOGGER = Logger.getLogger(NessieExceptionMapper.class);

  @Override
  public Response toResponse(Exception e) {
    if (e instanceof BaseNessieClientServerException) {
      BaseNessieClientServerException ex = (BaseNessieClientServerException) e;
      return buildExceptionResponse(ex.getStatus(), ex.getMessage(), ex.getErrorCode(), e);
    }
    if (e instanceof IllegalArgumentException) {
      return buildExceptionResponse(400, e.getMessage(), ErrorCode.BAD_REQUEST, e);
    }
    // Only this branch logs. The message sent is e.toString(), the class name followed by the
    // message.
    LOGGER.warn("Unhandled exception returned as HTTP/500 to client", e);
    return buildExceptionResponse(500, e.toString(), ErrorCode.UNKNOWN, e);
  }
}
