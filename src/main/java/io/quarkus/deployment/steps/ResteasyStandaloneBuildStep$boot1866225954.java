/*
 * Boots standalone RESTEasy on Vert.x at runtime. It wraps the runtime HTTP config for the
 * recorder and builds a Vert.x request handler from the proxykey69 Supplier, the proxykey65
 * Executor and a response buffer setting. It stores the handler under proxykey293 and only then
 * starts the recorder with the shutdown context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        // Unlike the static-init task, whose RuntimeValue is empty, this recorder holds the
        // runtime HTTP configuration.
        RuntimeValue configurationValue = new RuntimeValue(httpConfiguration);
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(
                configurationValue);
        ResteasyVertxConfig vertxConfig = new ResteasyVertxConfig();
        // The response buffer size is fixed at 8191 here instead of being read from the config
        // objects.
        vertxConfig.responseBufferSize = 8191;
        Supplier supplier = (Supplier) startupContext.getValue("proxykey69");
        Executor executor = (Executor) startupContext.getValue("proxykey65");
        Object requestHandler = recorder.vertxRequestHandler(supplier, executor,
                vertxConfig);
        startupContext.putValue("proxykey293", requestHandler);
        ShutdownContext shutdownContext = (ShutdownContext) startupContext
                .getValue("io.quarkus.runtime.ShutdownContext");
        // start runs after the handler is published, so proxykey293 is already set even if start
        // throws. The false flag is passed as a fixed value.
        recorder.start(shutdownContext, false);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
