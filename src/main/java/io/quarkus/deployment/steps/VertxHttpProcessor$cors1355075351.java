/*
 * Builds the CORS handler from the runtime HTTP configuration and stores it in the startup context
 * under proxykey37, where finalizeRouter later reads it as one of its filters.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1355075351 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        CORSRecorder recorder = new CORSRecorder(httpConfiguration);
        // The handler is only published here; finalizeRouter wraps it in a filter with priority
        // 300.
        context.putValue("proxykey37", recorder.corsHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
