/*
 * Qualifier that tags each DatabaseAdapterBuilder with the VersionStoreType it serves, so that one
 * bean per type can be chosen. Literal is a runtime instance of the annotation for selecting a
 * builder in code, e.g. instance.select(new StoreType.Literal(type)).
 */
package org.galrarel.quarkus.providers;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.ElementType.TYPE;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Qualifier;
import org.galrarel.quarkus.config.VersionStoreConfig.VersionStoreType;

/** Marks the {@link DatabaseAdapterBuilder} of a version store type. */
@Qualifier
@Documented
@Retention(RUNTIME)
@Target({TYPE, METHOD, FIELD, PARAMETER})
public @interface StoreType {
  // As a qualifier member it takes part in matching, so the builders for MONGO and ROCKS count as
  // distinct beans.
  VersionStoreType value();

  /** An instance of the annotation, to select a builder. */
  final class Literal extends AnnotationLiteral<StoreType> implements StoreType {
    /**
     * Returned by value(). AnnotationLiteral bases equals and hashCode on it, so a Literal matches
     * the annotation on the builder class with the same type.
     */
    private final VersionStoreType value;

    public Literal(VersionStoreType value) {
      this.value = value;
    }

    @Override
    public VersionStoreType value() {
      return value;
    }
  }
}
