/*
 * Configures Mutiny's infrastructure at runtime init with an executor and the shutdown context,
 * both taken from the startup context rather than created here.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mutiny.runtime.MutinyInfrastructure;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class MutinyProcessor$runtimeInit1313183820 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        MutinyInfrastructure infrastructure = new MutinyInfrastructure();
        // The executor comes from proxykey65, the same key ResteasyStandaloneBuildStep$boot reads
        // as an Executor. Whatever stores it must run earlier, and a stored value that is not an
        // ExecutorService makes this cast throw ClassCastException.
        ExecutorService executor = (ExecutorService) startupContext.getValue("proxykey65");
        ShutdownContext shutdownContext = (ShutdownContext) startupContext
                .getValue("io.quarkus.runtime.ShutdownContext");
        infrastructure.configureMutinyInfrastructure(executor, shutdownContext);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
