/*
 * Startup task that builds a DynamodbRecorder on the DynamoDB config, reads its async client
 * config and stores it in the startup context under "proxykey257".
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$setupNettyAsyncTransport1578487866 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.setupNettyAsyncTransport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.amazon.common.runtime.AmazonClientNettyTransportRecorder recorder = new io.quarkus.amazon.common.runtime.AmazonClientNettyTransportRecorder();

        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                io.quarkus.runtime.generated.Config.DynamodbConfig);
        // This task uses getAsyncConfig rather than getSyncConfig, in keeping with its async
        // transport, and it only stores the value without passing it on.
        context.putValue("proxykey257", dynamodbRecorder.getAsyncConfig());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
