package org.galrarel.versioned;

import javax.annotation.Nullable;

/** Sets a key to a value. Implemented by {@link ImmutablePut}. */
public interface Put<V> extends Operation<V> {
  V getValue();

  /**
   * Stays null when built through of(key, value) or given a null expected value.
   */
  @Nullable
  V getExpectedValue();

  /** Determines if the provided hash should match the current record for the key at commit time. */
  @Override
  default boolean shouldMatchHash() {
    return true;
  }

  static <V> Put<V> of(Key key, V value) {
    return ImmutablePut.<V>builder().key(key).value(value).build();
  }

  /**
   * REST passes the caller's expected content here, which may be null.
   */
  static <V> Put<V> of(Key key, V value, @Nullable V expectedValue) {
    return ImmutablePut.<V>builder().key(key).value(value).expectedValue(expectedValue).build();
  }
}
