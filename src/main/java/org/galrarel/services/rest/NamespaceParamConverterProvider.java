/*
 * Lets JAX-RS bind Namespace parameters, such as the name path segment and the name query of the
 * namespace endpoints. Any type other than Namespace gets null, so other providers are tried.
 */
package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.Namespace;

/** Reads a namespace from its elements joined by dots. */
@Provider
public class NamespaceParamConverterProvider implements ParamConverterProvider {
  @Override
  @SuppressWarnings("unchecked")
  public <T> ParamConverter<T> getConverter(
      Class<T> rawType, Type genericType, Annotation[] annotations) {
    if (rawType != Namespace.class) {
      return null;
    }
    return (ParamConverter<T>)
        new ParamConverter<Namespace>() {
          @Override
          public Namespace fromString(String value) {
            // Reading goes through Namespace.parse and writing through name(); null stays null.
            return value == null ? null : Namespace.parse(value);
          }

          @Override
          public String toString(Namespace value) {
            return value == null ? null : value.name();
          }
        };
  }
}
