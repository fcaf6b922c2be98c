/*
 * Reads contents under keys at one commit of a reference. Both endpoints first resolve ref and
 * hashOnRef to one hash through BaseResource, then query the version store at that hash. The
 * store's ReferenceNotFoundException becomes NessieReferenceNotFoundException. GET /contents/{key}
 * returns one content or a not-found error, and POST /contents returns only the requested keys
 * that hold a value.
 */
package org.galrarel.services.rest;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.GetMultipleContentsRequest;
import org.galrarel.model.GetMultipleContentsResponse;
import org.galrarel.model.ImmutableContentWithKey;
import org.galrarel.model.ImmutableGetMultipleContentsResponse;
import org.galrarel.model.NessieContentNotFoundException;
import org.galrarel.model.NessieNotFoundException;
import org.galrarel.model.NessieReferenceNotFoundException;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Key;
import org.galrarel.versioned.ReferenceNotFoundException;

/** {@code /contents}: the contents under keys on a reference. */
@Path("contents")
@Produces(MediaType.APPLICATION_JSON)
public class RestContentResource extends BaseResource {

  @GET
  @Path("{key}")
  public Content getContent(
      @NotNull @PathParam("key") ContentKey key,
      @QueryParam("ref") String ref,
      @QueryParam("hashOnRef") String hashOnRef)
      throws NessieNotFoundException {
    // Resolved before the lookup, so an unknown reference or hash fails here as a reference error,
    // not as a missing key.
    Hash hash = hashOnRef(ref, hashOnRef);
    try {
      Optional<Content> content = store.getValue(hash, toKey(key));
      if (content.isEmpty()) {
        // namedRef(ref) resolves the reference a second time only to name it; with no ref the
        // message shows the default branch.
        throw new NessieContentNotFoundException(
            String.format(
                "Could not find content for key '%s' in reference '%s'.",
                key, namedRef(ref).getName()));
      }
      return content.get();
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    }
  }

  @POST
  @Consumes(MediaType.APPLICATION_JSON)
  public GetMultipleContentsResponse getMultipleContents(
      @QueryParam("ref") String ref,
      @QueryParam("hashOnRef") String hashOnRef,
      @NotNull @Valid GetMultipleContentsRequest request)
      throws NessieNotFoundException {
    // An unknown ref or hash fails before any keys are read.
    Hash hash = hashOnRef(ref, hashOnRef);
    List<Key> keys =
        request.getRequestedKeys().stream().map(BaseResource::toKey).collect(Collectors.toList());
    try {
      Map<Key, Content> values = store.getValues(hash, keys);
      ImmutableGetMultipleContentsResponse.Builder response =
          ImmutableGetMultipleContentsResponse.builder();
      // Walks the requested keys, not the map, so results keep request order and keys without a
      // value are left out. For example, requesting [a, b] when only b exists yields just b, and a
      // key requested twice appears twice.
      keys.stream()
          .filter(values::containsKey)
          .forEach(
              k ->
                  response.addContents(
                      ImmutableContentWithKey.builder()
                          .key(toContentKey(k))
                          .content(values.get(k))
                          .build()));
      return response.build();
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    }
  }
}
