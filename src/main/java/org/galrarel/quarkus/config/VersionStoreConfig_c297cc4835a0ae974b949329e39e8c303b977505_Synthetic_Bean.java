/*
 * Publishes the root version-store configuration mapping as a synthetic bean. The constructor
 * records its one bean type plus a prefix/type parameter map. Every create or get call hands that
 * map to ConfigMappingCreator for a new mapping instance. Equality is decided by the identifier
 * string alone.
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

public class VersionStoreConfig_c297cc4835a0ae974b949329e39e8c303b977505_Synthetic_Bean
    implements InjectableBean, Supplier {

  private final Set types;
  private final Map params;

  public VersionStoreConfig_c297cc4835a0ae974b949329e39e8c303b977505_Synthetic_Bean() {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      // The root mapping class is loaded without initialization, and it is the only type under
      // which this bean can be injected.
      this.types = Sets.of(
          Class.forName("org.galrarel.quarkus.config.VersionStoreConfig", false, classLoader));
      HashMap map = new HashMap();
      // This prefix is the parent of the nested Rocks mapping's prefix, so the two beans bind
      // overlapping property trees.
      map.put("prefix", "nessie.version.store");
      map.put("type", VersionStoreConfig.class);
      this.params = map;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public String getIdentifier() {
    return "c297cc4835a0ae974b949329e39e8c303b977505";
  }

  public Object get() {
    return this;
  }

  public VersionStoreConfig create(CreationalContext context) {
    return (VersionStoreConfig) (new ConfigMappingCreator()).create(context, this.params);
  }

  public VersionStoreConfig get(CreationalContext context) {
    VersionStoreConfig config = this.create(context);
    // The mapping is attached to the caller's parent only when the context already holds dependent
    // instances; in both branches the same freshly built object is returned.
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
    return VersionStoreConfig.class;
  }

  public Kind getKind() {
    return Kind.SYNTHETIC;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null) {
      // Equal means the same identifier reported by any InjectableBean, not necessarily this
      // class.
      return other instanceof InjectableBean
          ? "c297cc4835a0ae974b949329e39e8c303b977505"
              .equals(((InjectableBean) other).getIdentifier())
          : false;
    } else {
      return false;
    }
  }

  public int hashCode() {
    return 3775488;
  }

  /** Rethrows the given throwable without having to declare it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Generic inference turns the checked throwable into an unchecked one for the caller, so
    // nothing is wrapped.
    throw (T) thrown;
  }
}
