/*
 * Lists named references, branches and tags alike, with a hasMore flag; each element keeps its
 * JSON type so it reads back as Branch or Tag.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import org.immutables.value.Value;

/** All named references. */
@Value.Immutable
@JsonSerialize(as = ImmutableReferencesResponse.class)
@JsonDeserialize(as = ImmutableReferencesResponse.class)
public interface ReferencesResponse {
  List<Reference> getReferences();

  boolean isHasMore();
}
