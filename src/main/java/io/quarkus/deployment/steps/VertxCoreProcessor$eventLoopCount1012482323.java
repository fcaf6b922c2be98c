/*
 * Calculates the number of Vert.x event loop threads from the Vert.x configuration and stores the
 * result in the startup context under proxykey35. As in the other steps, deploy records the step
 * name before deploy_0 runs with an empty dependency array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] deps) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        context.putValue("proxykey35", vertxCoreRecorder.calculateEventLoopThreads(Config.VertxConfiguration));

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
