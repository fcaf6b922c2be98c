/*
 * Binds the nessie.server settings to the ServerConfig getters through SmallRye config mapping;
 * unless set, the default branch is main and stack traces are not sent to clients.
 */
package org.galrarel.quarkus.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithName;
import org.galrarel.services.config.ServerConfig;

/** The server settings, {@code nessie.server.*}. */
@ConfigMapping(prefix = "nessie.server")
public interface QuarkusServerConfig extends ServerConfig {
  @Override
  @WithName("default-branch")
  @WithDefault("main")
  String getDefaultBranch();

  @Override
  @WithName("send-stacktrace-to-client")
  @WithDefault("false")
  boolean sendStacktraceToClient();
}
