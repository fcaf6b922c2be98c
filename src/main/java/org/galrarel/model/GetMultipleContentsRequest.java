/*
 * Holds the keys to read in one request; @NotNull rejects a missing list and @Valid makes bean
 * validation check each key, whose element list must not be empty.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

/** The keys whose contents to read. */
@Value.Immutable
@JsonSerialize(as = ImmutableGetMultipleContentsRequest.class)
@JsonDeserialize(as = ImmutableGetMultipleContentsRequest.class)
public interface GetMultipleContentsRequest {
  @NotNull
  @Valid
  List<ContentKey> getRequestedKeys();
}
