package org.galrarel.services.config;

/** Settings of the Nessie server. */
public interface ServerConfig {
  /** The branch used when a request names no reference. */
  String getDefaultBranch();

  /** Whether error responses carry the server's stack trace. */
  boolean sendStacktraceToClient();
}
