/*
 * Builds the framework router and registers the built-in endpoints on it, then adds the REST
 * routes to the main router. The metrics and OpenAPI paths get handlers taken from the context.
 * The health paths get newly created SmallRye handlers, and the two Swagger UI paths share one
 * handler. The framework router is stored under proxykey295 for finalizeRouter. The main router is
 * read from proxykey101, so preinitializeRouter must run before this step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpBuildTimeConfig config = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        VertxHttpRecorder recorder = new VertxHttpRecorder(config, new RuntimeValue(httpConfiguration));
        // This is a second router, separate from the main one that preinitializeRouter creates,
        // and both are built from the Vert.x supplier under proxykey69.
        RuntimeValue frameworkRouter = recorder.initializeRouter((Supplier) context.getValue("proxykey69"));
        context.putValue("proxykey295", frameworkRouter);
        // Each metrics path is registered twice. The first registration uses a BLOCKING handler
        // and the second a NORMAL fallback handler from another context key, and each has its own
        // customizer.
        BasicRoute metricsRoute = new BasicRoute();
        metricsRoute.setPath("/metrics");
        metricsRoute.setCustomizer((Consumer) context.getValue("proxykey77"));
        recorder.addRoute(frameworkRouter, metricsRoute, (Handler) context.getValue("proxykey87"), HandlerType.BLOCKING);
        BasicRoute metricsChildrenRoute = new BasicRoute();
        metricsChildrenRoute.setPath("/metrics/*");
        metricsChildrenRoute.setCustomizer((Consumer) context.getValue("proxykey90"));
        recorder.addRoute(frameworkRouter, metricsChildrenRoute, (Handler) context.getValue("proxykey91"), HandlerType.BLOCKING);
        BasicRoute metricsFallbackRoute = new BasicRoute();
        metricsFallbackRoute.setPath("/metrics");
        metricsFallbackRoute.setCustomizer((Consumer) context.getValue("proxykey92"));
        recorder.addRoute(frameworkRouter, metricsFallbackRoute, (Handler) context.getValue("proxykey94"), HandlerType.NORMAL);
        BasicRoute metricsChildrenFallbackRoute = new BasicRoute();
        metricsChildrenFallbackRoute.setPath("/metrics/*");
        metricsChildrenFallbackRoute.setCustomizer((Consumer) context.getValue("proxykey95"));
        recorder.addRoute(frameworkRouter, metricsChildrenFallbackRoute, (Handler) context.getValue("proxykey96"), HandlerType.NORMAL);
        // The handler is fetched once, so the exact /swagger-ui path and the /swagger-ui* pattern
        // below use the same handler instance.
        Handler swaggerUiHandler = (Handler) context.getValue("proxykey105");
        BasicRoute swaggerUiRoute = new BasicRoute();
        swaggerUiRoute.setPath("/swagger-ui");
        recorder.addRoute(frameworkRouter, swaggerUiRoute, swaggerUiHandler, HandlerType.NORMAL);
        BasicRoute swaggerUiResourcesRoute = new BasicRoute();
        // A trailing * with no slash before it matches any path that begins with /swagger-ui, such
        // as /swagger-ui/index.html.
        swaggerUiResourcesRoute.setPath("/swagger-ui*");
        recorder.addRoute(frameworkRouter, swaggerUiResourcesRoute, swaggerUiHandler, HandlerType.NORMAL);
        BasicRoute healthRoute = new BasicRoute();
        healthRoute.setPath("/health");
        // Each health path gets its own new handler instance, and all of them run as BLOCKING.
        recorder.addRoute(frameworkRouter, healthRoute, new SmallRyeHealthHandler(), HandlerType.BLOCKING);
        BasicRoute livenessRoute = new BasicRoute();
        livenessRoute.setPath("/health/live");
        recorder.addRoute(frameworkRouter, livenessRoute, new SmallRyeLivenessHandler(), HandlerType.BLOCKING);
        BasicRoute readinessRoute = new BasicRoute();
        readinessRoute.setPath("/health/ready");
        recorder.addRoute(frameworkRouter, readinessRoute, new SmallRyeReadinessHandler(), HandlerType.BLOCKING);
        BasicRoute healthGroupRoute = new BasicRoute();
        healthGroupRoute.setPath("/health/group");
        recorder.addRoute(frameworkRouter, healthGroupRoute, new SmallRyeHealthGroupHandler(), HandlerType.BLOCKING);
        BasicRoute wellnessRoute = new BasicRoute();
        wellnessRoute.setPath("/health/well");
        recorder.addRoute(frameworkRouter, wellnessRoute, new SmallRyeWellnessHandler(), HandlerType.BLOCKING);
        BasicRoute startupRoute = new BasicRoute();
        startupRoute.setPath("/health/started");
        recorder.addRoute(frameworkRouter, startupRoute, new SmallRyeStartupHandler(), HandlerType.BLOCKING);
        // One OpenAPI handler serves four paths: the bare /openapi route is registered as
        // BLOCKING, while the .json, .yaml and .yml variants are NORMAL.
        Handler openApiHandler = (Handler) context.getValue("proxykey111");
        BasicRoute openApiRoute = new BasicRoute();
        openApiRoute.setPath("/openapi");
        recorder.addRoute(frameworkRouter, openApiRoute, openApiHandler, HandlerType.BLOCKING);
        BasicRoute openApiJsonRoute = new BasicRoute();
        openApiJsonRoute.setPath("/openapi.json");
        recorder.addRoute(frameworkRouter, openApiJsonRoute, openApiHandler, HandlerType.NORMAL);
        BasicRoute openApiYamlRoute = new BasicRoute();
        openApiYamlRoute.setPath("/openapi.yaml");
        recorder.addRoute(frameworkRouter, openApiYamlRoute, openApiHandler, HandlerType.NORMAL);
        BasicRoute openApiYmlRoute = new BasicRoute();
        openApiYmlRoute.setPath("/openapi.yml");
        recorder.addRoute(frameworkRouter, openApiYmlRoute, openApiHandler, HandlerType.NORMAL);
        // The REST routes go on the main router from preinitializeRouter rather than on the
        // framework router.
        RuntimeValue router = (RuntimeValue) context.getValue("proxykey101");
        Handler requestHandler = (Handler) context.getValue("proxykey293");
        BasicRoute restRoute = new BasicRoute();
        restRoute.setPath("/api/v1/");
        restRoute.setOrder(10001);
        recorder.addRoute(router, restRoute, requestHandler, HandlerType.NORMAL);
        BasicRoute restChildrenRoute = new BasicRoute();
        restChildrenRoute.setPath("/api/v1/*");
        restChildrenRoute.setOrder(10001);
        recorder.addRoute(router, restChildrenRoute, requestHandler, HandlerType.NORMAL);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
