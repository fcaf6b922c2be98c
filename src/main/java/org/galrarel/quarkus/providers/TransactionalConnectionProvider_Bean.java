/*
 * Registers TransactionalConnectionProvider as a singleton bean whose instances get two fields
 * injected: dataSource, an AgroalDataSource, and storeConfig, a QuarkusVersionStoreAdvancedConfig.
 * The constructor takes one supplier per dependency; the data source supplier is stored as given,
 * while the config supplier is wrapped in a CurrentInjectionPointProvider bound to the storeConfig
 * field. create builds the object and fills dataSource first, then storeConfig, each under its own
 * child creational context and with its own error message. Lookups go through get, which defers to
 * the active Singleton context.
 */
package org.galrarel.quarkus.providers;

import io.agroal.api.AgroalDataSource;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.literal.InjectLiteral;
import javax.inject.Singleton;

import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;

public class TransactionalConnectionProvider_Bean implements InjectableBean<TransactionalConnectionProvider>, Supplier {
   /**
    * The two suppliers are treated differently: injectProviderSupplier1 is kept raw, so the data
    * source provider gets no current injection point, while the storeConfig provider is wrapped.
    */
   public TransactionalConnectionProvider_Bean(Supplier injectProviderSupplier1, Supplier storeConfigProviderSupplier) {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         this.injectProviderSupplier1 = injectProviderSupplier1;
         // Default qualifiers and the InjectLiteral annotation describe storeConfig as a plain
         // unqualified @Inject field for the wrapper.
         Set qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
         HashSet annotations = new HashSet();
         annotations.add(InjectLiteral.INSTANCE);
         // Found reflectively only to describe the injection point; create assigns the field
         // directly.
         Field field = Reflections.findField(TransactionalConnectionProvider.class, "storeConfig");
         // initialize set to false loads the config type through the context class loader without
         // running its static initializers.
         Class requiredType = Class.forName("org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig", false, contextClassLoader);
         CurrentInjectionPointProvider provider = new CurrentInjectionPointProvider(this, storeConfigProviderSupplier, requiredType, qualifiers, annotations, field, -1);
         // FixedValueSupplier holds this one wrapper, so every create reuses it.
         this.injectProviderSupplier2 = new FixedValueSupplier(provider);
         // Only TransactionalConnectionProvider and Object are bean types; other lookups will not
         // match.
         Object[] typeArray = new Object[2];
         typeArray[0] = Class.forName("org.galrarel.quarkus.providers.TransactionalConnectionProvider", false, contextClassLoader);
         typeArray[1] = Class.forName("java.lang.Object", false, contextClassLoader);
         this.types = Sets.of(typeArray);
      } catch (Throwable t) {
         // A failure such as ClassNotFoundException escapes unchecked through rethrow.
         throw rethrow(t);
      }
   }

   public String getIdentifier() {
      return "7e2510e69ce5b4b358651eeee7ffca794920c3d7";
   }

   public Object get() {
      return this;
   }

   /**
    * Injection order is dataSource then storeConfig; if the data source cannot be obtained,
    * storeConfig is never attempted and no provider is returned.
    */
   public TransactionalConnectionProvider create(CreationalContext context) {
      try {
         TransactionalConnectionProvider provider = new TransactionalConnectionProvider();

         
         try {
            InjectableReferenceProvider dataSourceProvider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
            // Each dependency gets a child context so its instance is recorded under the context
            // passed to create.
            CreationalContextImpl dataSourceContext = CreationalContextImpl.child(dataSourceProvider, context);
            provider.dataSource = (AgroalDataSource)dataSourceProvider.get(dataSourceContext);
         } catch (RuntimeException e) {
            // The message names the field type and target, so the cause is traceable to
            // dataSource.
            throw new RuntimeException("Error injecting io.agroal.api.AgroalDataSource org.galrarel.quarkus.providers.TransactionalConnectionProvider.dataSource", e);
         }

         
         try {
            InjectableReferenceProvider configProvider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
            // A separate child context keeps the config instance's lifecycle apart from the data
            // source's.
            CreationalContextImpl configContext = CreationalContextImpl.child(configProvider, context);
            provider.storeConfig = (QuarkusVersionStoreAdvancedConfig)configProvider.get(configContext);
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig org.galrarel.quarkus.providers.TransactionalConnectionProvider.storeConfig", e);
         }

         return provider;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * The passed context is not used; a new context keyed to this bean is made per call, and the
    * Singleton context returns the shared instance or has create build one.
    */
   public TransactionalConnectionProvider get(CreationalContext context) {
      ArcContainer container = Arc.container();
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      return (TransactionalConnectionProvider)container.getActiveContext(Singleton.class).get(this, creationalContext);
   }

   public Set<Type> getTypes() {
      return this.types;
   }

   public Class<? extends Annotation> getScope() {
      return Singleton.class;
   }

   public Class<?> getBeanClass() {
      return TransactionalConnectionProvider.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Equality compares identifiers only, consistent with the fixed hashCode.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         if (other instanceof InjectableBean) {
            return "7e2510e69ce5b4b358651eeee7ffca794920c3d7".equals(((InjectableBean)other).getIdentifier());
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      return 298649228;
   }

   // Rethrows any throwable without wrapping, bypassing checked-exception rules
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The erased cast lets the original throwable propagate unwrapped; the return type lets
      // callers write throw rethrow(t).
      throw (T) thrown;
   }

   /**
    * Bean type set, fixed at construction.
    */
   private final Set types;
   /**
    * Raw supplier of the AgroalDataSource provider.
    */
   private final Supplier injectProviderSupplier1;
   /**
    * Supplier of the wrapped storeConfig provider.
    */
   private final Supplier injectProviderSupplier2;
}
