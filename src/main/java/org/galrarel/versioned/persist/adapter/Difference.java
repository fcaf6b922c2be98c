/*
 * Holds a key whose value differs between two commits, together with its value at the from commit
 * and at the to commit, each as an optional content-and-state.
 */
package org.galrarel.versioned.persist.adapter;

import com.google.protobuf.ByteString;
import java.util.Optional;
import org.galrarel.versioned.Key;
import org.immutables.value.Value;

/** A key whose stored value differs between two commits. */
@Value.Immutable
public interface Difference {
  @Value.Parameter
  Key getKey();

  @Value.Parameter
  Optional<ContentAndState<ByteString>> getFromValue();

  @Value.Parameter
  Optional<ContentAndState<ByteString>> getToValue();

  static Difference of(
      Key key,
      Optional<ContentAndState<ByteString>> from,
      Optional<ContentAndState<ByteString>> to) {
    return ImmutableDifference.of(key, from, to);
  }
}
