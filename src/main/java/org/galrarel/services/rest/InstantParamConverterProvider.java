/*
 * Lets JAX-RS bind java.time.Instant parameters. It returns a converter only for that type and
 * null otherwise, so the runtime looks elsewhere.
 */
package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.Instant;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

/** Reads an instant in ISO-8601 form. */
@Provider
public class InstantParamConverterProvider implements ParamConverterProvider {
  @Override
  @SuppressWarnings("unchecked")
  public <T> ParamConverter<T> getConverter(
      Class<T> rawType, Type genericType, Annotation[] annotations) {
    if (rawType != Instant.class) {
      return null;
    }
    return (ParamConverter<T>)
        new ParamConverter<Instant>() {
          @Override
          public Instant fromString(String value) {
            // Instant.parse accepts UTC text such as 2020-01-01T10:15:30Z and throws
            // DateTimeParseException on other text. toString writes the same form.
            return value == null ? null : Instant.parse(value);
          }

          @Override
          public String toString(Instant value) {
            return value == null ? null : value.toString();
          }
        };
  }
}
