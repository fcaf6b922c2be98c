/*
 * Wraps a version store in a JDK dynamic proxy whose handler times every call with a Micrometer
 * timer tagged by method name and passes the call on to the wrapped store. wrap builds the proxy,
 * and invoke runs once for each call made on it.
 */
package org.galrarel.versioned;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Times each call of a {@link VersionStore} in the Micrometer timer {@code nessie.versionstore.request}. */
public final class MetricsVersionStore implements InvocationHandler {
  private final VersionStore<?, ?, ?> delegate;
  private final MeterRegistry registry;

  private MetricsVersionStore(VersionStore<?, ?, ?> delegate, MeterRegistry registry) {
    this.delegate = delegate;
    this.registry = registry;
  }

  @SuppressWarnings("unchecked")
  public static <V, M, T extends Enum<T>> VersionStore<V, M, T> wrap(
      VersionStore<V, M, T> delegate, MeterRegistry registry) {
    return (VersionStore<V, M, T>)
        Proxy.newProxyInstance(
            VersionStore.class.getClassLoader(),
            new Class<?>[] {VersionStore.class},
            new MetricsVersionStore(delegate, registry));
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    Timer.Sample sample = Timer.start(registry);
    try {
      // Unwrapping InvocationTargetException lets callers see the store's own exception rather
      // than the reflection wrapper.
      return method.invoke(delegate, args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    } finally {
      // Stopping the sample in finally records failed calls too; registering on each call returns
      // the existing meter for the same name and tag.
      sample.stop(
          Timer.builder("nessie.versionstore.request")
              .tag("request", method.getName())
              .register(registry));
    }
  }
}
