/*
 * Lets JAX-RS bind Reference.ReferenceType parameters, for that type only. Reading ignores case,
 * so "Branch" or "TAG" are both accepted, and writing uses lower case.
 */
package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Locale;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.Reference;

/** Reads a reference type, {@code branch} or {@code tag} in any case. */
@Provider
public class ReferenceTypeParamConverterProvider implements ParamConverterProvider {
  @Override
  @SuppressWarnings("unchecked")
  public <T> ParamConverter<T> getConverter(
      Class<T> rawType, Type genericType, Annotation[] annotations) {
    if (rawType != Reference.ReferenceType.class) {
      return null;
    }
    return (ParamConverter<T>)
        new ParamConverter<Reference.ReferenceType>() {
          @Override
          public Reference.ReferenceType fromString(String value) {
            // Upper-cased with Locale.ROOT so that locale rules such as the Turkish dotted i
            // cannot change the name. A value that names no constant makes valueOf throw
            // IllegalArgumentException.
            return value == null ? null : Reference.ReferenceType.valueOf(value.toUpperCase(Locale.ROOT));
          }

          @Override
          public String toString(Reference.ReferenceType value) {
            // Writes BRANCH as "branch", which fromString reads back.
            return value == null ? null : value.name().toLowerCase(Locale.ROOT);
          }
        };
  }
}
