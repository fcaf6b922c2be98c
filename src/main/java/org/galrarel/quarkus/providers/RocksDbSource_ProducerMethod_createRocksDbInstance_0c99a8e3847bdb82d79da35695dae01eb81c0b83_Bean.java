/*
 * Exposes the RocksDbInstance returned by RocksDbSource.createRocksDbInstance as a singleton bean,
 * and routes its disposal back to RocksDbSource.close. Both create and destroy fetch the declaring
 * RocksDbSource through the supplier given to the constructor, so that bean must be resolvable
 * whenever either runs. The bean types are AutoCloseable,
 * DatabaseConnectionProvider<RocksDbConfig>, RocksDbInstance and Object, so lookups by any of
 * these can reach this instance. Identity and hashing use a fixed identifier string.
 */
package org.galrarel.quarkus.providers;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.Contextual;
import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

import org.galrarel.versioned.persist.rocks.RocksDbInstance;

public class RocksDbSource_ProducerMethod_createRocksDbInstance_0c99a8e3847bdb82d79da35695dae01eb81c0b83_Bean implements InjectableBean, Supplier {
   /**
    * The supplier yields the declaring RocksDbSource bean; it is only stored here and queried
    * later, so construction does not touch that bean.
    */
   public RocksDbSource_ProducerMethod_createRocksDbInstance_0c99a8e3847bdb82d79da35695dae01eb81c0b83_Bean(Supplier declaringProviderSupplier) {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         this.declaringProviderSupplier = declaringProviderSupplier;
         // The generic type is built with ParameterizedTypeImpl so lookups for
         // DatabaseConnectionProvider<RocksDbConfig> match; a raw Class would not carry the type
         // argument.
         Object[] typeArray = new Object[4];
         typeArray[0] = Class.forName("java.lang.AutoCloseable", false, contextClassLoader);
         Type[] typeArguments = new Type[1];
         typeArguments[0] = Class.forName("org.galrarel.versioned.persist.rocks.RocksDbConfig", false, contextClassLoader);
         Class rawType = Class.forName("org.galrarel.versioned.persist.adapter.DatabaseConnectionProvider", false, contextClassLoader);
         typeArray[1] = new ParameterizedTypeImpl(rawType, typeArguments);
         typeArray[2] = Class.forName("java.lang.Object", false, contextClassLoader);
         typeArray[3] = Class.forName("org.galrarel.versioned.persist.rocks.RocksDbInstance", false, contextClassLoader);
         this.types = Sets.of(typeArray);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public String getIdentifier() {
      return "e475849c91b5f3f27bb3b77fd391e6b2f5affa1c";
   }

   public Object get() {
      return this;
   }

   /**
    * Disposal order matters: the declaring RocksDbSource is fetched and closes the instance first,
    * then the temporary declaring context is released, and the passed context last, after close
    * has run.
    */
   public void destroy(RocksDbInstance instance, CreationalContext context) {
      InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider)this.declaringProviderSupplier.get();
      // A context with no contextual is used only to look up the declaring bean for this disposal.
      CreationalContextImpl declaringContext = new CreationalContextImpl((Contextual)null);
      ((RocksDbSource)declaringProvider.get(declaringContext)).close(instance);
      declaringContext.release();
      context.release();
   }

   /**
    * Untyped bridge for the interface; an argument that is not a RocksDbInstance fails with
    * ClassCastException.
    */
   public void destroy(Object instance, CreationalContext context) {
      this.destroy((RocksDbInstance)instance, context);
   }

   /**
    * The passed context is not used; the declaring bean is fetched under a new context keyed to
    * this producer, and whatever createRocksDbInstance returns is handed back without a null
    * check.
    */
   public RocksDbInstance create(CreationalContext context) {
      CreationalContextImpl declaringContext = new CreationalContextImpl(this);
      return ((RocksDbSource)((InjectableReferenceProvider)this.declaringProviderSupplier.get()).get(declaringContext)).createRocksDbInstance();
   }

   /**
    * Routes through the active Singleton context, so callers share one produced instance and
    * create runs only when that context asks for it.
    */
   public RocksDbInstance get(CreationalContext context) {
      ArcContainer container = Arc.container();
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      return (RocksDbInstance)container.getActiveContext(Singleton.class).get(this, creationalContext);
   }

   public Set<Type> getTypes() {
      return this.types;
   }

   public Class<? extends Annotation> getScope() {
      return Singleton.class;
   }

   /**
    * Same supplier that create and destroy use, cast to the bean interface.
    */
   public InjectableBean<?> getDeclaringBean() {
      return (InjectableBean)this.declaringProviderSupplier.get();
   }

   public Class<?> getBeanClass() {
      return RocksDbSource.class;
   }

   /**
    * PRODUCER_METHOD tells the container the instances come from a method on the declaring bean
    * rather than from a constructor.
    */
   public Kind getKind() {
      return Kind.PRODUCER_METHOD;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Only identifiers are compared, matching the constant hashCode.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         if (other instanceof InjectableBean) {
            return "e475849c91b5f3f27bb3b77fd391e6b2f5affa1c".equals(((InjectableBean)other).getIdentifier());
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      return 2139059648;
   }

   // Rethrows any throwable without wrapping, bypassing checked-exception rules
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original throwable propagates unwrapped.
      throw (T) thrown;
   }

   /**
    * Bean type set built in the constructor.
    */
   private final Set types;
   /**
    * Yields the declaring RocksDbSource bean for create, destroy and getDeclaringBean.
    */
   private final Supplier declaringProviderSupplier;
}
