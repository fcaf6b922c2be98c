/*
 * Shared base of the exception mappers. Subclasses choose the status, message and ErrorCode, and
 * buildExceptionResponse wraps them in an ImmutableNessieError JSON body. The body also holds the
 * status's reason phrase and, when the server config asks for it, the stack trace.
 */
package org.galrarel.services.rest;

import java.io.PrintWriter;
import java.io.StringWriter;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import org.galrarel.model.ErrorCode;
import org.galrarel.model.ImmutableNessieError;
import org.galrarel.services.config.ServerConfig;

/** Answers an exception with a {@code NessieError} JSON body. */
public abstract class BaseExceptionMapper<T extends Throwable> implements ExceptionMapper<T> {
  /**
   * Resolved through get() on each response, not when the mapper is built.
   */
  @Inject Instance<ServerConfig> serverConfig;

  protected Response buildExceptionResponse(
      int status, String message, ErrorCode errorCode, Throwable e) {
    String stackTrace = null;
    // The trace is printed into a string only when configured; otherwise serverStackTrace stays
    // null.
    if (serverConfig.get().sendStacktraceToClient()) {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      stackTrace = sw.toString();
    }
    // fromStatusCode returns null for a code outside Response.Status, e.g. 418, and the reason
    // then becomes an empty string.
    Response.StatusType statusType = Response.Status.fromStatusCode(status);
    return Response.status(status)
        .entity(
            ImmutableNessieError.builder()
                .message(message == null ? "" : message)
                .status(status)
                .reason(statusType != null ? statusType.getReasonPhrase() : "")
                .errorCode(errorCode)
                .serverStackTrace(stackTrace)
                .build())
        .type(MediaType.APPLICATION_JSON_TYPE)
        .build();
  }
}
