/*
 * Asks the Vert.x meter binder recorder for the Vert.x metrics options and stores them under
 * proxykey58. VertxCoreProcessor.build reads that key as its single options customizer, so this
 * step must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.binder.vertx.VertxMeterBinderRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxBinderProcessor$build1514299033 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxBinderProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] deps) {
        VertxMeterBinderRecorder vertxMeterBinderRecorder = new VertxMeterBinderRecorder();
        context.putValue("proxykey58", vertxMeterBinderRecorder.setVertxMetricsOptions());

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
