/*
 * Configures the Vert.x instance in NORMAL launch mode and stores the result under proxykey69. It
 * uses the Vert.x configuration, the metrics options under proxykey58, the shutdown context and
 * the executor under proxykey65. It then stores the main and boss event loop suppliers under
 * proxykey70 and proxykey71. SyntheticBeansProcessor.initRuntime reads all three keys as bean
 * suppliers.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] deps) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        VertxConfiguration configuration = Config.VertxConfiguration;
        // The customizer list holds one entry, the metrics options. It is added as a raw Object,
        // so no cast is needed here.
        List optionsCustomizers = new ArrayList<>(1);
        Object metricsOptions = context
                .getValue("proxykey58");
        optionsCustomizers.add(metricsOptions);

        ShutdownContext shutdownContext = (ShutdownContext) context
                .getValue("io.quarkus.runtime.ShutdownContext");
        ExecutorService executor = (ExecutorService) context.getValue("proxykey65");
        context.putValue("proxykey69", vertxCoreRecorder.configureVertx(configuration, LaunchMode.NORMAL, shutdownContext,
                optionsCustomizers, executor));

        // mainSupplier and bossSupplier are called after configureVertx on the same recorder
        // instance.
        context.putValue("proxykey70", vertxCoreRecorder.mainSupplier());

        context.putValue("proxykey71", vertxCoreRecorder.bossSupplier());

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
