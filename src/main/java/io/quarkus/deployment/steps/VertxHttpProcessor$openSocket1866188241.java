/*
 * Starts the HTTP server at startup using three values from the context: the Vert.x supplier, the
 * shutdown context and the I/O thread supplier. Any Throwable from startServer leaves deploy_0
 * unwrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        try {
            HttpBuildTimeConfig buildConfig = Config.HttpBuildTimeConfig;
            HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
            VertxHttpRecorder recorder = new VertxHttpRecorder(buildConfig, new RuntimeValue(httpConfiguration));
            // The list stays empty, so no WebSocket subprotocols are passed to the server.
            List websocketSubProtocols = new ArrayList();
            Supplier vertx = (Supplier) context.getValue("proxykey69");
            ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
            Supplier ioThreads = (Supplier) context.getValue("proxykey35");
            // The shutdown context is read under its class name rather than under a proxykey, and
            // the launch mode is fixed to NORMAL.
            recorder.startServer(vertx, shutdownContext, LaunchMode.NORMAL, false, true, ioThreads, websocketSubProtocols, false);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    /**
     * The cast targets an inferred type parameter, which the call site resolves to
     * RuntimeException. Checked exceptions therefore propagate without a throws clause or
     * wrapping. The method never returns, and throwing its result only lets deploy_0 end in a
     * throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }}
