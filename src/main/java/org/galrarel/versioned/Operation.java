package org.galrarel.versioned;

/** An operation on a key, part of a commit. */
public interface Operation<V> {
  Key getKey();

  /** Whether the key must not have changed since the expected hash of the commit. */
  default boolean shouldMatchHash() {
    // Put returns true, while Delete and Unchanged keep this false.
    return false;
  }
}
