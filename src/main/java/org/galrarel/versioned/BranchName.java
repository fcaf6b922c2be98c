/*
 * An immutable branch name, built through of from a single name string.
 */
package org.galrarel.versioned;

import org.immutables.value.Value;

/** The name of a branch. */
@Value.Immutable
public interface BranchName extends NamedRef {
  @Override
  @Value.Parameter
  String getName();

  static BranchName of(String name) {
    return ImmutableBranchName.of(name);
  }
}
