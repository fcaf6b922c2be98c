/*
 * Describes to the ArC container a singleton bean whose instances are RocksDbSource objects with
 * their rocksConfig field filled by injection. The constructor works out, once, the bean types and
 * a provider for the rocksConfig injection point, built from the config supplier it is given.
 * Callers ask get for the instance, which goes through the active Singleton context, and create
 * builds and injects a new RocksDbSource. Equality and hashing rest on a fixed identifier string,
 * so any bean object reporting the same identifier counts as this bean.
 */
package org.galrarel.quarkus.providers;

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

import org.galrarel.quarkus.config.VersionStoreConfig;

public class RocksDbSource_Bean implements InjectableBean<RocksDbSource>, Supplier {
   /**
    * The supplier passed in yields the provider of the config value; it is not stored directly but
    * wrapped below so the value is resolved with this field as its current injection point.
    */
   public RocksDbSource_Bean(Supplier rocksConfigProviderSupplier) {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         // Default qualifiers plus the InjectLiteral annotation describe rocksConfig as a plain
         // unqualified @Inject field for the wrapping provider.
         Set qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
         HashSet annotations = new HashSet();
         annotations.add(InjectLiteral.INSTANCE);
         // The field is found reflectively only to describe the injection point; create still
         // assigns the value directly.
         Field field = Reflections.findField(RocksDbSource.class, "rocksConfig");
         // Loading with initialize set to false through the context class loader resolves the
         // nested config type without running its static initializers.
         Class requiredType = Class.forName("org.galrarel.quarkus.config.VersionStoreConfig$RocksVersionStoreConfig", false, contextClassLoader);
         CurrentInjectionPointProvider provider = new CurrentInjectionPointProvider(this, rocksConfigProviderSupplier, requiredType, qualifiers, annotations, field, -1);
         // FixedValueSupplier holds this single provider, so every call to create reuses the same
         // wrapper.
         this.injectProviderSupplier1 = new FixedValueSupplier(provider);
         // The bean types are RocksDbSource and Object only, so a lookup by any other type will
         // not match this bean.
         Object[] typeArray = new Object[2];
         typeArray[0] = Class.forName("org.galrarel.quarkus.providers.RocksDbSource", false, contextClassLoader);
         typeArray[1] = Class.forName("java.lang.Object", false, contextClassLoader);
         this.types = Sets.of(typeArray);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public String getIdentifier() {
      return "ca5f080f929112f9691786915c0757f31bf3a018";
   }

   public Object get() {
      return this;
   }

   public RocksDbSource create(CreationalContext context) {
      try {
         RocksDbSource source = new RocksDbSource();

         
         try {
            InjectableReferenceProvider configProvider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
            // A child context records the config instance under the context passed to create,
            // tying its lifecycle to this bean's.
            CreationalContextImpl childContext = CreationalContextImpl.child(configProvider, context);
            source.rocksConfig = (VersionStoreConfig.RocksVersionStoreConfig)configProvider.get(childContext);
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting org.galrarel.quarkus.config.VersionStoreConfig$RocksVersionStoreConfig org.galrarel.quarkus.providers.RocksDbSource.rocksConfig", e);
         }

         return source;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * The context argument is not used; a new CreationalContextImpl keyed to this bean is made per
    * call, and the Singleton context returns its existing instance or has one created through
    * create.
    */
   public RocksDbSource get(CreationalContext context) {
      ArcContainer container = Arc.container();
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      return (RocksDbSource)container.getActiveContext(Singleton.class).get(this, creationalContext);
   }

   public Set<Type> getTypes() {
      return this.types;
   }

   public Class<? extends Annotation> getScope() {
      return Singleton.class;
   }

   public Class<?> getBeanClass() {
      return RocksDbSource.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Only identifiers are compared, which keeps equals consistent with the constant hashCode.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         if (other instanceof InjectableBean) {
            return "ca5f080f929112f9691786915c0757f31bf3a018".equals(((InjectableBean)other).getIdentifier());
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      return 1547971849;
   }

   // Rethrows any throwable without wrapping, bypassing checked-exception rules
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased, so the original throwable propagates as is; the
      // RuntimeException return type lets callers write throw rethrow(t).
      throw (T) thrown;
   }

   /**
    * Bean type set, fixed in the constructor.
    */
   private final Set types;
   /**
    * Supplies the provider for the rocksConfig injection point.
    */
   private final Supplier injectProviderSupplier1;
}
