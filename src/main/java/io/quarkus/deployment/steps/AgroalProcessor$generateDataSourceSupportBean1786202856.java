/*
 * Startup task that describes one PostgreSQL data source named "<default>" in a DataSourceSupport
 * object with SSL support on and metrics present. It hands that object to an AgroalRecorder and
 * stores the resulting supplier in the startup context under "proxykey85".
 */
package io.quarkus.deployment.steps;

public class AgroalProcessor$generateDataSourceSupportBean1786202856 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.agroal.runtime.AgroalRecorder recorder = new io.quarkus.agroal.runtime.AgroalRecorder();
        io.quarkus.agroal.runtime.DataSourceSupport dataSourceSupport = new io.quarkus.agroal.runtime.DataSourceSupport();
        dataSourceSupport.disableSslSupport = false;
        dataSourceSupport.mpMetricsPresent = true;
        // The map is keyed by data source name, and here it holds one entry stored under the same
        // "<default>" name that the entry carries.
        dataSourceSupport.entries = new java.util.HashMap<>();
        io.quarkus.agroal.runtime.DataSourceSupport.Entry entry = new io.quarkus.agroal.runtime.DataSourceSupport.Entry();
        entry.dataSourceName = "<default>";
        entry.resolvedDbKind = "postgresql";
        entry.resolvedDriverClass = "org.postgresql.Driver";
        // This flag marks the entry as the default data source, consistent with its "<default>"
        // name and map key.
        entry.isDefault = true;
        dataSourceSupport.entries.put("<default>", entry);
        // Any task that reads this supplier must use the same "proxykey85" key string.
        context.putValue("proxykey85", recorder.dataSourceSupportSupplier(dataSourceSupport));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
