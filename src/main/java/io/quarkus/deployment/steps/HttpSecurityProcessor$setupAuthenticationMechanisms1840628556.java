/*
 * Startup task that builds an HttpSecurityRecorder from the runtime HTTP configuration and the
 * build-time HTTP config. It stores two handlers from that one recorder: the authentication
 * mechanism handler under "proxykey45" and the permission check handler under "proxykey54".
 */
package io.quarkus.deployment.steps;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        // The recorder receives the runtime configuration inside a RuntimeValue, while the
        // build-time config is passed directly.
        io.quarkus.runtime.RuntimeValue configurationValue = new io.quarkus.runtime.RuntimeValue(
                io.quarkus.runtime.generated.Config.HttpConfiguration_2);
        io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder recorder = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(
                configurationValue, io.quarkus.runtime.generated.Config.HttpBuildTimeConfig);
        context.putValue("proxykey45", recorder.authenticationMechanismHandler(true));
        context.putValue("proxykey54", recorder.permissionCheckHandler());
    }

     public Object[] $quarkus$createArray() {
          return new Object[] {
             };
      }
}
