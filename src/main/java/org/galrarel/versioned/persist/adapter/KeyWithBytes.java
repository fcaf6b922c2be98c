package org.galrarel.versioned.persist.adapter;

import com.google.protobuf.ByteString;
import org.galrarel.versioned.Key;
import org.immutables.value.Value;

/** A put of a commit: key, content id, content type payload and on-reference state. */
@Value.Immutable
public interface KeyWithBytes {
  @Value.Parameter
  Key getKey();

  @Value.Parameter
  ContentId getContentId();

  @Value.Parameter
  byte getType();

  /**
   * Written as length-prefixed bytes in the commit log entry. The type is kept as an int32.
   */
  @Value.Parameter
  ByteString getValue();

  static KeyWithBytes of(Key key, ContentId contentId, byte type, ByteString value) {
    return ImmutableKeyWithBytes.of(key, contentId, type, value);
  }
}
