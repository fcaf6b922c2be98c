/*
 * Provides an application-scoped ConfigurableVersionStoreFactory whose constructor receives a
 * VersionStoreConfig and a DatabaseAdapter. At injection time, callers receive a lazily built
 * client proxy rather than the instance. The real instance comes from create, which resolves the
 * config through an injection-point-aware provider and then the adapter through its plain
 * provider. Equality follows the identifier string.
 */
package org.galrarel.quarkus.providers;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.galrarel.quarkus.config.VersionStoreConfig;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;

public class ConfigurableVersionStoreFactory_Bean implements InjectableBean, Supplier {

  private final Set types;
  /**
   * Cached client proxy. It is volatile so a proxy set by one thread is visible to others; it is
   * built on first demand, not in the constructor.
   */
  private volatile ConfigurableVersionStoreFactory_ClientProxy proxy;
  private final Supplier injectProviderSupplier2;
  private final Supplier injectProviderSupplier1;

  private ConfigurableVersionStoreFactory_ClientProxy proxy() {
    // The field is read once into a local, so the null check and the returned value refer to the
    // same object even if another thread writes the field meanwhile.
    ConfigurableVersionStoreFactory_ClientProxy proxy = this.proxy;
    if (proxy == null) {
      proxy = new ConfigurableVersionStoreFactory_ClientProxy("54d8e0d8676ebbfd56de2372ca06c796c07f5a65");
      this.proxy = proxy;
    }

    return proxy;
  }

  public ConfigurableVersionStoreFactory_Bean(Supplier configProviderSupplier,
      Supplier injectProviderSupplier2) {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      Set qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
      HashSet annotations = new HashSet();
      // The constructor parameter list (VersionStoreConfig, DatabaseAdapter) must match the
      // factory constructor exactly, or the lookup finds nothing.
      Constructor constructor = Reflections.findConstructor(ConfigurableVersionStoreFactory.class,
          VersionStoreConfig.class, DatabaseAdapter.class);
      // The config provider is wrapped so that, during resolution, it sees injection-point
      // metadata: the config type, default qualifiers, no annotations, and parameter index 0, the
      // config's position in the constructor above.
      this.injectProviderSupplier1 = new FixedValueSupplier(
          new CurrentInjectionPointProvider(
              this,
              configProviderSupplier,
              Class.forName("org.galrarel.quarkus.config.VersionStoreConfig", false, classLoader),
              qualifiers,
              annotations,
              constructor,
              0));
      // The adapter provider is stored unwrapped, so its resolution carries no injection-point
      // metadata.
      this.injectProviderSupplier2 = injectProviderSupplier2;
      this.types = Sets.of(
          Class.forName("java.lang.Object", false, classLoader),
          Class.forName("org.galrarel.quarkus.providers.ConfigurableVersionStoreFactory",
              false, classLoader));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public String getIdentifier() {
    return "54d8e0d8676ebbfd56de2372ca06c796c07f5a65";
  }

  public Object get() {
    return this;
  }

  public ConfigurableVersionStoreFactory create(CreationalContext ctx) {
    InjectableReferenceProvider provider = (InjectableReferenceProvider) this.injectProviderSupplier1
        .get();
    // Each dependency gets its own child of ctx, created from its provider, so dependent objects
    // are tracked under the context that created the factory. The config is resolved before the
    // adapter.
    CreationalContext childContext = CreationalContextImpl.child(provider, ctx);
    VersionStoreConfig config = (VersionStoreConfig) provider.get(childContext);
    provider = (InjectableReferenceProvider) this.injectProviderSupplier2.get();
    childContext = CreationalContextImpl.child(provider, ctx);
    DatabaseAdapter databaseAdapter = (DatabaseAdapter) provider.get(childContext);
    return new ConfigurableVersionStoreFactory(config, databaseAdapter);
  }

  public ConfigurableVersionStoreFactory get(CreationalContext ctx) {
    // ctx is ignored: every caller gets the same proxy, and the real instance is made through
    // create only when the proxy asks the application-scoped context for it.
    return this.proxy();
  }

  public Set getTypes() {
    return this.types;
  }

  public Class getScope() {
    return ApplicationScoped.class;
  }

  public Class getBeanClass() {
    return ConfigurableVersionStoreFactory.class;
  }

  public boolean isSuppressed() {
    return false;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null) {
      return other instanceof InjectableBean
          ? "54d8e0d8676ebbfd56de2372ca06c796c07f5a65"
              .equals(((InjectableBean) other).getIdentifier())
          : false;
    } else {
      return false;
    }
  }

  public int hashCode() {
    return 2094648730;
  }

  /** Rethrows the given throwable without having to declare it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
