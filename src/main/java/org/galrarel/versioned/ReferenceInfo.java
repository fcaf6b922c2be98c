package org.galrarel.versioned;

import org.immutables.value.Value;

/** A named reference and the commit it points at. */
@Value.Immutable
public interface ReferenceInfo {
  @Value.Parameter
  NamedRef getNamedRef();

  @Value.Parameter
  Hash getHash();

  /**
   * Both parts are required, since the generated of() rejects null for either.
   */
  static ReferenceInfo of(NamedRef namedRef, Hash hash) {
    return ImmutableReferenceInfo.of(namedRef, hash);
  }
}
