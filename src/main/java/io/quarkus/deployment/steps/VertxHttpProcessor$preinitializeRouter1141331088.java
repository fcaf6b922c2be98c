/*
 * Creates the main router from the Vert.x supplier under proxykey69 and publishes it under
 * proxykey101, along with a Mutiny router built from it under proxykey102. initializeRouter reads
 * proxykey101 and finalizeRouter reads both keys, so this step must run before either of them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpBuildTimeConfig config = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        VertxHttpRecorder recorder = new VertxHttpRecorder(config, new RuntimeValue(httpConfiguration));
        RuntimeValue router = recorder.initializeRouter((Supplier) context.getValue("proxykey69"));
        context.putValue("proxykey101", router);
        // The Mutiny router is built from the router that was just stored, so it has to be created
        // after it.
        context.putValue("proxykey102", recorder.createMutinyRouter(router));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
