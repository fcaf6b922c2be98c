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

    public void deploy_0(StartupContext __context, Object[] __obj_array) {
        try {
            HttpBuildTimeConfig buildConfig = (HttpBuildTimeConfig) Config.HttpBuildTimeConfig;
            HttpConfiguration httpConfiguration = (HttpConfiguration) Config.HttpConfiguration_2;
            VertxHttpRecorder recorder = new VertxHttpRecorder(buildConfig, new RuntimeValue(httpConfiguration));
            ArrayList list = (ArrayList) new ArrayList();
            Supplier proxykey69 = (Supplier) __context.getValue("proxykey69");
            ShutdownContext proxykey1006 = (ShutdownContext) __context.getValue("io.quarkus.runtime.ShutdownContext");
            LaunchMode launchMode = (LaunchMode) LaunchMode.valueOf("NORMAL");
            Supplier proxykey35 = (Supplier) __context.getValue("proxykey35");
            recorder.startServer((Supplier) proxykey69, (ShutdownContext) proxykey1006, launchMode, false, true, (Supplier) proxykey35, (List) list, false);
        } catch (Throwable __ex) {
            throw rethrow(__ex);
        }
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }}
