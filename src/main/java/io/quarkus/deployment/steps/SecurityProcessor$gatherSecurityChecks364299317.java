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
        String[] constructorRoles = new String[1];
        String constructorRole = "";
        constructorRoles[0] = constructorRole;
        Object constructorRolesAllowed = recorder.rolesAllowed(constructorRoles);
        startupContext.putValue("proxykey124", constructorRolesAllowed);
        String[] interceptRoles = new String[1];
        String interceptRole = "";
        interceptRoles[0] = interceptRole;
        Object interceptRolesAllowed = recorder.rolesAllowed(interceptRoles);
        startupContext.putValue("proxykey125", interceptRolesAllowed);
        Object constructorPermitAll = recorder.permitAll();
        startupContext.putValue("proxykey126", constructorPermitAll);
        Object interceptPermitAll = recorder.permitAll();
        startupContext.putValue("proxykey127", interceptPermitAll);
        Object constructorAuthenticated = recorder.authenticated();
        startupContext.putValue("proxykey128", constructorAuthenticated);
        Object interceptAuthenticated = recorder.authenticated();
        startupContext.putValue("proxykey129", interceptAuthenticated);
        Object constructorDenyAll = recorder.denyAll();
        startupContext.putValue("proxykey130", constructorDenyAll);
        Object interceptDenyAll = recorder.denyAll();
        startupContext.putValue("proxykey131", interceptDenyAll);
        Object builder = recorder.newBuilder();
        startupContext.putValue("proxykey133", builder);
        String[] permitAllInitParams = new String[0];
        RuntimeValue permitAllInitBuilder = (RuntimeValue) startupContext.getValue("proxykey133");
        SecurityCheck permitAllInitCheck = (SecurityCheck) startupContext.getValue("proxykey126");
        recorder.addMethod(permitAllInitBuilder,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", permitAllInitParams,
                permitAllInitCheck);
        String[] permitAllInterceptParams = new String[1];
        String permitAllInterceptParam = "javax.interceptor.InvocationContext";
        permitAllInterceptParams[0] = permitAllInterceptParam;
        RuntimeValue permitAllInterceptBuilder = (RuntimeValue) startupContext.getValue("proxykey133");
        SecurityCheck permitAllInterceptCheck = (SecurityCheck) startupContext.getValue("proxykey127");
        recorder.addMethod(permitAllInterceptBuilder,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", permitAllInterceptParams,
                permitAllInterceptCheck);
        String[] denyAllInitParams = new String[0];
        RuntimeValue denyAllInitBuilder = (RuntimeValue) startupContext.getValue("proxykey133");
        SecurityCheck denyAllInitCheck = (SecurityCheck) startupContext.getValue("proxykey130");
        recorder.addMethod(denyAllInitBuilder,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", denyAllInitParams,
                denyAllInitCheck);
        String[] denyAllInterceptParams = new String[1];
        String denyAllInterceptParam = "javax.interceptor.InvocationContext";
        denyAllInterceptParams[0] = denyAllInterceptParam;
        RuntimeValue denyAllInterceptBuilder = (RuntimeValue) startupContext.getValue("proxykey133");
        SecurityCheck denyAllInterceptCheck = (SecurityCheck) startupContext.getValue("proxykey131");
        recorder.addMethod(denyAllInterceptBuilder,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", denyAllInterceptParams,
                denyAllInterceptCheck);
        String[] rolesAllowedInitParams = new String[0];
        RuntimeValue rolesAllowedInitBuilder = (RuntimeValue) startupContext.getValue("proxykey133");
        SecurityCheck rolesAllowedInitCheck = (SecurityCheck) startupContext.getValue("proxykey124");
        recorder.addMethod(rolesAllowedInitBuilder,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>",
                rolesAllowedInitParams, rolesAllowedInitCheck);
        String[] rolesAllowedInterceptParams = new String[1];
        String rolesAllowedInterceptParam = "javax.interceptor.InvocationContext";
        rolesAllowedInterceptParams[0] = rolesAllowedInterceptParam;
        RuntimeValue rolesAllowedInterceptBuilder = (RuntimeValue) startupContext.getValue("proxykey133");
        SecurityCheck rolesAllowedInterceptCheck = (SecurityCheck) startupContext.getValue("proxykey125");
        recorder.addMethod(rolesAllowedInterceptBuilder,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept",
                rolesAllowedInterceptParams, rolesAllowedInterceptCheck);
        String[] authenticatedInitParams = new String[0];
        RuntimeValue authenticatedInitBuilder = (RuntimeValue) startupContext.getValue("proxykey133");
        SecurityCheck authenticatedInitCheck = (SecurityCheck) startupContext.getValue("proxykey128");
        recorder.addMethod(authenticatedInitBuilder,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>",
                authenticatedInitParams, authenticatedInitCheck);
        String[] authenticatedInterceptParams = new String[1];
        String authenticatedInterceptParam = "javax.interceptor.InvocationContext";
        authenticatedInterceptParams[0] = authenticatedInterceptParam;
        RuntimeValue authenticatedInterceptBuilder = (RuntimeValue) startupContext.getValue("proxykey133");
        SecurityCheck authenticatedInterceptCheck = (SecurityCheck) startupContext.getValue("proxykey129");
        recorder.addMethod(authenticatedInterceptBuilder,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept",
                authenticatedInterceptParams, authenticatedInterceptCheck);
        RuntimeValue storageBuilder = (RuntimeValue) startupContext.getValue("proxykey133");
        recorder.create(storageBuilder);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
