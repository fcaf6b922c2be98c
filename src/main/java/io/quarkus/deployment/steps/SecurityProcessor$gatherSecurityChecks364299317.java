/*
 * Builds the security checks for four security interceptors and registers them per method. It
 * creates a rolesAllowed, permitAll, authenticated and denyAll check twice each, once for the
 * interceptor's constructor and once for its intercept method. Each check is stored under one of
 * proxykey124 through proxykey131. It then creates a builder, stored under proxykey133, adds eight
 * entries keyed by class name, method name and parameter type names, and finally calls create on
 * the builder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        SecurityCheckRecorder recorder = new SecurityCheckRecorder();
        // The role array holds a single entry, which is passed to rolesAllowed exactly as given.
        String[] constructorRoles = new String[1];
        constructorRoles[0] = "";
        SecurityCheck constructorRolesAllowed = recorder.rolesAllowed(constructorRoles);
        startupContext.putValue("proxykey124", constructorRolesAllowed);
        String[] interceptRoles = new String[1];
        interceptRoles[0] = "";
        SecurityCheck interceptRolesAllowed = recorder.rolesAllowed(interceptRoles);
        startupContext.putValue("proxykey125", interceptRolesAllowed);
        // Two separate permitAll calls give the constructor entry and the intercept entry their
        // own stored values; the other check kinds follow the same pattern.
        SecurityCheck constructorPermitAll = recorder.permitAll();
        startupContext.putValue("proxykey126", constructorPermitAll);
        SecurityCheck interceptPermitAll = recorder.permitAll();
        startupContext.putValue("proxykey127", interceptPermitAll);
        SecurityCheck constructorAuthenticated = recorder.authenticated();
        startupContext.putValue("proxykey128", constructorAuthenticated);
        SecurityCheck interceptAuthenticated = recorder.authenticated();
        startupContext.putValue("proxykey129", interceptAuthenticated);
        SecurityCheck constructorDenyAll = recorder.denyAll();
        startupContext.putValue("proxykey130", constructorDenyAll);
        SecurityCheck interceptDenyAll = recorder.denyAll();
        startupContext.putValue("proxykey131", interceptDenyAll);
        // The builder is stored in the context before any method is added. Every addMethod call
        // must come before create at the end.
        RuntimeValue builder = recorder.newBuilder();
        startupContext.putValue("proxykey133", builder);
        // A constructor is registered under the method name <init> with an empty parameter type
        // array.
        String[] permitAllInitParams = new String[0];
        recorder.addMethod(builder,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", permitAllInitParams,
                constructorPermitAll);
        String[] permitAllInterceptParams = new String[1];
        // For intercept methods the key includes the single parameter type name, so the string
        // must equal the declared type exactly.
        permitAllInterceptParams[0] = "javax.interceptor.InvocationContext";
        recorder.addMethod(builder,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", permitAllInterceptParams,
                interceptPermitAll);
        String[] denyAllInitParams = new String[0];
        recorder.addMethod(builder,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", denyAllInitParams,
                constructorDenyAll);
        String[] denyAllInterceptParams = new String[1];
        denyAllInterceptParams[0] = "javax.interceptor.InvocationContext";
        recorder.addMethod(builder,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", denyAllInterceptParams,
                interceptDenyAll);
        String[] rolesAllowedInitParams = new String[0];
        recorder.addMethod(builder,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>",
                rolesAllowedInitParams, constructorRolesAllowed);
        String[] rolesAllowedInterceptParams = new String[1];
        rolesAllowedInterceptParams[0] = "javax.interceptor.InvocationContext";
        recorder.addMethod(builder,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept",
                rolesAllowedInterceptParams, interceptRolesAllowed);
        String[] authenticatedInitParams = new String[0];
        recorder.addMethod(builder,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>",
                authenticatedInitParams, constructorAuthenticated);
        String[] authenticatedInterceptParams = new String[1];
        authenticatedInterceptParams[0] = "javax.interceptor.InvocationContext";
        recorder.addMethod(builder,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept",
                authenticatedInterceptParams, interceptAuthenticated);
        // create runs last, after all eight addMethod calls (a constructor and an intercept method
        // for each of the four interceptors).
        recorder.create(builder);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
