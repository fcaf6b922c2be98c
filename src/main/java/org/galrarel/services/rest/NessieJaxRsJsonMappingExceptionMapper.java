package org.galrarel.services.rest;

import com.fasterxml.jackson.databind.JsonMappingException;
import javax.inject.Singleton;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ErrorCode;

/** Answers a JSON body that does not fit the expected type with 400. */
@Provider
@Singleton
public class NessieJaxRsJsonMappingExceptionMapper
    extends BaseExceptionMapper<JsonMappingException> {
  @Override
  public Response toResponse(JsonMappingException e) {
    // A mapper for this closer type takes precedence over the one for Exception, so a wrongly
    // typed body gets 400 rather than 500.
    return buildExceptionResponse(400, e.getMessage(), ErrorCode.BAD_REQUEST, e);
  }
}
