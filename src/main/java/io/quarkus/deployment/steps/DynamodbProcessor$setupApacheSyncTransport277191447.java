/*
 * Startup task that builds a DynamodbRecorder on the DynamoDB config, reads its sync client config
 * and stores it in the startup context under "proxykey265".
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$setupApacheSyncTransport277191447 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.setupApacheSyncTransport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.amazon.common.runtime.AmazonClientApacheTransportRecorder recorder = new io.quarkus.amazon.common.runtime.AmazonClientApacheTransportRecorder();

        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                io.quarkus.runtime.generated.Config.DynamodbConfig);
        // The config value is only stored here. The URL connection task reads the same
        // getSyncConfig value and also passes it on to configureSync.
        context.putValue("proxykey265", dynamodbRecorder.getSyncConfig());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
