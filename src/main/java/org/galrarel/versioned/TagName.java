/*
 * An immutable tag name, built through of from a single name string.
 */
package org.galrarel.versioned;

import org.immutables.value.Value;

/** The name of a tag. */
@Value.Immutable
public interface TagName extends NamedRef {
  @Override
  @Value.Parameter
  String getName();

  static TagName of(String name) {
    return ImmutableTagName.of(name);
  }
}
