package org.galrarel.versioned;

import javax.annotation.Nullable;

/** A value with the payload byte that tells its content type. */
public interface WithPayload<T> {
  /**
   * May be null, so callers must handle a value without a payload byte.
   */
  @Nullable
  Byte getPayload();

  T getValue();
}
