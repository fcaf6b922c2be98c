/*
 * Lets JAX-RS bind ContentKey path and query parameters. For that type alone it returns a
 * converter built on ContentKey's path-string form; for any other type it returns null, so the
 * runtime tries other providers.
 */
package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ContentKey;

/** Reads a content key from its elements joined by dots. */
@Provider
public class ContentKeyParamConverterProvider implements ParamConverterProvider {
  @Override
  @SuppressWarnings("unchecked")
  public <T> ParamConverter<T> getConverter(
      Class<T> rawType, Type genericType, Annotation[] annotations) {
    if (rawType != ContentKey.class) {
      return null;
    }
    return (ParamConverter<T>)
        new ParamConverter<ContentKey>() {
          @Override
          public ContentKey fromString(String value) {
            // Null stays null in both directions; fromPathString and toPathString are the reading
            // and writing pair.
            return value == null ? null : ContentKey.fromPathString(value);
          }

          @Override
          public String toString(ContentKey value) {
            return value == null ? null : value.toPathString();
          }
        };
  }
}
