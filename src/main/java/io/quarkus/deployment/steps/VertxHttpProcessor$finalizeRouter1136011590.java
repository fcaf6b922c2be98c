package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext __context, Object[] __obj_array) {
        HttpBuildTimeConfig config = (HttpBuildTimeConfig) Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = (HttpConfiguration) Config.HttpConfiguration_2;
        VertxHttpRecorder recorder = new VertxHttpRecorder(config, new RuntimeValue(httpConfiguration));
        Handler proxykey300 = (Handler) recorder.createGracefulShutdownHandler();
        __context.putValue("proxykey300", proxykey300);
        Object proxykey101 = (Object) __context.getValue("proxykey101");
        Object proxykey295 = (Object) __context.getValue("proxykey295");
        recorder.mountFrameworkRouter((RuntimeValue) proxykey101, (RuntimeValue) proxykey295, "/q/");
        ArrayList list = (ArrayList) new ArrayList(4);
        Filters.SimpleFilter filter = (Filters.SimpleFilter) new Filters.SimpleFilter();
        Handler proxykey37 = (Handler) __context.getValue("proxykey37");
        filter.setHandler(proxykey37);
        filter.setPriority((int) 300);
        ((Collection) list).add((Filters.SimpleFilter) filter);
        Filters.SimpleFilter filter_2 = (Filters.SimpleFilter) new Filters.SimpleFilter();
        Handler proxykey45 = (Handler) __context.getValue("proxykey45");
        filter_2.setHandler(proxykey45);
        filter_2.setPriority((int) 200);
        ((Collection) list).add((Filters.SimpleFilter) filter_2);
        Filters.SimpleFilter filter_3 = (Filters.SimpleFilter) new Filters.SimpleFilter();
        Handler proxykey54 = (Handler) __context.getValue("proxykey54");
        filter_3.setHandler(proxykey54);
        filter_3.setPriority((int) 100);
        ((Collection) list).add((Filters.SimpleFilter) filter_3);
        Filters.SimpleFilter filter_4 = (Filters.SimpleFilter) new Filters.SimpleFilter();
        Handler proxykey282 = (Handler) __context.getValue("proxykey282");
        filter_4.setHandler(proxykey282);
        filter_4.setPriority((int) 100);
        ((Collection) list).add((Filters.SimpleFilter) filter_4);
        LiveReloadConfig liveReloadConfig = (LiveReloadConfig) Config.LiveReloadConfig_2;
        Optional optional = (Optional) Optional.empty();
        ShutdownConfig shutdown = (ShutdownConfig) Config.ShutdownConfig;
        BeanContainer proxykey286 = (BeanContainer) __context.getValue("proxykey286");
        Consumer proxykey298 = (Consumer) __context.getValue("proxykey298");
        Supplier proxykey69 = (Supplier) __context.getValue("proxykey69");
        RuntimeValue proxykey101_2 = (RuntimeValue) __context.getValue("proxykey101");
        RuntimeValue proxykey102 = (RuntimeValue) __context.getValue("proxykey102");
        LaunchMode launchMode = (LaunchMode) LaunchMode.valueOf("NORMAL");
        GracefulShutdownFilter proxykey300_2 = (GracefulShutdownFilter) __context.getValue("proxykey300");
        Executor proxykey65 = (Executor) __context.getValue("proxykey65");
        recorder.finalizeRouter((BeanContainer) proxykey286, (Consumer) proxykey298, (List) list, (Supplier) proxykey69, liveReloadConfig, optional, (RuntimeValue) proxykey101_2, (RuntimeValue) proxykey102, "/", launchMode, false, null, (GracefulShutdownFilter) proxykey300_2, shutdown, (Executor) proxykey65);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
