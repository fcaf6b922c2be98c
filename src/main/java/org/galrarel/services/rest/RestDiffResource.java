/*
 * Serves GET /diffs/{fromRef}...{toRef}. Both names resolve to their current heads, and the store
 * streams the keys whose contents differ between the two commits. Each key becomes a DiffEntry
 * holding the content on either side.
 */
package org.galrarel.services.rest;

import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import org.galrarel.model.Content;
import org.galrarel.model.DiffResponse;
import org.galrarel.model.ImmutableDiffEntry;
import org.galrarel.model.ImmutableDiffResponse;
import org.galrarel.model.NessieNotFoundException;
import org.galrarel.model.NessieReferenceNotFoundException;
import org.galrarel.versioned.Diff;
import org.galrarel.versioned.ReferenceNotFoundException;

/** {@code /diffs}: the keys whose contents differ between two references. */
@Path("diffs")
@Produces(MediaType.APPLICATION_JSON)
public class RestDiffResource extends BaseResource {

  @GET
  @Path("{fromRef}...{toRef}")
  public DiffResponse getDiff(@PathParam("fromRef") String fromRef, @PathParam("toRef") String toRef)
      throws NessieNotFoundException {
    // Both references are resolved before getDiffs runs, so an unknown name fails first.
    // Try-with-resources closes the store stream after it has been collected.
    try (Stream<Diff<Content>> diffs =
        store.getDiffs(hashOnRef(fromRef, null), hashOnRef(toRef, null))) {
      // A missing side becomes null, e.g. a key that exists only at toRef has a null from.
      return ImmutableDiffResponse.builder()
          .diffs(
              diffs
                  .map(
                      d ->
                          ImmutableDiffEntry.builder()
                              .key(toContentKey(d.getKey()))
                              .from(d.getFromValue().orElse(null))
                              .to(d.getToValue().orElse(null))
                              .build())
                  .collect(Collectors.toList()))
          .build();
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    }
  }
}
