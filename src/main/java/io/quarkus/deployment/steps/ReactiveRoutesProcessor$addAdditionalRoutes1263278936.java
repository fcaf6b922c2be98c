/*
 * Creates a Vert.x web route handler for one application route method and stores it under
 * proxykey282. The only thing that identifies the method is the string passed to createHandler.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.web.runtime.VertxWebRecorder;

public class ReactiveRoutesProcessor$addAdditionalRoutes1263278936 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ReactiveRoutesProcessor.addAdditionalRoutes");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        // The recorder gets the runtime HTTP config wrapped in a RuntimeValue, while the
        // build-time HTTP config is passed in directly.
        RuntimeValue configurationValue = new RuntimeValue(httpConfiguration);
        VertxWebRecorder recorder = new VertxWebRecorder(configurationValue, httpBuildTimeConfig);
        Object handler = recorder
                .createHandler("org.galrarel.server.filters.SinglePageAppRoutingFilter_RouteHandler_rerouteUiPaths_4cead3d622a14b73e49f8005a0357f0f4b50145d");
        startupContext.putValue("proxykey282", handler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
