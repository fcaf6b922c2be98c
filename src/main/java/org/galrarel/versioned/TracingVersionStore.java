/*
 * Wraps a version store in a JDK dynamic proxy that opens an OpenTracing span named after each
 * called method. The call runs on the wrapped store while the span is active, and the span is
 * finished afterwards; wrap builds the proxy and invoke handles each call.
 */
package org.galrarel.versioned;

import io.opentracing.Scope;
import io.opentracing.Span;
import io.opentracing.Tracer;
import io.opentracing.tag.Tags;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/** Opens an OpenTracing span {@code VersionStore.<method>} for each call of a {@link VersionStore}. */
public final class TracingVersionStore implements InvocationHandler {
  private final VersionStore<?, ?, ?> delegate;
  private final Tracer tracer;

  private TracingVersionStore(VersionStore<?, ?, ?> delegate, Tracer tracer) {
    this.delegate = delegate;
    this.tracer = tracer;
  }

  @SuppressWarnings("unchecked")
  public static <V, M, T extends Enum<T>> VersionStore<V, M, T> wrap(
      VersionStore<V, M, T> delegate, Tracer tracer) {
    return (VersionStore<V, M, T>)
        Proxy.newProxyInstance(
            VersionStore.class.getClassLoader(),
            new Class<?>[] {VersionStore.class},
            new TracingVersionStore(delegate, tracer));
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    Span span = tracer.buildSpan("VersionStore." + method.getName()).start();
    // The scope closes as the try block exits, before catch and finally run, so the span is no
    // longer active while an error is recorded.
    try (Scope scope = tracer.activateSpan(span)) {
      return method.invoke(delegate, args);
    } catch (InvocationTargetException e) {
      // A failing call gets the error tag and a log event holding the cause, and the cause is then
      // rethrown without the reflection wrapper.
      Tags.ERROR.set(span, true);
      span.log(Map.of("event", "error", "error.object", e.getCause()));
      throw e.getCause();
    } finally {
      // Finishing in finally ends the span on both success and failure.
      span.finish();
    }
  }
}
