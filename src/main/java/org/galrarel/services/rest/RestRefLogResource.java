/*
 * Serves the reference log as JSON pages. getRefLog reads at most one entry more than a page from
 * the store's log and cuts the list at endHash. Each kept entry becomes a response entry with its
 * hashes as hex strings, and the extra entry decides hasMore and the next token.
 */
package org.galrarel.services.rest;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import org.galrarel.model.ImmutableRefLogResponse;
import org.galrarel.model.ImmutableRefLogResponseEntry;
import org.galrarel.model.NessieNotFoundException;
import org.galrarel.model.NessieReferenceNotFoundException;
import org.galrarel.model.RefLogResponse;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.RefLogDetails;
import org.galrarel.versioned.ReferenceNotFoundException;

/** {@code /reflogs}: every change of a named reference, newest first. */
@Path("reflogs")
@Produces(MediaType.APPLICATION_JSON)
public class RestRefLogResource extends BaseResource {
  /**
   * Page size used when maxRecords is missing, zero or negative.
   */
  private static final int DEFAULT_MAX_RECORDS = 250;

  /**
   * Entries from {@code startHash} (or the newest) back to {@code endHash} (or the oldest), both
   * inclusive; {@code pageToken} is the entry a page starts at.
   */
  @GET
  public RefLogResponse getRefLog(
      @QueryParam("startHash") String startHash,
      @QueryParam("endHash") String endHash,
      @QueryParam("maxRecords") Integer maxRecords,
      @QueryParam("pageToken") String pageToken)
      throws NessieNotFoundException {
    // A page token overrides startHash, so a follow-up page starts at the entry the previous page
    // handed back; with neither, start is null and the store's log begins at its newest entry.
    String start = pageToken != null ? pageToken : startHash;
    int max = maxRecords != null && maxRecords > 0 ? maxRecords : DEFAULT_MAX_RECORDS;
    List<RefLogDetails> entries;
    try (Stream<RefLogDetails> log = store.getRefLog(start == null ? null : Hash.of(start))) {
      // Reading one entry past the page shows whether more exist without a second query; with max
      // 250, up to 251 entries are held. The try block closes the stream once they are collected.
      entries = log.limit(max + 1L).collect(Collectors.toList());
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    }
    if (endHash != null) {
      Hash end = Hash.of(endHash);
      // Keeps the entries up to and including the first one whose id equals endHash; if no fetched
      // entry matches, the list stays as it is.
      for (int i = 0; i < entries.size(); i++) {
        if (entries.get(i).getRefLogId().equals(end)) {
          entries = entries.subList(0, i + 1);
          break;
        }
      }
    }
    ImmutableRefLogResponse.Builder response = ImmutableRefLogResponse.builder();
    entries.stream()
        .limit(max)
        .forEach(
            e ->
                response.addLogEntries(
                    ImmutableRefLogResponseEntry.builder()
                        .refLogId(e.getRefLogId().asString())
                        .refName(e.getRefName())
                        .refType(e.getRefType())
                        .commitHash(e.getCommitHash().asString())
                        .parentRefLogId(e.getParentRefLogId().asString())
                        .operationTime(e.getOperationTime())
                        .operation(e.getOperation())
                        .sourceHashes(
                            e.getSourceHashes().stream()
                                .map(Hash::asString)
                                .collect(Collectors.toList()))
                        .build()));
    // hasMore is judged after the endHash cut, and the token is the id of the first entry not
    // returned, the one at index max.
    boolean hasMore = entries.size() > max;
    return response
        .hasMore(hasMore)
        .token(hasMore ? entries.get(max).getRefLogId().asString() : null)
        .build();
  }
}
