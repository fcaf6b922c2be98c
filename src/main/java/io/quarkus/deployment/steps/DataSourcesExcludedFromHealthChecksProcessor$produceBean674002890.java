/*
 * Startup task that has DataSourcesHealthSupportRecorder build data source health support from the
 * build-time data sources config. The result is stored in the startup context under "proxykey49".
 */
package io.quarkus.deployment.steps;

public class DataSourcesExcludedFromHealthChecksProcessor$produceBean674002890 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DataSourcesExcludedFromHealthChecksProcessor.produceBean");
        // The build step name is set before deploy_0 runs, and the empty parameter array is never
        // read.
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.datasource.runtime.DataSourcesHealthSupportRecorder recorder = new io.quarkus.datasource.runtime.DataSourcesHealthSupportRecorder();
        context.putValue("proxykey49",
                recorder.configureDataSourcesHealthSupport(io.quarkus.runtime.generated.Config.DataSourcesBuildTimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
