/*
 * Names a stored value by a list of string elements, orders keys element by element and prints
 * them joined with dots.
 */
package org.galrarel.versioned;

import java.util.Arrays;
import java.util.List;
import org.immutables.value.Value;

/** The key of a value in the store: a list of name elements. */
@Value.Immutable
public abstract class Key implements Comparable<Key> {
  @Value.Parameter
  public abstract List<String> getElements();

  public static Key of(String... elements) {
    return ImmutableKey.of(Arrays.asList(elements));
  }

  public static Key of(List<String> elements) {
    return ImmutableKey.of(elements);
  }

  @Override
  public int compareTo(Key o) {
    List<String> a = getElements();
    List<String> b = o.getElements();
    for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
      int c = a.get(i).compareTo(b.get(i));
      if (c != 0) {
        return c;
      }
    }
    return Integer.compare(a.size(), b.size());
  }

  @Override
  public String toString() {
    return String.join(".", getElements());
  }
}
