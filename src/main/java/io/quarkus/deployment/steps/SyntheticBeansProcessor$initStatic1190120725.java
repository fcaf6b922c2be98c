/*
 * Registers static-init synthetic beans with ArC. It wraps the RuntimeValue stored under
 * proxykey49 into a supplier kept under proxykey275. It then maps four bean identifiers to values
 * from the startup context and hands the map to initStaticSupplierBeans. The MongoDB client
 * support, RESTEasy config support and data source support values must already be stored under
 * proxykey107, proxykey55 and proxykey85.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] deps) {
        ArcRecorder rec = new ArcRecorder();
        context.putValue("proxykey275", rec.createSupplier((RuntimeValue) context.getValue("proxykey49")));

        // bean identifiers mapped to their static-init suppliers
        Map suppliers = new HashMap<>();
        Object mongoClientSupport = context
                .getValue("proxykey107");
        suppliers.put(
                "io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                mongoClientSupport);
        Object resteasyConfigSupport = context
                .getValue("proxykey55");
        suppliers.put(
                "io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                resteasyConfigSupport);
        Object dataSourceSupport = context
                .getValue("proxykey85");
        suppliers.put(
                "io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                dataSourceSupport);
        // proxykey275 is the supplier created at the top of deploy_0, so that createSupplier call
        // has to stay before this read.
        Object dataSourcesHealthSupport = context
                .getValue("proxykey275");
        suppliers.put(
                "io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                dataSourcesHealthSupport);

        // One call registers all four entries, keyed by the identifiers above.
        rec.initStaticSupplierBeans(suppliers);

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
