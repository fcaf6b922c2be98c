/*
 * Describes QuarkusVersionStoreAdvancedConfig as a synthetic CDI bean whose instances
 * ConfigMappingCreator builds from properties under "nessie.version.store.advanced". The
 * constructor loads four type classes and stores the prefix and mapping type in a map. Each
 * get(CreationalContext) reuses that map through create, and attaches the result to the parent
 * context when dependents exist. Beans compare equal by identifier alone.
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

public class QuarkusVersionStoreAdvancedConfig_769bda95e5569f125eb91bc008b076c20eadbae0_Synthetic_Bean
        implements InjectableBean,
                Supplier {
    private final Set types;
    private final Map params;

    public QuarkusVersionStoreAdvancedConfig_769bda95e5569f125eb91bc008b076c20eadbae0_Synthetic_Bean() {
        // The context class loader is used with initialize set to false, so loading these types
        // triggers no static initialization.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        HashMap params = new HashMap();
        Object[] typeClasses;
        try {
            // The single mapping is exposed under four types, so it can be injected wherever
            // NonTransactionalDatabaseAdapterConfig, DatabaseAdapterConfig,
            // TxDatabaseAdapterConfig or the Quarkus type itself is requested.
            typeClasses =
                    new Object[] {
                        Class.forName(
                                "org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapterConfig",
                                false,
                                cl),
                        Class.forName(
                                "org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig",
                                false,
                                cl),
                        Class.forName(
                                "org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig",
                                false,
                                cl),
                        Class.forName(
                                "org.galrarel.versioned.persist.tx.TxDatabaseAdapterConfig",
                                false,
                                cl)
                    };
        } catch (Throwable e) {
            // If any of the four classes cannot be loaded, the constructor fails with that exact
            // throwable.
            throw rethrow(e);
        }

        this.types = Sets.of(typeClasses);
        // These two entries are the whole input ConfigMappingCreator receives on each create call.
        params.put("prefix", "nessie.version.store.advanced");
        params.put("type", QuarkusVersionStoreAdvancedConfig.class);
        this.params = params;
    }

    public String getIdentifier() {
        return "769bda95e5569f125eb91bc008b076c20eadbae0";
    }

    /**
     * Returns the bean descriptor itself when used as a Supplier.
     */
    public Object get() {
        return this;
    }

    public QuarkusVersionStoreAdvancedConfig create(CreationalContext cc) {
        return (QuarkusVersionStoreAdvancedConfig)
                (new ConfigMappingCreator()).create(cc, this.params);
    }

    public QuarkusVersionStoreAdvancedConfig get(CreationalContext cc) {
        QuarkusVersionStoreAdvancedConfig instance = this.create(cc);
        // The cast assumes ArC's CreationalContextImpl; other CreationalContext implementations
        // fail here with ClassCastException.
        if (((CreationalContextImpl) cc).hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, cc);
        }

        return instance;
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getBeanClass() {
        return QuarkusVersionStoreAdvancedConfig.class;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && o instanceof InjectableBean) {
            InjectableBean bean = (InjectableBean) o;
            // Only the identifier is compared, so a different InjectableBean class with the same
            // identifier is treated as equal.
            return "769bda95e5569f125eb91bc008b076c20eadbae0".equals(bean.getIdentifier());
        } else {
            return false;
        }
    }

    /**
     * A fixed value independent of any field.
     */
    public int hashCode() {
        return 2103857291;
    }

    // Rethrows any throwable without requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions escape undeclared; the return type only
        // allows "throw rethrow(e)".
        throw (T) thrown;
    }
}
