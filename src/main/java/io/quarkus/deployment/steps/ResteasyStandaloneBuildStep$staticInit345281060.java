/*
 * Assembles a QuarkusResteasyDeployment that describes the REST application and hands it to the
 * standalone recorder together with the /api/v1 root path. Every collection setting gets its own
 * new list or map. All of them stay empty except the scanned resource classes and the provider
 * classes, which are filled with fully qualified class names. Among the boolean settings only
 * charset addition is switched on. The recorder is built with an empty RuntimeValue, unlike the
 * boot task, which wraps the runtime HTTP configuration.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        // The empty RuntimeValue means this recorder holds no HTTP configuration during static
        // init.
        RuntimeValue configurationValue = new RuntimeValue();
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(
                configurationValue);
        // Each setter below receives a newly created collection, so no two settings share an
        // instance. An empty collection contributes no entries to the deployment.
        QuarkusResteasyDeployment deployment = new QuarkusResteasyDeployment();
        HashMap languageExtensions = new HashMap();
        deployment.setLanguageExtensions(languageExtensions);
        ArrayList resourceClasses = new ArrayList();
        deployment.setResourceClasses(resourceClasses);
        HashMap constructedDefaultContextObjects = new HashMap();
        deployment.setConstructedDefaultContextObjects(constructedDefaultContextObjects);
        deployment.setWiderRequestMatching(false);
        HashMap defaultContextObjects = new HashMap();
        deployment.setDefaultContextObjects(defaultContextObjects);
        deployment.setDeploymentSensitiveFactoryEnabled(false);
        // Builtin providers are not registered automatically, so the providers this deployment
        // uses are the ones named in providerClasses below.
        deployment.setRegisterBuiltin(false);
        ArrayList resourceFactories = new ArrayList();
        deployment.setResourceFactories(resourceFactories);
        deployment.setUseContainerFormParams(false);
        // actualResourceClasses and actualProviderClasses stay empty; resource and provider names
        // reach the deployment only through scannedResourceClasses and providerClasses.
        ArrayList actualResourceClasses = new ArrayList();
        deployment.setActualResourceClasses(actualResourceClasses);
        ArrayList jndiResources = new ArrayList();
        deployment.setJndiResources(jndiResources);
        // Capacity 6 matches the six resource class names added next. It is only an initial size,
        // since the list grows if more names are added.
        ArrayList scannedResourceClasses = new ArrayList(6);
        scannedResourceClasses.add("org.galrarel.services.rest.RestRefLogResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestNamespaceResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestDiffResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestTreeResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestContentResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestConfigResource");
        deployment.setScannedResourceClasses(scannedResourceClasses);
        // These async job values go into the deployment even though
        // setAsyncJobServiceEnabled(false) below keeps the service switched off.
        deployment.setAsyncJobServiceMaxJobResults(100);
        deployment.setAsyncJobServiceThreadPoolSize(100);
        // The base path string is passed to the deployment unchanged.
        deployment.setAsyncJobServiceBasePath("/asynch/jobs");
        HashMap scannedResourceClassesWithBuilder = new HashMap();
        deployment.setScannedResourceClassesWithBuilder(scannedResourceClassesWithBuilder);
        deployment.setAsyncJobServiceEnabled(false);
        // Charset addition is the only boolean setting here set to true; wider matching,
        // deployment-sensitive factories, builtins, container form params, async jobs and security
        // are all false.
        deployment.setAddCharset(true);
        // Capacity 49 equals the number of names added below (4 single-line adds plus 45 split
        // ones). Exception mappers, param converters, filters, interceptors, readers, writers and
        // features all share this one list.
        ArrayList providerClasses = new ArrayList(49);
        // The list order is the order the deployment receives. Adding or removing a name needs no
        // capacity change, because ArrayList grows as needed.
        providerClasses.add("io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyViolationExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.AcceptEncodingGZIPFilter");
        providerClasses.add("org.galrarel.services.rest.ConstraintViolationExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        providerClasses.add(
                "io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingStandaloneVertxDynamicFeature");
        providerClasses.add(
                "io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingDynamicFeature");
        providerClasses.add(
                "io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        providerClasses.add(
                "io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        providerClasses.add(
                "org.galrarel.services.rest.ValidationExceptionMapper");
        providerClasses.add(
                "io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        providerClasses.add(
                "io.quarkus.resteasy.runtime.SecurityContextFilter");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.StringTextStar");
        providerClasses
                .add("org.galrarel.services.rest.NessieJaxRsJsonMappingExceptionMapper");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.ReaderProvider");
        providerClasses
                .add("org.galrarel.services.rest.NessieJaxRsJsonParseExceptionMapper");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.DataSourceProvider");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.FileRangeWriter");
        providerClasses
                .add("org.galrarel.services.rest.ContentKeyParamConverterProvider");
        providerClasses.add(
                "org.jboss.resteasy.plugins.interceptors.GZIPDecodingInterceptor");
        providerClasses
                .add("org.galrarel.services.rest.NamespaceParamConverterProvider");
        providerClasses.add(
                "io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        providerClasses.add(
                "io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        providerClasses.add(
                "org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        providerClasses.add(
                "org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        providerClasses.add(
                "org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        providerClasses.add(
                "io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        providerClasses.add(
                "org.jboss.resteasy.plugins.interceptors.GZIPEncodingInterceptor");
        providerClasses
                .add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        providerClasses.add(
                "io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.FileProvider");
        providerClasses.add(
                "io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        providerClasses.add(
                "org.galrarel.services.rest.NessieExceptionMapper");
        providerClasses
                .add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        providerClasses.add(
                "io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        providerClasses
                .add("org.galrarel.services.rest.InstantParamConverterProvider");
        providerClasses.add(
                "io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        providerClasses.add(
                "io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        providerClasses
                .add("org.galrarel.services.rest.ReferenceTypeParamConverterProvider");
        providerClasses.add(
                "io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        providerClasses.add(
                "org.galrarel.server.rest.ResteasyExceptionMapper");
        providerClasses
                .add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.InputStreamProvider");
        deployment.setProviderClasses(providerClasses);
        // The injector factory is given by class name only, as a string, not as a ready instance.
        deployment.setInjectorFactoryClass(
                "io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        ArrayList resources = new ArrayList();
        deployment.setResources(resources);
        // The value is a long; read as milliseconds it is five minutes (300000 / 60000 = 5).
        deployment.setAsyncJobServiceMaxWait(300000L);
        ArrayList jndiComponentResources = new ArrayList();
        deployment.setJndiComponentResources(jndiComponentResources);
        HashMap mediaTypeMappings = new HashMap();
        deployment.setMediaTypeMappings(mediaTypeMappings);
        ArrayList unwrappedExceptions = new ArrayList();
        deployment.setUnwrappedExceptions(unwrappedExceptions);
        ArrayList actualProviderClasses = new ArrayList();
        deployment.setActualProviderClasses(actualProviderClasses);
        ArrayList scannedProviderClasses = new ArrayList();
        deployment.setScannedProviderClasses(scannedProviderClasses);
        ArrayList scannedJndiComponentResources = new ArrayList();
        deployment.setScannedJndiComponentResources(scannedJndiComponentResources);
        // Security is off at the deployment level; the security checks for the interceptors are
        // built separately by SecurityProcessor$gatherSecurityChecks.
        deployment.setSecurityEnabled(false);
        // The TreeMap would keep properties sorted by key, though it is left empty here.
        TreeMap properties = new TreeMap();
        deployment.setProperties(properties);
        ArrayList providers = new ArrayList();
        deployment.setProviders(providers);
        // The deployment is handed over here, so every setter above must run before this call.
        // Settings changed afterwards are not part of what staticInit received.
        recorder.staticInit(deployment,
                "/api/v1");
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
