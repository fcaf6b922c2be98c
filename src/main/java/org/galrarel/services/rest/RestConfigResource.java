/*
 * Serves GET /config. The JSON response holds the default branch from the server config and the
 * highest supported API version, fixed at 1.
 */
package org.galrarel.services.rest;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import org.galrarel.model.ImmutableNessieConfiguration;
import org.galrarel.model.NessieConfiguration;
import org.galrarel.services.config.ServerConfig;

/** {@code /config}: the server's settings that clients read. */
@Path("config")
public class RestConfigResource {
  @Inject ServerConfig config;

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public NessieConfiguration getConfig() {
    return ImmutableNessieConfiguration.builder()
        .defaultBranch(config.getDefaultBranch())
        .maxSupportedApiVersion(1)
        .build();
  }
}
