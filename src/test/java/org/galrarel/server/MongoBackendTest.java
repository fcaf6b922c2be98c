/*
 * Runs the shared backend jobs with the MONGO store against mongo-java-server. MongoResource
 * starts the server before Quarkus boots and hands back a connection string for the bound port.
 * The memory backend keeps all data on the heap, so nothing outlives the test run and stop shuts
 * the server down.
 */
package org.galrarel.server;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;
import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.net.InetSocketAddress;
import java.util.Map;

/** The core jobs on {@code nessie.version.store.type=MONGO}, against mongo-java-server in memory. */
@QuarkusTest
@TestProfile(MongoBackendTest.Profile.class)
@QuarkusTestResource(value = MongoBackendTest.MongoResource.class, restrictToAnnotatedClass = true)
public class MongoBackendTest extends AbstractBackendTest {
  /** MONGO. */
  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      // Selects the Mongo store; the connection string comes from MongoResource.
      return Map.of("nessie.version.store.type", "MONGO");
    }
  }

  /** Starts mongo-java-server on a free local port and points the client at it. */
  public static class MongoResource implements QuarkusTestResourceLifecycleManager {
    private MongoServer server;

    @Override
    public Map<String, String> start() {
      server = new MongoServer(new MemoryBackend());
      // bind() without arguments lets the server pick its address; only the port it returns goes
      // into the connection string.
      InetSocketAddress address = server.bind();
      return Map.of(
          "quarkus.mongodb.connection-string",
          "mongodb://localhost:" + address.getPort());
    }

    @Override
    public void stop() {
      // Releases the port and drops the in-memory data.
      server.shutdown();
    }
  }
}
