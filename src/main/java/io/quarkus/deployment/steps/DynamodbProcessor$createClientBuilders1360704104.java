/*
 * Startup task that creates a sync client builder through DynamodbRecorder and applies the common
 * Amazon client settings to it. It stores the AWS config, the SDK config and the builder in the
 * startup context, then reads all three back for AmazonClientRecorder.configure, whose result goes
 * under "proxykey271". The builder needs the "proxykey261" value, so the URL connection transport
 * task that stores it must run first.
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$createClientBuilders1360704104 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.createClientBuilders");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {

        io.quarkus.amazon.common.runtime.AmazonClientRecorder recorder = new io.quarkus.amazon.common.runtime.AmazonClientRecorder();

        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                io.quarkus.runtime.generated.Config.DynamodbConfig);
        context.putValue("proxykey268", dynamodbRecorder.getAwsConfig());
        context.putValue("proxykey269", dynamodbRecorder.getSdkConfig());
        // The argument is the transport value stored under "proxykey261" by another task; this
        // task never writes that key.
        context.putValue("proxykey270",
                dynamodbRecorder.createSyncBuilder(
                        ((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey261"))));

        // The interceptors setting is an empty Optional, so configure receives no interceptor
        // entries from this build-time config.
        io.quarkus.amazon.common.runtime.SdkBuildTimeConfig sdkBuildTimeConfig = new io.quarkus.amazon.common.runtime.SdkBuildTimeConfig();
        sdkBuildTimeConfig.interceptors = java.util.Optional.empty();
        // The three values are read back by the keys written just above, so those puts must stay
        // before this call. The last argument, "dynamodb", is passed as a plain string.
        context.putValue("proxykey271",
                recorder.configure(
                        ((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey270")),
                        ((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey268")),
                        ((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey269")),
                        sdkBuildTimeConfig, "dynamodb"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
