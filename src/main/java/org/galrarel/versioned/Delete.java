/*
 * An immutable commit operation that carries only the key to remove, built through of.
 */
package org.galrarel.versioned;

import org.immutables.value.Value;

/** Removes a key. */
@Value.Immutable
public interface Delete<V> extends Operation<V> {
  @Override
  @Value.Parameter
  Key getKey();

  static <V> Delete<V> of(Key key) {
    return ImmutableDelete.of(key);
  }
}
