/*
 * Startup task that prepares the URL connection sync transport for DynamoDB. It stores the sync
 * config under "proxykey260", then reads it back and passes it, with the "dynamodb" name, to
 * configureSync, storing the result under "proxykey261". The client builder task reads
 * "proxykey261", so this task must run before it.
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$setupUrlConnectionSyncTransport610402841 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.setupUrlConnectionSyncTransport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                io.quarkus.runtime.generated.Config.DynamodbConfig);
        io.quarkus.amazon.common.runtime.AmazonClientUrlConnectionTransportRecorder recorder = new io.quarkus.amazon.common.runtime.AmazonClientUrlConnectionTransportRecorder();

        context.putValue("proxykey260", dynamodbRecorder.getSyncConfig());
        // The config is read back from the context rather than held in a local variable, so the
        // put above must come first.
        context.putValue("proxykey261",
                recorder.configureSync(
                        "dynamodb",
                        ((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey260"))));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
