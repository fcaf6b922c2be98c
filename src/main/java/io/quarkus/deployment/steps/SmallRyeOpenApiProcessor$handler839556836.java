/*
 * Creates the OpenAPI recorder over the runtime HTTP configuration and stores two results in the
 * startup context. The automatic security filter supplier goes under proxykey109, and the OpenAPI
 * handler built from the OpenAPI runtime config goes under proxykey111.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class SmallRyeOpenApiProcessor$handler839556836 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] deps) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        // The recorder constructor takes the HTTP configuration wrapped in a RuntimeValue, not the
        // plain object.
        RuntimeValue<HttpConfiguration> runtimeValue = new RuntimeValue<>(httpConfiguration);
        OpenApiRecorder openApiRecorder = new OpenApiRecorder(runtimeValue);
        // SyntheticBeansProcessor.initRuntime later reads proxykey109 as the supplier for the
        // OASFilter bean.
        context.putValue("proxykey109", openApiRecorder.autoSecurityFilterSupplier(null));

        context.putValue("proxykey111", openApiRecorder.handler(Config.OpenApiRuntimeConfig));

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
