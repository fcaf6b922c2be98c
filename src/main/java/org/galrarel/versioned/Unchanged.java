package org.galrarel.versioned;

/** Asserts that a key did not change since the expected hash. Implemented by {@link ImmutableUnchanged}. */
public interface Unchanged<V> extends Operation<V> {
  /**
   * Carries no value. REST maps every operation that is neither a Put nor a Delete to this.
   */
  static <V> Unchanged<V> of(Key key) {
    return ImmutableUnchanged.<V>builder().key(key).build();
  }
}
