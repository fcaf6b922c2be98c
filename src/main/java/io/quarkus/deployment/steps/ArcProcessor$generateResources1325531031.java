/*
 * Startup task that starts the Arc container and then builds a bean container over it with one
 * listener, storing both in the startup context. It reads the ShutdownContext and "proxykey250",
 * which earlier tasks must have stored. The second call reads back the container that the first
 * stored under "proxykey284". Any throwable is rethrown unchanged.
 */
package io.quarkus.deployment.steps;

public class ArcProcessor$generateResources1325531031 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        try {
            io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
            // The container is stored before initBeanContainer runs, so the call below can read it
            // back by the same key.
            context.putValue("proxykey284",
                    recorder.initContainer(
                            ((io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")),
                            null));

            // A capacity of 1 matches the single listener added next.
            java.util.List<Object> listeners = new java.util.ArrayList<>(1);

            listeners.add(context.getValue("proxykey250"));

            context.putValue("proxykey286",
                    recorder.initBeanContainer(
                            ((io.quarkus.arc.ArcContainer) context.getValue("proxykey284")),
                            ((java.util.List) listeners)));
        } catch (Throwable thrown) {
            // The throw keyword only ends the method on this path, because rethrow always throws
            // and never returns a value.
            throw rethrow(thrown);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates even though
        // deploy_0 declares no checked exceptions.
        throw (T) thrown;
    }
}
