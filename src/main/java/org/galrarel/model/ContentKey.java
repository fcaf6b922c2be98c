/*
 * Models a content key as an immutable list of name elements and converts it to and from a single
 * dot-joined path string, which toString also returns.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.Arrays;
import java.util.List;
import javax.validation.constraints.NotEmpty;
import org.immutables.value.Value;

/** The key of a content: a list of name elements. In a URL path they are joined by dots. */
@Value.Immutable
@JsonSerialize(as = ImmutableContentKey.class)
@JsonDeserialize(as = ImmutableContentKey.class)
public abstract class ContentKey {
  @NotEmpty
  public abstract List<String> getElements();

  public static ContentKey of(String... elements) {
    return of(Arrays.asList(elements));
  }

  public static ContentKey of(List<String> elements) {
    return ImmutableContentKey.builder().elements(elements).build();
  }

  /**
   * Splits at every literal dot, so "a.b.c" gives ["a", "b", "c"]; an element that itself holds a
   * dot comes back as several elements after toPathString, and trailing empty parts are dropped by
   * String.split.
   */
  public static ContentKey fromPathString(String path) {
    return of(path.split("\\."));
  }

  public String toPathString() {
    return String.join(".", getElements());
  }

  @Override
  public String toString() {
    return toPathString();
  }
}
