/*
 * Answers a request body that Jackson cannot parse as JSON with 400 BAD_REQUEST, using the
 * parser's text as the message.
 */
package org.galrarel.services.rest;

import com.fasterxml.jackson.core.JsonParseException;
import javax.inject.Singleton;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ErrorCode;

/** Answers a body that is not JSON with 400. */
@Provider
@Singleton
public class NessieJaxRsJsonParseExceptionMapper extends BaseExceptionMapper<JsonParseException> {
  @Override
  public Response toResponse(JsonParseException e) {
    return buildExceptionResponse(400, e.getMessage(), ErrorCode.BAD_REQUEST, e);
  }
}
