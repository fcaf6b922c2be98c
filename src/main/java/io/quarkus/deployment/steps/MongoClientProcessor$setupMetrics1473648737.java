/*
 * Creates a Micrometer connection pool listener for MongoDB clients and stores it under
 * proxykey47. MongoClientProcessor$build reads that key as its only pool listener, so this task
 * must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MongoClientProcessor$setupMetrics1473648737 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.setupMetrics");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        MongoClientRecorder recorder = new MongoClientRecorder();
        Object poolListener = recorder.createMicrometerConnectionPoolListener();
        startupContext.putValue("proxykey47", poolListener);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
