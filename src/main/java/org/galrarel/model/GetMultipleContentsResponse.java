/*
 * Holds the answer to a multi-key read; because keys without content are left out, the list can be
 * shorter than the request, so each content carries its own key.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import org.immutables.value.Value;

/** The contents of the requested keys that exist. */
@Value.Immutable
@JsonSerialize(as = ImmutableGetMultipleContentsResponse.class)
@JsonDeserialize(as = ImmutableGetMultipleContentsResponse.class)
public interface GetMultipleContentsResponse {
  List<ContentWithKey> getContents();

  /** A key and its content. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableContentWithKey.class)
  @JsonDeserialize(as = ImmutableContentWithKey.class)
  interface ContentWithKey {
    ContentKey getKey();

    Content getContent();
  }
}
