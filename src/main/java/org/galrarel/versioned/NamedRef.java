package org.galrarel.versioned;

/** A named reference, a branch or a tag. */
public interface NamedRef extends Ref {
  /**
   * Only the name is held here; the subinterface says whether it is a branch or a tag.
   */
  String getName();
}
