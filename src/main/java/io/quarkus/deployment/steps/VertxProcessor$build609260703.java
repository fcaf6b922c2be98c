/*
 * Configures Vert.x through VertxRecorder using the supplier under proxykey69, the shutdown
 * context, the NORMAL launch mode and two empty maps. It then stores the result of forceStart
 * under proxykey255.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        VertxRecorder recorder = new VertxRecorder();
        // Both maps stay empty, so no message consumer configurations or codecs are passed in.
        Map messageConsumerConfigurations = new HashMap();
        Map codecs = new HashMap();
        Supplier vertx = (Supplier) context.getValue("proxykey69");
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureVertx(vertx, messageConsumerConfigurations, LaunchMode.NORMAL, shutdownContext, codecs);
        // Configuration happens first; forceStart is then called on the same supplier, and its
        // return value is published under proxykey255.
        context.putValue("proxykey255", recorder.forceStart(vertx));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
