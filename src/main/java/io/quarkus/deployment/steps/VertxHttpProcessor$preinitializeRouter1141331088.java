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

    public void deploy_0(StartupContext __context, Object[] __obj_array) {
        HttpBuildTimeConfig config = (HttpBuildTimeConfig) Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = (HttpConfiguration) Config.HttpConfiguration_2;
        VertxHttpRecorder recorder = new VertxHttpRecorder(config, new RuntimeValue(httpConfiguration));
        RuntimeValue router = recorder.initializeRouter((Supplier) __context.getValue("proxykey69"));
        __context.putValue("proxykey101", router);
        Object proxykey102 = (Object) recorder.createMutinyRouter((RuntimeValue) __context.getValue("proxykey101"));
        __context.putValue("proxykey102", proxykey102);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
