/*
 * Observes the runtime startup event and, when notified, asks the container for an instance of the
 * bean with the given identifier. That identifier is the one reported by the VersionStore
 * producer-method bean, so the singleton version store is built at startup rather than on first
 * injection. No declaring bean is reported.
 */
package org.galrarel.quarkus.providers;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableObserverMethod;

import java.lang.reflect.Type;
import java.util.function.Supplier;

import javax.enterprise.inject.spi.EventContext;

public class ConfigurableVersionStoreFactory_Observer_Synthetic_9c91026bbb24cf153602c572e367ecfc1d501bb6
    implements InjectableObserverMethod {

  private final Type observedType;
  private Supplier declaringProviderSupplier;

  public ConfigurableVersionStoreFactory_Observer_Synthetic_9c91026bbb24cf153602c572e367ecfc1d501bb6() {
    try {
      this
          .observedType = Class.forName("io.quarkus.runtime.StartupEvent", false,
              Thread.currentThread().getContextClassLoader());
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public Type getObservedType() {
    return this.observedType;
  }

  public Class getBeanClass() {
    return ConfigurableVersionStoreFactory.class;
  }

  public void notify(EventContext eventContext) {
    ArcContainer container = Arc.container();
    // Requesting the instance is enough to make the singleton context create the version store;
    // the returned handle and the event payload are both unused.
    container.instance(container.bean("1777142e403e53d39f2d77fd0c158953b8a26bd3"));
  }

  public String getDeclaringBeanIdentifier() {
    return null;
  }

  public String toString() {
    return "Synthetic observer [id=org.galrarel.versioned.VersionStore<org.galrarel.model.Content, org.galrarel.model.CommitMeta, org.galrarel.model.Content$Type> getVersionStore()]";
  }

  /** Rethrows the given throwable without having to declare it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
