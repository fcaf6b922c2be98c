package org.galrarel.server;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.Map;
import java.util.UUID;

/**
 * The core jobs on {@code nessie.version.store.type=TRANSACTIONAL}, against the local PostgreSQL
 * that {@code .ci/run} starts (database, user and password {@code nessie}), in a new repository.
 */
@QuarkusTest
@TestProfile(TxBackendTest.Profile.class)
public class TxBackendTest extends AbstractBackendTest {
  /** TRANSACTIONAL on the local PostgreSQL, {@code NESSIE_TEST_JDBC_URL} if set. */
  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      // NESSIE_TEST_JDBC_URL replaces only the URL; user and password stay nessie.
      String url = System.getenv("NESSIE_TEST_JDBC_URL");
      return Map.of(
          "nessie.version.store.type", "TRANSACTIONAL",
          "nessie.version.store.advanced.repository-id", "test-" + UUID.randomUUID(),
          "quarkus.datasource.jdbc.url",
          url != null ? url : "jdbc:postgresql://localhost:5432/nessie",
          "quarkus.datasource.username", "nessie",
          "quarkus.datasource.password", "nessie");
    }
  }
}
