package org.galrarel.versioned.persist.adapter;

import org.immutables.value.Value;

/** The id of a content, the same on all references. */
@Value.Immutable
public interface ContentId {
  @Value.Parameter
  String getId();

  /**
   * Wraps the id as given; equal ids give equal content ids.
   */
  static ContentId of(String id) {
    return ImmutableContentId.of(id);
  }
}
