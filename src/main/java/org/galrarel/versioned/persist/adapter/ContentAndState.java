package org.galrarel.versioned.persist.adapter;

import javax.annotation.Nullable;

/** A content's on-reference state and its global state, if it has one. */
public interface ContentAndState<CONTENT> {
  CONTENT getRefState();

  /**
   * Null when the content id has no stored global state.
   */
  @Nullable
  CONTENT getGlobalState();

  static <CONTENT> ContentAndState<CONTENT> of(CONTENT refState, @Nullable CONTENT globalState) {
    return ImmutableContentAndState.<CONTENT>builder()
        .refState(refState)
        .globalState(globalState)
        .build();
  }
}
