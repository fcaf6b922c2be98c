/*
 * Exposes the TxConnectionProvider<TxConnectionConfig> returned by
 * TransactionalConnectionProvider.produceConnectionProvider as a singleton bean. create resolves
 * the declaring TransactionalConnectionProvider through the supplier passed to the constructor and
 * calls that method on it. get routes through the active Singleton context, so callers share one
 * produced provider. The bean types cover the parameterized TxConnectionProvider and
 * DatabaseConnectionProvider, AutoCloseable and Object.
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

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

import org.galrarel.versioned.persist.tx.TxConnectionConfig;
import org.galrarel.versioned.persist.tx.TxConnectionProvider;

public class TransactionalConnectionProvider_ProducerMethod_produceConnectionProvider_1b778c9f179304defdee309cfe9619a9ab664932_Bean implements InjectableBean<TxConnectionProvider<TxConnectionConfig>>, Supplier {
   /**
    * The supplier yields the declaring TransactionalConnectionProvider bean; it is stored and only
    * queried when create or getDeclaringBean runs.
    */
   public TransactionalConnectionProvider_ProducerMethod_produceConnectionProvider_1b778c9f179304defdee309cfe9619a9ab664932_Bean(Supplier declaringProviderSupplier) {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         this.declaringProviderSupplier = declaringProviderSupplier;
         // Both generic types are built with ParameterizedTypeImpl and TxConnectionConfig as their
         // argument, so lookups for TxConnectionProvider<TxConnectionConfig> or
         // DatabaseConnectionProvider<TxConnectionConfig> match; a raw Class would lose the
         // argument.
         Object[] typeArray = new Object[4];
         Type[] providerTypeArguments = new Type[1];
         providerTypeArguments[0] = Class.forName("org.galrarel.versioned.persist.tx.TxConnectionConfig", false, contextClassLoader);
         Class providerRawType = Class.forName("org.galrarel.versioned.persist.tx.TxConnectionProvider", false, contextClassLoader);
         typeArray[0] = new ParameterizedTypeImpl(providerRawType, providerTypeArguments);
         typeArray[1] = Class.forName("java.lang.AutoCloseable", false, contextClassLoader);
         Type[] connectionTypeArguments = new Type[1];
         connectionTypeArguments[0] = Class.forName("org.galrarel.versioned.persist.tx.TxConnectionConfig", false, contextClassLoader);
         Class connectionRawType = Class.forName("org.galrarel.versioned.persist.adapter.DatabaseConnectionProvider", false, contextClassLoader);
         typeArray[2] = new ParameterizedTypeImpl(connectionRawType, connectionTypeArguments);
         typeArray[3] = Class.forName("java.lang.Object", false, contextClassLoader);
         this.types = Sets.of(typeArray);
      } catch (Throwable t) {
         // Class loading failures escape unchecked through rethrow.
         throw rethrow(t);
      }
   }

   public String getIdentifier() {
      return "907d6c9d385fe2e4149c7a1f1bc269271ae0027b";
   }

   public Object get() {
      return this;
   }

   /**
    * The passed context is not used; the declaring bean is fetched under a new context keyed to
    * this producer, and the result of produceConnectionProvider is returned as is, with no null
    * check.
    */
   public TxConnectionProvider<TxConnectionConfig> create(CreationalContext context) {
      try {
         CreationalContextImpl declaringContext = new CreationalContextImpl(this);
         return ((TransactionalConnectionProvider)((InjectableReferenceProvider)this.declaringProviderSupplier.get()).get(declaringContext)).produceConnectionProvider();
      } catch (Throwable t) {
         // Exceptions from the declaring bean or its producer method, checked or not, pass through
         // unwrapped.
         throw rethrow(t);
      }
   }

   /**
    * A new context is made per call; the Singleton context decides whether create runs or the
    * shared instance is returned.
    */
   public TxConnectionProvider<TxConnectionConfig> get(CreationalContext context) {
      ArcContainer container = Arc.container();
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      return (TxConnectionProvider<TxConnectionConfig>)container.getActiveContext(Singleton.class).get(this, creationalContext);
   }

   public Set<Type> getTypes() {
      return this.types;
   }

   public Class<? extends Annotation> getScope() {
      return Singleton.class;
   }

   /**
    * Same supplier as create, cast to the bean interface.
    */
   public InjectableBean<?> getDeclaringBean() {
      return (InjectableBean)this.declaringProviderSupplier.get();
   }

   public Class<?> getBeanClass() {
      return TransactionalConnectionProvider.class;
   }

   /**
    * PRODUCER_METHOD tells the container instances come from a method on the declaring bean, not
    * from a constructor.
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
            return "907d6c9d385fe2e4149c7a1f1bc269271ae0027b".equals(((InjectableBean)other).getIdentifier());
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      return -570658998;
   }

   // Rethrows any throwable without wrapping, bypassing checked-exception rules
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The erased cast lets the original throwable propagate unwrapped.
      throw (T) thrown;
   }

   /**
    * Bean type set built in the constructor.
    */
   private final Set types;
   /**
    * Yields the declaring TransactionalConnectionProvider bean.
    */
   private final Supplier declaringProviderSupplier;
}
