/*
 * Registers runtime-initialized synthetic beans with ArC by mapping each bean identifier to a
 * value already stored in the startup context. First it wraps four RuntimeValues into suppliers:
 * proxykey39, proxykey101, proxykey102 and proxykey271 become proxykey273, proxykey276,
 * proxykey277 and proxykey278. It then reads these back, together with values stored by other
 * steps, and passes the whole map to initRuntimeSupplierBeans. Because it reads keys from the
 * Vert.x core, context propagation and OpenAPI steps, it must run after those steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] deps) {
        // One recorder instance creates all four suppliers. Each cast to RuntimeValue assumes the
        // key it reads holds a RuntimeValue.
        ArcRecorder rec = new ArcRecorder();
        context.putValue("proxykey273", rec.createSupplier((RuntimeValue) context.getValue("proxykey39")));

        context.putValue("proxykey276", rec
                .createSupplier((RuntimeValue) context.getValue("proxykey101")));

        context.putValue("proxykey277", rec
                .createSupplier((RuntimeValue) context.getValue("proxykey102")));

        context.putValue("proxykey278", rec
                .createSupplier((RuntimeValue) context.getValue("proxykey271")));

        // bean identifiers mapped to their runtime suppliers
        Map suppliers = new HashMap<>();
        // The supplier stored under proxykey278 a few lines above is read back here. The
        // createSupplier calls at the top must stay before these reads.
        Object dynamoDbClientBuilder = context
                .getValue("proxykey278");
        suppliers.put(
                "software_amazon_awssdk_services_dynamodb_DynamoDbClientBuilder_97d170e1550eee4afc0af065b78cda302a97674c",
                dynamoDbClientBuilder);
        Object vertx = context
                .getValue("proxykey69");
        suppliers.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
        Object managedExecutor = context
                .getValue("proxykey81");
        suppliers.put(
                "io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
                managedExecutor);
        Object router = context
                .getValue("proxykey276");
        suppliers.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", router);
        // The raw command-line arguments are stored under a descriptive key instead of a proxykey.
        // They are registered under an identifier that begins with java_lang_Object.
        Object commandLineArgs = context
                .getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        suppliers.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", commandLineArgs);
        Object mainEventLoopGroup = context
                .getValue("proxykey70");
        // The two EventLoopGroup identifiers differ only in their suffix. That keeps the main loop
        // group from proxykey70 and the boss group from proxykey71 as separate map entries.
        suppliers.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                mainEventLoopGroup);
        Object bossEventLoopGroup = context
                .getValue("proxykey71");
        suppliers.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                bossEventLoopGroup);
        Object mutinyRouter = context
                .getValue("proxykey277");
        suppliers.put(
                "io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
                mutinyRouter);
        // proxykey109 holds the security filter supplier stored by
        // SmallRyeOpenApiProcessor.handler.
        Object oasFilter = context
                .getValue("proxykey109");
        suppliers.put(
                "org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c",
                oasFilter);
        Object httpBinderConfiguration = context
                .getValue("proxykey273");
        suppliers.put(
                "io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_97d170e1550eee4afc0af065b78cda302a97674c",
                httpBinderConfiguration);
        Object tenantConfigBean = context
                .getValue("proxykey83");
        suppliers.put(
                "io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
                tenantConfigBean);
        Object dataSource = context
                .getValue("proxykey79");
        suppliers.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb",
                dataSource);
        Object userInfoCache = context
                .getValue("proxykey89");
        suppliers.put(
                "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c",
                userInfoCache);

        // Each identifier appears once, so no put overwrites another. A duplicate key in this
        // HashMap would keep only the last value.
        rec.initRuntimeSupplierBeans(suppliers);

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
