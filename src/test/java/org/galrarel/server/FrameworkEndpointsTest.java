/*
 * Checks the pieces the server carries besides the REST API: timers around version-store calls in
 * the metrics output, the web UI page served for browser paths, and the health, OpenAPI and
 * Swagger UI endpoints under /q, all on the default configuration.
 */
package org.galrarel.server;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;

import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

/** The version-store timers, the web UI's paths and the framework endpoints under /q. */
@QuarkusTest
public class FrameworkEndpointsTest {

  @Test
  void metricsShowVersionStoreTimers() {
    // Lists references first so the version store has served getNamedRefs and its timer has a
    // count to show in the metrics.
    given().get("/api/v1/trees").then().statusCode(200);
    given()
        .get("/q/metrics")
        .then()
        .statusCode(200)
        .body(containsString("nessie_versionstore_request_seconds_count{request=\"getNamedRefs\""));
  }

  @Test
  void uiPathsServeThePage() {
    // Even an unknown path such as /notfound returns the UI page with 200. The check on /api/v1
    // right after it shows that API paths still reach the REST resources.
    for (String path : new String[] {"/", "/tree/main", "/content/main/db.t", "/notfound"}) {
      given().get(path).then().statusCode(200).body(containsString("<title>Nessie</title>"));
    }
    given().get("/api/v1/trees/tree/main").then().statusCode(200).body("name", equalTo("main"));
  }

  @Test
  void frameworkEndpointsAnswer() {
    for (String path : new String[] {"/q/health/live", "/q/health/ready", "/q/openapi", "/q/swagger-ui/"}) {
      given().get(path).then().statusCode(200);
    }
  }
}
