/*
 * Builds the MongoDB client support supplier from an empty first list, a one-element pool listener
 * list and a false flag, then stores it under proxykey107. The listener is read from proxykey47,
 * which MongoClientProcessor$setupMetrics fills, so that task must run before this one or the list
 * holds whatever the context returns for a missing key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class MongoClientProcessor$build872006160 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        MongoClientRecorder recorder = new MongoClientRecorder();
        ArrayList emptyList = new ArrayList();
        // The list is sized for exactly the one listener added next.
        ArrayList poolListeners = new ArrayList(1);
        // pool listener registered by the setupMetrics step
        poolListeners.add(startupContext.getValue("proxykey47"));
        Object supportSupplier = recorder.mongoClientSupportSupplier(emptyList,
                poolListeners, false);
        startupContext.putValue("proxykey107", supportSupplier);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
