/*
 * Startup task that asks HibernateValidatorRecorder for a RESTEasy config support supplier,
 * passing true, and stores it in the startup context under "proxykey55".
 */
package io.quarkus.deployment.steps;

public class HibernateValidatorProcessor$registerAdditionalBeans1546186032 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.registerAdditionalBeans");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder recorder = new io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder();
        context.putValue("proxykey55", recorder.resteasyConfigSupportSupplier(true));
    }

     public Object[] $quarkus$createArray() {
          // This returns an empty array, like new Object[0] in the other tasks, and deploy_0 does
          // not read it.
          return new Object[] {
             };
      }
}
