package org.galrarel.versioned;

/** A value with its content type. */
public interface WithType<T, E extends Enum<E>> {
  /**
   * Returns Enum<E> rather than E, so callers that need E must cast.
   */
  Enum<E> getType();

  T getValue();
}
