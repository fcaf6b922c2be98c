/*
 * Starts the server with the version-store metrics switched off and stack traces sent to clients,
 * then checks both effects. The metrics output must have no version-store timer even after a store
 * call. A 404 for an unknown reference must include the server's stack trace, which
 * RestApiTest.errors shows to be null with the defaults.
 */
package org.galrarel.server;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * With {@code nessie.version.store.metrics.enable=false} the store is not timed; with {@code
 * nessie.server.send-stacktrace-to-client=true} errors carry the server's stack trace.
 */
@QuarkusTest
@TestProfile(MetricsOffTest.Profile.class)
public class MetricsOffTest {
  /** Metrics off, stack traces on. */
  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of(
          "nessie.version.store.metrics.enable", "false",
          "nessie.server.send-stacktrace-to-client", "true");
    }
  }

  @Test
  void noVersionStoreTimers() {
    // Makes a store call first, so the missing timer shows that timing is off and not merely that
    // nothing has run yet.
    given().get("/api/v1/trees").then().statusCode(200);
    given().get("/q/metrics").then().statusCode(200)
        .body(not(containsString("nessie_versionstore_request")));
  }

  @Test
  void errorsCarryStackTrace() {
    // The trace text must name the exception behind the 404 for the missing reference.
    given().get("/api/v1/trees/tree/nosuch").then().statusCode(404)
        .body("serverStackTrace", containsString("NessieReferenceNotFoundException"));
  }
}
