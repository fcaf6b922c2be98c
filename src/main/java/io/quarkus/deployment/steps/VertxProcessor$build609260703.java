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

    public void deploy_0(StartupContext __context, Object[] __obj_array) {
        VertxRecorder recorder = new VertxRecorder();
        Map configuration = (Map) new HashMap();
        Map codecs = (Map) new HashMap();
        Supplier proxykey69 = (Supplier) __context.getValue("proxykey69");
        LaunchMode launchMode = (LaunchMode) LaunchMode.valueOf("NORMAL");
        ShutdownContext proxykey1006 = (ShutdownContext) __context.getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureVertx((Supplier) proxykey69, (Map) configuration, launchMode, (ShutdownContext) proxykey1006, (Map) codecs);
        Object proxykey255 = (Object) recorder.forceStart((Supplier) __context.getValue("proxykey69"));
        __context.putValue("proxykey255", proxykey255);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
