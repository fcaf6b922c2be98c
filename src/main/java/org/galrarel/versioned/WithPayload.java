package org.galrarel.versioned;

import javax.annotation.Nullable;

/** A value with the payload byte that tells its content type. */
public interface WithPayload<T> {
  @Nullable
  Byte getPayload();

  T getValue();

  static <T> WithPayload<T> of(@Nullable Byte payload, T value) {
    return ImmutableWithPayload.<T>builder().payload(payload).value(value).build();
  }
}
