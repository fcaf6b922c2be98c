/*
 * Runs the shared backend jobs with the ROCKS store, whose database path is a newly created
 * temporary directory, so each start begins empty.
 */
package org.galrarel.server;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

/** The core jobs on {@code nessie.version.store.type=ROCKS}, in a temporary folder. */
@QuarkusTest
@TestProfile(RocksBackendTest.Profile.class)
public class RocksBackendTest extends AbstractBackendTest {
  /** ROCKS at a new temporary path. */
  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      try {
        // Each call creates a new directory, so the store never reopens data from an earlier run.
        return Map.of(
            "nessie.version.store.type", "ROCKS",
            "nessie.version.store.rocks.db-path",
            Files.createTempDirectory("nessie-rocks").toString());
      } catch (IOException e) {
        // getConfigOverrides declares no checked exceptions, so the IOException is wrapped.
        throw new UncheckedIOException(e);
      }
    }
  }
}
