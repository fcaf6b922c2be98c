/*
 * Configures SmallRye context propagation at runtime, then publishes a managed executor under
 * proxykey81. It uses the executor stored under proxykey65 and the shutdown context stored under
 * its class-name key, so both must be in the startup context before deploy runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] deps) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        ExecutorService executor = (ExecutorService) context
                .getValue("proxykey65");
        ShutdownContext shutdownContext = (ShutdownContext) context
                .getValue("io.quarkus.runtime.ShutdownContext");
        // configureRuntime runs before initializeManagedExecutor on the same recorder instance, so
        // the managed executor is built after the runtime setup.
        recorder.configureRuntime(executor, shutdownContext);

        Object managedExecutor = recorder
                .initializeManagedExecutor((ExecutorService) context.getValue("proxykey65"));
        // SyntheticBeansProcessor.initRuntime reads proxykey81 back as the supplier for the
        // SmallRyeManagedExecutor bean.
        context.putValue("proxykey81", managedExecutor);

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
