/*
 * Exposes a configuration mapping as an injectable synthetic bean. The constructor loads the
 * bean's single type and fills a parameter map with a property prefix and the mapping interface.
 * Each create call passes that map to ConfigMappingCreator, which builds a new mapping object.
 * Equality depends only on the identifier string.
 */
package org.galrarel.quarkus.config;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.runtime.ConfigMappingCreator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

public class VersionStoreConfig_RocksVersionStoreConfig_4142393518624ea26c7b3fc30e10cbb5929d9d44_Synthetic_Bean
    implements InjectableBean, Supplier {

  /**
   * Injection points can match this bean only through the nested mapping interface, because
   * java.lang.Object is not listed.
   */
  private final Set types;
  private final Map params;

  public VersionStoreConfig_RocksVersionStoreConfig_4142393518624ea26c7b3fc30e10cbb5929d9d44_Synthetic_Bean() {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      // Passing false to Class.forName loads the class through the context class loader without
      // running its static initializers.
      this.types = Sets.of(
          Class.forName("org.galrarel.quarkus.config.VersionStoreConfig$RocksVersionStoreConfig",
              false, classLoader));
      // ConfigMappingCreator reads both keys: "prefix" chooses the property root to bind, and
      // "type" names the interface the built object implements.
      HashMap map = new HashMap();
      map.put("prefix", "nessie.version.store.rocks");
      map.put("type", VersionStoreConfig.RocksVersionStoreConfig.class);
      this.params = map;
    } catch (Throwable e) {
      // Inside rethrow, T is inferred as an unchecked type here, so a checked failure such as
      // ClassNotFoundException leaves the constructor unwrapped; the outer throw only satisfies
      // the compiler.
      throw rethrow(e);
    }
  }

  public String getIdentifier() {
    return "4142393518624ea26c7b3fc30e10cbb5929d9d44";
  }

  public Object get() {
    return this;
  }

  public VersionStoreConfig.RocksVersionStoreConfig create(CreationalContext context) {
    return (VersionStoreConfig.RocksVersionStoreConfig) (new ConfigMappingCreator())
        .create(context, this.params);
  }

  public VersionStoreConfig.RocksVersionStoreConfig get(CreationalContext context) {
    VersionStoreConfig.RocksVersionStoreConfig config = this.create(context);
    // A new mapping is built on every call. It is registered with the parent context only when
    // that context already tracks dependent instances; otherwise it is returned with no extra
    // bookkeeping.
    if (!((CreationalContextImpl) context).hasDependentInstances()) {
      return config;
    } else {
      CreationalContextImpl.addDependencyToParent(this, config, context);
      return config;
    }
  }

  public Set getTypes() {
    return this.types;
  }

  public Class getBeanClass() {
    return VersionStoreConfig.RocksVersionStoreConfig.class;
  }

  public Kind getKind() {
    return Kind.SYNTHETIC;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null) {
      // Any InjectableBean that reports the same identifier is equal to this one, whatever its
      // class, so lookups by identifier and by equality agree.
      return other instanceof InjectableBean
          ? "4142393518624ea26c7b3fc30e10cbb5929d9d44"
              .equals(((InjectableBean) other).getIdentifier())
          : false;
    } else {
      return false;
    }
  }

  public int hashCode() {
    return 1991507000;
  }

  /** Rethrows the given throwable without having to declare it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
