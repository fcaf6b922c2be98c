/*
 * Sets up the OIDC token cache from the generated OIDC config and a Supplier read from proxykey69,
 * then stores the cache under proxykey89.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        OidcRecorder recorder = new OidcRecorder();
        Object tokenCache = recorder.setupTokenCache(Config.OidcConfig,
                ((Supplier) startupContext.getValue("proxykey69")));
        startupContext.putValue("proxykey89", tokenCache);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
