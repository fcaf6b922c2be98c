/*
 * Drives the server's REST API under /api/v1 with RestAssured and holds the static helpers the
 * other REST and backend tests import. Those helpers create a branch, read a head hash, build
 * table and put JSON, and commit with an expected hash. Each test makes its own uniquely named
 * branch and builds commit chains by passing the hash returned from one commit as the expected
 * hash of the next. The tests cover configuration, references and tags, contents, entries, log
 * paging, conflict rules and error responses.
 */
package org.galrarel.services.rest;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.specification.RequestSpecification;
import java.util.UUID;
import org.junit.jupiter.api.Test;

/** The core jobs through the REST API of the started server, one test each, then their rules. */
@QuarkusTest
public class RestApiTest {
  static final String NO_ANCESTOR = "0".repeat(64);

  /**
   * Every request in the REST tests starts here, so the base path and JSON content type are set in
   * one place.
   */
  public static RequestSpecification rest() {
    return given().basePath("/api/v1").contentType(ContentType.JSON);
  }

  /** Creates a branch at main's head and returns its name. */
  public static String newBranch() {
    // A random UUID suffix keeps names unique, so tests that share one running server never
    // collide.
    String name = "b-" + UUID.randomUUID();
    rest()
        .body("{\"type\":\"BRANCH\",\"name\":\"" + name + "\",\"hash\":null}")
        .post("trees/tree?sourceRefName=main")
        .then()
        .statusCode(200);
    return name;
  }

  public static String head(String ref) {
    // Fails the test unless the reference exists, and returns its head hash from the response's
    // hash field.
    return rest().get("trees/tree/" + ref).then().statusCode(200).extract().path("hash");
  }

  /**
   * Builds Iceberg table JSON in which only the metadata location and snapshot id vary. For
   * example, table("m1", 1) yields metadataLocation "m1" and snapshotId 1, with fixed schema, spec
   * and sort-order ids.
   */
  public static String table(String location, long snapshot) {
    return "{\"type\":\"ICEBERG_TABLE\",\"metadataLocation\":\"" + location + "\",\"snapshotId\":"
        + snapshot + ",\"schemaId\":1,\"specId\":2,\"sortOrderId\":3}";
  }

  public static String put(String key, String content) {
    // The key always has two elements, "db" and the given name, so put("t1", ...) is read back as
    // contents/db.t1.
    return "{\"type\":\"PUT\",\"key\":{\"elements\":[\"db\",\"" + key + "\"]},\"content\":" + content
        + "}";
  }

  public static String commitBody(String... operations) {
    // Every commit made through these helpers carries the message "msg", which the log test
    // checks.
    return "{\"commitMeta\":{\"message\":\"msg\"},\"operations\":["
        + String.join(",", operations) + "]}";
  }

  /** Commits and returns the new hash. */
  public static String commit(String branch, String expectedHash, String... operations) {
    // Anything other than 200 fails the calling test. On success the returned hash is the new
    // head, ready to serve as the next commit's expectedHash.
    return rest()
        .body(commitBody(operations))
        .post("trees/branch/" + branch + "/commit?expectedHash=" + expectedHash)
        .then()
        .statusCode(200)
        .extract()
        .path("hash");
  }

  @Test
  void config() {
    rest()
        .get("config")
        .then()
        .statusCode(200)
        .body("defaultBranch", equalTo("main"))
        .body("maxSupportedApiVersion", equalTo(1));
  }

  @Test
  void listReferencesAndDefaultBranch() {
    String branch = newBranch();
    rest().get("trees").then().statusCode(200).body("references.name", hasItem(branch));
    rest().get("trees/tree").then().statusCode(200).body("type", equalTo("BRANCH"))
        .body("name", equalTo("main"));
  }

  @Test
  void createMoveAndDeleteTag() {
    String branch = newBranch();
    // Each commit names the previous head as its expected hash, so the chain is head, then first,
    // then second.
    String first = commit(branch, head(branch), put("a", table("m1", 1)));
    String second = commit(branch, first, put("b", table("m2", 2)));
    String tag = "t-" + UUID.randomUUID();
    rest()
        .body("{\"type\":\"TAG\",\"name\":\"" + tag + "\",\"hash\":\"" + second + "\"}")
        .post("trees/tree?sourceRefName=" + branch)
        .then()
        .statusCode(200)
        .body("type", equalTo("TAG"))
        .body("hash", equalTo(second));
    // Reassigns the tag. The hash in the body, first, is the new target, and expectedHash must
    // equal the tag's current hash, second.
    rest()
        .body("{\"type\":\"BRANCH\",\"name\":\"" + branch + "\",\"hash\":\"" + first + "\"}")
        .put("trees/tag/" + tag + "?expectedHash=" + second)
        .then()
        .statusCode(204);
    rest().get("trees/tree/" + tag).then().body("hash", equalTo(first));
    // Deleting also needs the current hash, which after the reassignment is first.
    rest().delete("trees/tag/" + tag + "?expectedHash=" + first).then().statusCode(204);
    rest().get("trees").then().body("references.name", not(hasItem(tag)));
  }

  @Test
  void commitAndReadContents() {
    String branch = newBranch();
    commit(branch, head(branch), put("t1", table("m1", 1)), put("t2", table("m2", 2)));
    rest()
        .get("contents/db.t1?ref=" + branch)
        .then()
        .statusCode(200)
        .body("type", equalTo("ICEBERG_TABLE"))
        .body("metadataLocation", equalTo("m1"))
        .body("id", not(nullValue()));
    // Asks for two keys, one of which does not exist. The missing db.none is left out, so the
    // result holds exactly one entry, for db.t2.
    rest()
        .body("{\"requestedKeys\":[{\"elements\":[\"db\",\"t2\"]},{\"elements\":[\"db\",\"none\"]}]}")
        .post("contents?ref=" + branch)
        .then()
        .statusCode(200)
        .body("contents.key.elements", contains(java.util.List.of("db", "t2")))
        .body("contents[0].content.snapshotId", equalTo(2));
    // The commit went only to the new branch, so main does not have the key.
    rest().get("contents/db.t1?ref=main").then().statusCode(404)
        .body("errorCode", equalTo("CONTENT_NOT_FOUND"));
  }

  @Test
  void entries() {
    String branch = newBranch();
    String hash = commit(branch, head(branch), put("x", table("m1", 1)));
    // One commit deletes db.x and puts db.y. At the branch head the entries show only y, while
    // hashOnRef pointing at the first commit still shows only x.
    commit(branch, hash, "{\"type\":\"DELETE\",\"key\":{\"elements\":[\"db\",\"x\"]}}",
        put("y", table("m2", 2)));
    rest()
        .get("trees/tree/" + branch + "/entries")
        .then()
        .statusCode(200)
        .body("entries.name.elements", contains(java.util.List.of("db", "y")))
        .body("entries[0].type", equalTo("ICEBERG_TABLE"));
    rest().get("trees/tree/" + branch + "/entries?hashOnRef=" + hash).then()
        .body("entries.name.elements", contains(java.util.List.of("db", "x")));
  }

  @Test
  void logPagesThroughPageToken() {
    String branch = newBranch();
    String h1 = commit(branch, head(branch), put("a", table("m1", 1)));
    String h2 = commit(branch, h1, put("b", table("m2", 2)));
    String h3 = commit(branch, h2, put("c", table("m3", 3)));
    // maxRecords=2 returns the newest two commits, h3 then h2, plus a token for the next page. The
    // second page then holds only h1, which assumes main, where the branch started, has no
    // commits.
    String token =
        rest()
            .get("trees/tree/" + branch + "/log?maxRecords=2")
            .then()
            .statusCode(200)
            .body("logEntries.commitMeta.hash", contains(h3, h2))
            .body("logEntries[0].parentCommitHash", equalTo(h2))
            .body("logEntries[0].commitMeta.message", equalTo("msg"))
            .body("hasMore", equalTo(true))
            .extract()
            .path("token");
    rest()
        .get("trees/tree/" + branch + "/log?maxRecords=2&pageToken=" + token)
        .then()
        .body("logEntries.commitMeta.hash", contains(h1))
        .body("hasMore", equalTo(false));
  }

  @Test
  void staleExpectedHashConflictsOnlyOnChangedKeys() {
    String branch = newBranch();
    String start = head(branch);
    commit(branch, start, put("changed", table("m1", 1)));
    // Both requests name the stale start hash and touch db.changed, which changed after start. A
    // DELETE conflicts, with a message naming the key, and so does an UNCHANGED operation.
    rest()
        .body(commitBody("{\"type\":\"DELETE\",\"key\":{\"elements\":[\"db\",\"changed\"]}}"))
        .post("trees/branch/" + branch + "/commit?expectedHash=" + start)
        .then()
        .statusCode(409)
        .body("errorCode", equalTo("REFERENCE_CONFLICT"))
        .body("message", equalTo("The following keys have been changed in conflict: 'db.changed'"));
    rest()
        .body(commitBody("{\"type\":\"UNCHANGED\",\"key\":{\"elements\":[\"db\",\"changed\"]}}"))
        .post("trees/branch/" + branch + "/commit?expectedHash=" + start)
        .then()
        .statusCode(409);
    // The same stale start succeeds for db.other, a key nobody changed since start.
    commit(branch, start, put("other", table("m2", 2)));
    rest().get("contents/db.other?ref=" + branch).then().statusCode(200);
  }

  @Test
  void putWithOtherExpectedContentConflicts() {
    String branch = newBranch();
    commit(branch, head(branch), put("t", table("m1", 1)));
    // Reads the stored content JSON as it stands, content id included, and derives two copies by
    // swapping the location. stale claims "m0", a value that was never stored, and update carries
    // "m2".
    String current = rest().get("contents/db.t?ref=" + branch).then().extract().asString();
    String stale = current.replace("\"m1\"", "\"m0\"");
    String update = current.replace("\"m1\"", "\"m2\"");
    // No expectedHash is sent, so only the mismatch between expectedContent ("m0") and the stored
    // content ("m1") can cause this 409.
    rest()
        .body(commitBody("{\"type\":\"PUT\",\"key\":{\"elements\":[\"db\",\"t\"]},\"content\":"
            + update + ",\"expectedContent\":" + stale + "}"))
        .post("trees/branch/" + branch + "/commit")
        .then()
        .statusCode(409)
        .body("errorCode", equalTo("REFERENCE_CONFLICT"));
    // With expectedContent equal to the stored content the same put succeeds and the location
    // becomes m2.
    commit(branch, head(branch), "{\"type\":\"PUT\",\"key\":{\"elements\":[\"db\",\"t\"]},\"content\":"
        + update + ",\"expectedContent\":" + current + "}");
    rest().get("contents/db.t?ref=" + branch).then().body("metadataLocation", equalTo("m2"));
  }

  @Test
  void errors() {
    // With the default configuration an error body carries an error code, a reason, a status and
    // no server stack trace.
    rest()
        .get("trees/tree/no-such-ref")
        .then()
        .statusCode(404)
        .body("errorCode", equalTo("REFERENCE_NOT_FOUND"))
        .body("reason", equalTo("Not Found"))
        .body("status", equalTo(404))
        .body("serverStackTrace", nullValue());
    rest()
        .body("{\"type\":\"BRANCH\",\"name\":\"main\",\"hash\":null}")
        .post("trees/tree")
        .then()
        .statusCode(409)
        .body("errorCode", equalTo("REFERENCE_ALREADY_EXISTS"));
    // Truncated JSON fails to parse and gets BAD_REQUEST.
    rest().body("{\"type\":").post("trees/tree").then().statusCode(400)
        .body("errorCode", equalTo("BAD_REQUEST"));
    // "{}" parses but has no commit fields, which also gives 400.
    rest().body("{}").post("trees/branch/main/commit").then().statusCode(400)
        .body("errorCode", equalTo("BAD_REQUEST"));
    // A well-formed hash that is not on main is reported as REFERENCE_NOT_FOUND.
    rest().get("trees/tree/main/log?hashOnRef=" + "1".repeat(64)).then().statusCode(404)
        .body("errorCode", equalTo("REFERENCE_NOT_FOUND"));
    // Paths that match no resource still return a body that carries the status.
    rest().get("no/such/path").then().statusCode(404).body("status", equalTo(404));
  }
}
