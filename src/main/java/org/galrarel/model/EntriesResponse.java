/*
 * Carries a list of keys on a reference, each with the type of its content, together with a
 * hasMore flag and an optional token.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.annotation.Nullable;
import org.immutables.value.Value;

/** The keys on a reference. */
@Value.Immutable
@JsonSerialize(as = ImmutableEntriesResponse.class)
@JsonDeserialize(as = ImmutableEntriesResponse.class)
public interface EntriesResponse {
  List<Entry> getEntries();

  boolean isHasMore();

  @Nullable
  String getToken();

  /** A key and the type of its content. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableEntry.class)
  @JsonDeserialize(as = ImmutableEntry.class)
  interface Entry {
    Content.Type getType();

    ContentKey getName();
  }
}
