/*
 * Builds the Swagger UI handler served at /q/swagger-ui and stores it in the startup context under
 * proxykey105. The UI files come from a single web root configuration whose file system location
 * is the openapi-ui resources directory inside the smallrye open-api-ui jar entry. The handler
 * call also receives the Swagger UI runtime config and the shutdown context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.http.runtime.devmode.FileSystemStaticHandler;

import java.util.ArrayList;
import java.util.List;

public class SwaggerUiProcessor$registerSwaggerUiHandler1166208104 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] deps) {
        SwaggerUiRecorder swaggerUiRecorder = new SwaggerUiRecorder();
        String finalDestination = "META-INF/io.smallrye_smallrye-open-api-ui__jar/META-INF/resources/openapi-ui";
        String swaggerUiPath = "/q/swagger-ui";
        // The list holds exactly one web root configuration, so its capacity is 1.
        List<FileSystemStaticHandler.StaticWebRootConfiguration> webRootConfigurations = new ArrayList<>(1);
        FileSystemStaticHandler.StaticWebRootConfiguration webRootConfiguration = new FileSystemStaticHandler.StaticWebRootConfiguration();
        // This literal repeats the value of finalDestination. A change to one must be matched in
        // the other, or the handler and its web root would point at different locations.
        webRootConfiguration.setFileSystem("META-INF/io.smallrye_smallrye-open-api-ui__jar/META-INF/resources/openapi-ui");
        webRootConfiguration.setWebRoot("");
        webRootConfigurations.add(webRootConfiguration);

        SwaggerUiRuntimeConfig runtimeConfig = Config.SwaggerUiRuntimeConfig_2;
        // The shutdown context must already be stored under its class-name key before this step
        // runs.
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        context.putValue("proxykey105", swaggerUiRecorder.handler(finalDestination, swaggerUiPath,
                webRootConfigurations, runtimeConfig, shutdownContext));

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
