/*
 * Runs the RESTEasy injector factory recorder's setup and stores the resulting factory under
 * proxykey289. It takes no configuration and reads nothing from the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        ResteasyInjectorFactoryRecorder recorder = new ResteasyInjectorFactoryRecorder();
        Object injectorFactory = recorder.setup();
        startupContext.putValue("proxykey289", injectorFactory);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
