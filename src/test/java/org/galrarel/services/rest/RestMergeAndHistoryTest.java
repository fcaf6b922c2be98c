/*
 * Exercises merge, transplant, diff and the reference log through the REST helpers of RestApiTest.
 * Each scenario builds a target branch from newBranch and then a source branch created at a chosen
 * target commit with createBranch. It commits on both and checks which keys and conflicts result.
 * The reflog test compares against the newest reflog id read at the start, so it relies on no
 * other reference changes happening while it runs.
 */
package org.galrarel.services.rest;

import static org.galrarel.services.rest.RestApiTest.commit;
import static org.galrarel.services.rest.RestApiTest.head;
import static org.galrarel.services.rest.RestApiTest.newBranch;
import static org.galrarel.services.rest.RestApiTest.put;
import static org.galrarel.services.rest.RestApiTest.rest;
import static org.galrarel.services.rest.RestApiTest.table;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.nullValue;

import io.quarkus.test.junit.QuarkusTest;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Merge, transplant, diff and the reference log through the REST API. */
@QuarkusTest
public class RestMergeAndHistoryTest {
  /**
   * Deletes db.x, the key both the merge and transplant tests seed on the target and then change
   * on both sides.
   */
  static final String DELETE_X = "{\"type\":\"DELETE\",\"key\":{\"elements\":[\"db\",\"x\"]}}";

  /**
   * Creates a branch at an explicit hash taken from the from reference, unlike newBranch, which
   * always starts at main's head.
   */
  static void createBranch(String name, String from, String hash) {
    rest()
        .body("{\"type\":\"BRANCH\",\"name\":\"" + name + "\",\"hash\":\"" + hash + "\"}")
        .post("trees/tree?sourceRefName=" + from)
        .then()
        .statusCode(200);
  }

  @Test
  void mergeReplaysCommitsAndConflicts() {
    String target = newBranch();
    String base = commit(target, head(target), put("x", table("m0", 0)));
    String source = target + "-src";
    createBranch(source, target, base);
    String s1 = commit(source, base, put("a", table("m1", 1)));
    String s2 = commit(source, s1, put("b", table("m2", 2)));
    // Target is still at base, so the merge of s1 and s2 applies cleanly and its expectedHash
    // check passes.
    rest()
        .body("{\"fromRefName\":\"" + source + "\",\"fromHash\":\"" + s2 + "\"}")
        .post("trees/branch/" + target + "/merge?expectedHash=" + base)
        .then()
        .statusCode(204);
    // Entries come back sorted by key, and db.x from base is still there next to a and b.
    rest().get("trees/tree/" + target + "/entries").then()
        .body("entries.name.elements", contains(List.of("db", "a"), List.of("db", "b"),
            List.of("db", "x")));

    // Source deletes x while target changes x, so merging s3 must report a conflict on x.
    String s3 = commit(source, s2, DELETE_X);
    commit(target, head(target), put("x", table("m3", 3)));
    rest()
        .body("{\"fromRefName\":\"" + source + "\",\"fromHash\":\"" + s3 + "\"}")
        .post("trees/branch/" + target + "/merge")
        .then()
        .statusCode(409)
        .body("errorCode", equalTo("REFERENCE_CONFLICT"));
  }

  @Test
  void transplantReplaysNamedCommitsAndConflicts() {
    String target = newBranch();
    String base = commit(target, head(target), put("x", table("m0", 0)));
    String source = target + "-src";
    createBranch(source, target, base);
    String s1 = commit(source, base, put("a", table("m1", 1)));
    String s2 = commit(source, s1, DELETE_X);
    // Only s1 is replayed. db.a appears and db.x survives, because s2, which deletes x, is not
    // transplanted.
    rest()
        .body("{\"fromRefName\":\"" + source + "\",\"hashesToTransplant\":[\"" + s1 + "\"]}")
        .post("trees/branch/" + target + "/transplant?expectedHash=" + base)
        .then()
        .statusCode(204);
    rest().get("contents/db.a?ref=" + target).then().statusCode(200);
    rest().get("contents/db.x?ref=" + target).then().statusCode(200);

    // Once target changes x, transplanting s2 and its delete of x conflicts.
    commit(target, head(target), put("x", table("m3", 3)));
    rest()
        .body("{\"fromRefName\":\"" + source + "\",\"hashesToTransplant\":[\"" + s2 + "\"]}")
        .post("trees/branch/" + target + "/transplant")
        .then()
        .statusCode(409);
  }

  @Test
  void diffListsAddedChangedAndRemovedKeys() {
    String from = newBranch();
    String base =
        commit(from, head(from), put("changed", table("m1", 1)), put("removed", table("m1", 1)),
            put("same", table("m1", 1)));
    String to = from + "-to";
    createBranch(to, from, base);
    // From base, to adds db.added, moves db.changed from snapshot 1 to 5 and deletes db.removed.
    // db.same is untouched and so is missing from the diff.
    commit(to, base, put("added", table("m2", 2)),
        put("changed", table("m1", 5)),
        "{\"type\":\"DELETE\",\"key\":{\"elements\":[\"db\",\"removed\"]}}");
    // The diff lists keys in sorted order. An added key has no from side, and a removed key has no
    // to side.
    rest()
        .get("diffs/" + from + "..." + to)
        .then()
        .statusCode(200)
        .body("diffs.key.elements",
            contains(List.of("db", "added"), List.of("db", "changed"), List.of("db", "removed")))
        .body("diffs[0].from", nullValue())
        .body("diffs[1].from.snapshotId", equalTo(1))
        .body("diffs[1].to.snapshotId", equalTo(5))
        .body("diffs[2].to", nullValue());
  }

  @Test
  void refLogPagesNewestFirst() {
    // The newest reflog id before this test serves as the endHash that stops the second page.
    String before = rest().get("reflogs?maxRecords=1").then().extract().path("logEntries[0].refLogId");
    String branch = newBranch();
    String hash = commit(branch, head(branch), put("a", table("m1", 1)));
    rest().delete("trees/branch/" + branch + "?expectedHash=" + hash).then().statusCode(204);
    // Newest first. The deletion comes before the commit, and the branch creation falls onto the
    // next page.
    String token =
        rest()
            .get("reflogs?maxRecords=2")
            .then()
            .statusCode(200)
            .body("logEntries.operation", contains("DELETE_REFERENCE", "COMMIT"))
            .body("logEntries[1].commitHash", equalTo(hash))
            .body("logEntries[1].refName", equalTo(branch))
            .body("hasMore", equalTo(true))
            .extract()
            .path("token");
    // endHash=before makes the page end with the entry before itself, so hasMore is false after
    // CREATE_REFERENCE and that entry.
    rest()
        .get("reflogs?maxRecords=2&pageToken=" + token + "&endHash=" + before)
        .then()
        .body("logEntries[0].operation", equalTo("CREATE_REFERENCE"))
        .body("logEntries[1].refLogId", equalTo(before))
        .body("hasMore", equalTo(false));
  }
}
