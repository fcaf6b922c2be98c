/*
 * An immutable record of a key together with the optional values it holds on the from and to
 * sides, built through of.
 */
package org.galrarel.versioned;

import java.util.Optional;
import org.immutables.value.Value;

/** A key whose value differs between two commits. */
@Value.Immutable
public interface Diff<VALUE> {
  @Value.Parameter
  Key getKey();

  @Value.Parameter
  Optional<VALUE> getFromValue();

  @Value.Parameter
  Optional<VALUE> getToValue();

  static <VALUE> Diff<VALUE> of(Key key, Optional<VALUE> from, Optional<VALUE> to) {
    return ImmutableDiff.of(key, from, to);
  }
}
