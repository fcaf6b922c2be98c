/*
 * Asks the Prometheus recorder for routes and handlers and stores each result under its own key.
 * The recorder is called in pairs: route then getHandler twice, followed by fallbackRoute then
 * getFallbackHandler twice. That gives eight values, stored under proxykey77 through proxykey96.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.export.PrometheusRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class PrometheusRegistryProcessor$createPrometheusRoute1588723462 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("PrometheusRegistryProcessor.createPrometheusRoute");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        PrometheusRecorder recorder = new PrometheusRecorder();
        Object route = recorder.route();
        startupContext.putValue("proxykey77", route);
        Object handler = recorder.getHandler();
        startupContext.putValue("proxykey87", handler);
        // The second route and handler come from the same methods as the first but are stored as
        // separate entries under their own keys. Readers find them by key, not by call order.
        Object secondRoute = recorder.route();
        startupContext.putValue("proxykey90", secondRoute);
        Object secondHandler = recorder.getHandler();
        startupContext.putValue("proxykey91", secondHandler);
        Object fallbackRoute = recorder.fallbackRoute();
        startupContext.putValue("proxykey92", fallbackRoute);
        Object fallbackHandler = recorder.getFallbackHandler();
        startupContext.putValue("proxykey94", fallbackHandler);
        Object secondFallbackRoute = recorder.fallbackRoute();
        startupContext.putValue("proxykey95", secondFallbackRoute);
        Object secondFallbackHandler = recorder.getFallbackHandler();
        startupContext.putValue("proxykey96", secondFallbackHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
