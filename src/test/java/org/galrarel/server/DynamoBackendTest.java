/*
 * Runs the shared backend jobs with the DYNAMO store against dynalite, a local DynamoDB-compatible
 * server. Before Quarkus starts, DynaliteResource installs dynalite with npm into target/dynalite
 * if it is missing. It then launches the server on a free port, waits until the port accepts
 * connections and returns client settings that point at it. All process output goes to
 * target/dynalite.log, and stop ends the process after the tests.
 */
package org.galrarel.server;

import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;
import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

/**
 * The core jobs on {@code nessie.version.store.type=DYNAMO}, against dynalite, a
 * DynamoDB-compatible server from the npm registry, installed into {@code target/dynalite} when
 * missing and started on a free local port.
 */
@QuarkusTest
@TestProfile(DynamoBackendTest.Profile.class)
@QuarkusTestResource(value = DynamoBackendTest.DynaliteResource.class, restrictToAnnotatedClass = true)
public class DynamoBackendTest extends AbstractBackendTest {
  /** DYNAMO. */
  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      // Selects the DynamoDB store; the endpoint and credentials come from DynaliteResource.
      return Map.of("nessie.version.store.type", "DYNAMO");
    }
  }

  /** Runs dynalite and points the DynamoDB client at it. */
  public static class DynaliteResource implements QuarkusTestResourceLifecycleManager {
    private static final File DIR = new File("target/dynalite");
    /**
     * Appends rather than overwrites, so output from the npm install and from every server run
     * piles up in one log across runs.
     */
    private static final ProcessBuilder.Redirect LOG =
        ProcessBuilder.Redirect.appendTo(new File("target/dynalite.log"));
    private Process dynalite;

    /**
     * Runs a command to completion with stderr merged into stdout and both appended to the log.
     * Any non-zero exit becomes an IllegalStateException that names the command.
     */
    private static void run(ProcessBuilder builder) throws IOException, InterruptedException {
      if (builder.redirectErrorStream(true).redirectOutput(LOG).start().waitFor() != 0) {
        throw new IllegalStateException("Failed: " + builder.command());
      }
    }

    @Override
    public Map<String, String> start() {
      try {
        File bin = new File(DIR, "node_modules/.bin/dynalite");
        // The pinned version is installed only when the binary is absent, so later runs reuse the
        // existing install and need no network.
        if (!bin.exists()) {
          run(new ProcessBuilder("npm", "install", "--prefix", DIR.getPath(), "--no-audit",
              "--no-fund", "dynalite@4.0.0"));
        }
        int port;
        // Binding port 0 lets the OS pick a free port. The socket is closed again so dynalite can
        // bind that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
          port = socket.getLocalPort();
        }
        dynalite =
            new ProcessBuilder(bin.getPath(), "--port", Integer.toString(port), "--createTableMs",
                    "0")
                .redirectErrorStream(true)
                .redirectOutput(LOG)
                .start();
        // Polls for up to about ten seconds. It tries a connection, and on each failure sleeps 100
        // ms, giving up once i passes 100 (102 attempts) or as soon as the process has exited.
        for (int i = 0; ; i++) {
          try (Socket s = new Socket("localhost", port)) {
            break;
          } catch (IOException e) {
            if (i > 100 || !dynalite.isAlive()) {
              throw new IllegalStateException("dynalite did not start", e);
            }
            Thread.sleep(100);
          }
        }
        // Quarkus applies these as config overrides. Static dummy keys and a fixed region satisfy
        // the client, and the endpoint override sends its calls to the local port.
        return Map.of(
            "quarkus.dynamodb.endpoint-override", "http://localhost:" + port,
            "quarkus.dynamodb.aws.region", "us-west-2",
            "quarkus.dynamodb.aws.credentials.type", "static",
            "quarkus.dynamodb.aws.credentials.static-provider.access-key-id", "test",
            "quarkus.dynamodb.aws.credentials.static-provider.secret-access-key", "test");
      } catch (IOException e) {
        throw new IllegalStateException(e);
      } catch (InterruptedException e) {
        // Restores the interrupt flag that catching InterruptedException cleared, before failing
        // the start.
        Thread.currentThread().interrupt();
        throw new IllegalStateException(e);
      }
    }

    @Override
    public void stop() {
      // The field stays null if start failed before the process was launched.
      if (dynalite != null) {
        dynalite.destroy();
      }
    }
  }
}
