package org.galrarel.versioned;

/** A value with its content type. */
public interface WithType<T, E extends Enum<E>> {
  Enum<E> getType();

  T getValue();

  static <T, E extends Enum<E>> WithType<T, E> of(Enum<E> type, T value) {
    return ImmutableWithType.<T, E>builder().type(type).value(value).build();
  }
}
