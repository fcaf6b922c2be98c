/*
 * Startup task that has MicrometerRecorder configure HTTP metrics from the HTTP server, HTTP
 * client and Vert.x configs. The result is stored in the startup context under "proxykey39".
 */
package io.quarkus.deployment.steps;

public class HttpBinderProcessor$enableHttpBinders493870921 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpBinderProcessor.enableHttpBinders");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.micrometer.runtime.MicrometerRecorder recorder = new io.quarkus.micrometer.runtime.MicrometerRecorder();
        // The two true arguments are fixed values here, and only the three config objects come
        // from configuration.
        context.putValue("proxykey39",
                recorder.configureHttpMetrics(
                        true,
                        true,
                        io.quarkus.runtime.generated.Config.HttpServerConfig,
                        io.quarkus.runtime.generated.Config.HttpClientConfig,
                        io.quarkus.runtime.generated.Config.VertxConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
