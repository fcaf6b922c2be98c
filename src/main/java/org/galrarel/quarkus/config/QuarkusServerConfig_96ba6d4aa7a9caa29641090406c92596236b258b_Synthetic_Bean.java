/*
 * Describes QuarkusServerConfig as a synthetic CDI bean whose instances are built by
 * ConfigMappingCreator from properties under the "nessie.server" prefix. The constructor resolves
 * the bean's types and fills the parameter map once, and every get(CreationalContext) call passes
 * that same map through create to ConfigMappingCreator. Equality rests only on the identifier
 * string.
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

public class QuarkusServerConfig_96ba6d4aa7a9caa29641090406c92596236b258b_Synthetic_Bean
        implements InjectableBean,
                Supplier {
    private final Set types;
    private final Map params;

    public QuarkusServerConfig_96ba6d4aa7a9caa29641090406c92596236b258b_Synthetic_Bean() {
        // Classes load through the thread context class loader with initialization off, so naming
        // them here runs none of their static initializers.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        HashMap params = new HashMap();
        Object[] typeClasses;
        try {
            typeClasses =
                    new Object[] {
                        Class.forName(
                                "org.galrarel.services.config.ServerConfig", false, cl),
                        Class.forName(
                                "org.galrarel.quarkus.config.QuarkusServerConfig",
                                false,
                                cl)
                    };
        } catch (Throwable e) {
            // A missing class aborts bean construction with the original exception, unwrapped and
            // undeclared.
            throw rethrow(e);
        }

        // Both ServerConfig and QuarkusServerConfig are listed, so injection points asking for
        // either type can resolve to this bean.
        this.types = Sets.of(typeClasses);
        params.put("prefix", "nessie.server");
        params.put("type", QuarkusServerConfig.class);
        this.params = params;
    }

    public String getIdentifier() {
        return "96ba6d4aa7a9caa29641090406c92596236b258b";
    }

    /**
     * The Supplier side yields this bean object itself, not a config instance.
     */
    public Object get() {
        return this;
    }

    public QuarkusServerConfig create(CreationalContext cc) {
        return (QuarkusServerConfig) (new ConfigMappingCreator()).create(cc, this.params);
    }

    /**
     * cc must be a CreationalContextImpl or the cast throws ClassCastException; the instance is
     * tied to the parent context only when dependents were created.
     */
    public QuarkusServerConfig get(CreationalContext cc) {
        QuarkusServerConfig instance = this.create(cc);
        if (((CreationalContextImpl) cc).hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, cc);
        }

        return instance;
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getBeanClass() {
        return QuarkusServerConfig.class;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && o instanceof InjectableBean) {
            InjectableBean bean = (InjectableBean) o;
            // Any InjectableBean reporting the same identifier counts as equal, whatever its
            // class.
            return "96ba6d4aa7a9caa29641090406c92596236b258b".equals(bean.getIdentifier());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return 325467409;
    }

    // Rethrows any throwable without requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write "throw rethrow(e)" so the compiler sees the constructor path ending; the
        // RuntimeException return type exists only for that.
        throw (T) thrown;
    }
}
