/*
 * Registers the factory's getVersionStore producer as a singleton bean typed VersionStore<Content,
 * CommitMeta, Content.Type>. get asks the singleton context for the instance. When no instance
 * exists yet, that context runs create, which resolves the declaring factory bean's client proxy,
 * unwraps the real factory and calls its producer method.
 */
package org.galrarel.quarkus.providers;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

import org.galrarel.versioned.VersionStore;

public class ConfigurableVersionStoreFactory_ProducerMethod_getVersionStore_87c12e871dca07f050a03378009c8ee309bb7e59_Bean
    implements InjectableBean, Supplier {

  private final Set types;
  /**
   * Supplies the declaring factory bean. create uses its value as an InjectableReferenceProvider
   * and getDeclaringBean uses it as an InjectableBean, so the value must be both.
   */
  private final Supplier declaringProviderSupplier;

  public ConfigurableVersionStoreFactory_ProducerMethod_getVersionStore_87c12e871dca07f050a03378009c8ee309bb7e59_Bean(
      Supplier declaringProviderSupplier) {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.declaringProviderSupplier = declaringProviderSupplier;
      // Listing the parameterized type lets injection points declared as VersionStore<Content,
      // CommitMeta, Content.Type> match; a VersionStore with other type arguments would not.
      this.types = Sets.of(
          new ParameterizedTypeImpl(
              Class.forName("org.galrarel.versioned.VersionStore", false, classLoader),
              new Type[] {
                  Class.forName("org.galrarel.model.Content", false, classLoader),
                  Class.forName("org.galrarel.model.CommitMeta", false, classLoader),
                  Class.forName("org.galrarel.model.Content$Type", false, classLoader)
              }),
          Class.forName("java.lang.Object", false, classLoader));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public String getIdentifier() {
    return "1777142e403e53d39f2d77fd0c158953b8a26bd3";
  }

  public Object get() {
    return this;
  }

  public VersionStore create(CreationalContext context) {
    InjectableReferenceProvider provider = (InjectableReferenceProvider) this.declaringProviderSupplier
        .get();
    // The caller's context is ignored; the factory reference is resolved under a new context owned
    // by this bean.
    CreationalContextImpl creationalContext = new CreationalContextImpl(this);
    ClientProxy factoryProxy = (ClientProxy) provider.get(creationalContext);
    // The proxy is unwrapped to its contextual instance so getVersionStore runs on the real
    // application-scoped factory rather than going through the proxy.
    return ((ConfigurableVersionStoreFactory) factoryProxy.arc_contextualInstance()).getVersionStore();
  }

  public VersionStore get(CreationalContext context) {
    ArcContainer container = Arc.container();
    CreationalContextImpl creationalContext = new CreationalContextImpl(this);
    // The Singleton context returns the instance it already holds for this bean, or calls create
    // once to make one, so every caller shares one VersionStore.
    return (VersionStore) container.getActiveContext(Singleton.class)
        .get(this, creationalContext);
  }

  public Set getTypes() {
    return this.types;
  }

  public Class getScope() {
    return Singleton.class;
  }

  public InjectableBean getDeclaringBean() {
    // Returns the declaring factory bean itself; it is the same object that create uses as a
    // reference provider.
    return (InjectableBean) this.declaringProviderSupplier.get();
  }

  public Class getBeanClass() {
    return ConfigurableVersionStoreFactory.class;
  }

  public Kind getKind() {
    return Kind.PRODUCER_METHOD;
  }

  public boolean isSuppressed() {
    return false;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null) {
      return other instanceof InjectableBean
          ? "1777142e403e53d39f2d77fd0c158953b8a26bd3"
              .equals(((InjectableBean) other).getIdentifier())
          : false;
    } else {
      return false;
    }
  }

  public int hashCode() {
    return 1353393452;
  }

  /** Rethrows the given throwable without having to declare it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets the caught throwable propagate from the constructor without
    // declaring or wrapping it.
    throw (T) thrown;
  }
}
