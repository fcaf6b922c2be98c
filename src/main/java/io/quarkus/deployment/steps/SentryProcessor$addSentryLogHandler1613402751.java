/*
 * Builds a Sentry log handler value from the Sentry config held by Config and stores it in the
 * startup context under proxykey51, where any later step can read it by that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.logging.sentry.SentryHandlerValueFactory;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class SentryProcessor$addSentryLogHandler1613402751 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SentryProcessor.addSentryLogHandler");
        // $quarkus$createArray always returns an empty array, so deploy_0 gets no extra
        // dependencies.
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] deps) {
        context.putValue("proxykey51", new SentryHandlerValueFactory().create(Config.SentryConfig_2));

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
