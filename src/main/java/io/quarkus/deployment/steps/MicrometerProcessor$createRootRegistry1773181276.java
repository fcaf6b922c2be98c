/*
 * Builds the Micrometer root meter registry from the generated Micrometer config and two path
 * strings. It then stores the registry in the startup context so other tasks can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.MicrometerRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class MicrometerProcessor$createRootRegistry1773181276 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MicrometerProcessor.createRootRegistry");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        MicrometerRecorder recorder = new MicrometerRecorder();
        Object rootRegistry = recorder.createRootRegistry(Config.MicrometerConfig,
                "/q/", "/");
        // Readers must use this exact key string to get the registry back.
        startupContext.putValue("proxykey303", rootRegistry);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
