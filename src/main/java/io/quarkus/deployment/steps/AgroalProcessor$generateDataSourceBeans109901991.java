/*
 * Startup task that asks an AgroalRecorder for a data source supplier for the "<default>" data
 * source, built from the runtime data sources config. The supplier is stored in the shared startup
 * context under "proxykey79".
 */
package io.quarkus.deployment.steps;

public class AgroalProcessor$generateDataSourceBeans109901991 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceBeans");
        // The step name is set on the context before deploy_0 runs; the empty parameter array is
        // never read.
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.agroal.runtime.AgroalRecorder recorder = new io.quarkus.agroal.runtime.AgroalRecorder();
        context.putValue("proxykey79", recorder.agroalDataSourceSupplier("<default>", io.quarkus.runtime.generated.Config.DataSourcesRuntimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
