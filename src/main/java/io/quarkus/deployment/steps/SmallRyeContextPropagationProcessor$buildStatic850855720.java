/*
 * Registers the context providers and the context manager extension that SmallRye context
 * propagation uses during static init. Four providers are collected in order: JTA, RESTEasy, ArC
 * and tracing. One Mutiny extension is also collected, and both lists go to configureStaticInit in
 * a single call. Nothing is read from or written to the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.resteasy.common.runtime.ResteasyContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.context.jta.context.propagation.JtaContextProvider;
import io.smallrye.faulttolerance.tracing.TracingContextProvider;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;
import java.util.List;

public class SmallRyeContextPropagationProcessor$buildStatic850855720 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] deps) {

        SmallRyeContextPropagationRecorder smallRyeContextPropagationRecorder = new SmallRyeContextPropagationRecorder();
        // The capacities 4 and 1 match the number of entries added to each list. Adding another
        // provider only grows the list past its initial size.
        List providers = new ArrayList<>(4);
        JtaContextProvider jtaProvider = new JtaContextProvider();
        providers.add(jtaProvider);
        ResteasyContextProvider resteasyProvider = new ResteasyContextProvider();
        providers.add(resteasyProvider);
        ArcContextProvider arcProvider = new ArcContextProvider();
        providers.add(arcProvider);
        TracingContextProvider tracingProvider = new TracingContextProvider();
        providers.add(tracingProvider);

        List extensions = new ArrayList<>(1);
        MutinyContextManagerExtension mutinyExtension = new MutinyContextManagerExtension();
        extensions.add(mutinyExtension);

        // The raw List types let instances of unrelated provider classes share one list. ArrayList
        // keeps insertion order, so the recorder gets the providers in the order they were added.
        smallRyeContextPropagationRecorder.configureStaticInit(providers, extensions);

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
