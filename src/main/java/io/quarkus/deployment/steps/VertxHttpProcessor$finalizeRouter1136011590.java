/*
 * Completes HTTP routing at startup. It creates the graceful shutdown filter, passes the framework
 * router to the main router and collects four handlers as prioritized filters. It then hands
 * everything to VertxHttpRecorder.finalizeRouter. It reads values that other steps put in the
 * context: the main and Mutiny routers (proxykey101 and proxykey102) from preinitializeRouter, the
 * framework router (proxykey295) from initializeRouter and the CORS handler (proxykey37). Those
 * steps must therefore run before this one.
 */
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

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpBuildTimeConfig config = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        VertxHttpRecorder recorder = new VertxHttpRecorder(config, new RuntimeValue(httpConfiguration));
        GracefulShutdownFilter gracefulShutdownFilter = recorder.createGracefulShutdownHandler();
        // The same filter instance is published under proxykey300 and also passed to
        // finalizeRouter below.
        context.putValue("proxykey300", gracefulShutdownFilter);
        RuntimeValue router = (RuntimeValue) context.getValue("proxykey101");
        // The main router comes from preinitializeRouter and the framework router from
        // initializeRouter; the framework router is passed together with the /q/ prefix.
        recorder.mountFrameworkRouter(router, (RuntimeValue) context.getValue("proxykey295"), "/q/");
        // The capacity of 4 matches the four filters added below.
        List filters = new ArrayList(4);
        Filters.SimpleFilter corsFilter = new Filters.SimpleFilter();
        corsFilter.setHandler((Handler) context.getValue("proxykey37"));
        corsFilter.setPriority(300);
        filters.add(corsFilter);
        Filters.SimpleFilter authenticationFilter = new Filters.SimpleFilter();
        authenticationFilter.setHandler((Handler) context.getValue("proxykey45"));
        authenticationFilter.setPriority(200);
        filters.add(authenticationFilter);
        Filters.SimpleFilter permissionCheckFilter = new Filters.SimpleFilter();
        permissionCheckFilter.setHandler((Handler) context.getValue("proxykey54"));
        permissionCheckFilter.setPriority(100);
        filters.add(permissionCheckFilter);
        Filters.SimpleFilter uiRoutingFilter = new Filters.SimpleFilter();
        uiRoutingFilter.setHandler((Handler) context.getValue("proxykey282"));
        // This filter and the permission check filter both have priority 100, so priority alone
        // does not tell them apart; the other two use 300 and 200.
        uiRoutingFilter.setPriority(100);
        filters.add(uiRoutingFilter);
        LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig_2;
        ShutdownConfig shutdown = Config.ShutdownConfig;
        BeanContainer beanContainer = (BeanContainer) context.getValue("proxykey286");
        Consumer staticResourcesRoute = (Consumer) context.getValue("proxykey298");
        Supplier vertx = (Supplier) context.getValue("proxykey69");
        RuntimeValue mutinyRouter = (RuntimeValue) context.getValue("proxykey102");
        Executor executor = (Executor) context.getValue("proxykey65");
        // Besides the values gathered above, the call fixes the root path to / and the launch mode
        // to NORMAL, and passes an empty Optional, false and null for the remaining arguments.
        recorder.finalizeRouter(beanContainer, staticResourcesRoute, filters, vertx, liveReloadConfig, Optional.empty(), router, mutinyRouter, "/", LaunchMode.NORMAL, false, null, gracefulShutdownFilter, shutdown, executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
