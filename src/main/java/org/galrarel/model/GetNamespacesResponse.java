/*
 * Wraps the namespaces found on a reference as an Immutables value that Jackson maps through
 * ImmutableGetNamespacesResponse.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import org.immutables.value.Value;

/** The namespaces on a reference. */
@Value.Immutable
@JsonSerialize(as = ImmutableGetNamespacesResponse.class)
@JsonDeserialize(as = ImmutableGetNamespacesResponse.class)
public interface GetNamespacesResponse {
  List<Namespace> getNamespaces();
}
