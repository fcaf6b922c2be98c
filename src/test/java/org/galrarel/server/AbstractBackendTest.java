/*
 * Runs three end-to-end jobs through the REST helpers of RestApiTest against whatever version
 * store a subclass's test profile selects. The first commits and reads the result back by head
 * hash, by content and through the log. The second shows that a stale expected hash is rejected
 * when the key changed meanwhile. The third sends eight concurrent commits. Each test works on its
 * own branch from newBranch, so commits from other tests never show in its assertions.
 */
package org.galrarel.server;

import static org.assertj.core.api.Assertions.assertThat;
import static org.galrarel.services.rest.RestApiTest.commit;
import static org.galrarel.services.rest.RestApiTest.head;
import static org.galrarel.services.rest.RestApiTest.newBranch;
import static org.galrarel.services.rest.RestApiTest.put;
import static org.galrarel.services.rest.RestApiTest.rest;
import static org.galrarel.services.rest.RestApiTest.table;
import static org.hamcrest.Matchers.equalTo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.jupiter.api.Test;

/** The core jobs on one version store type; subclasses pick it with a test profile. */
public abstract class AbstractBackendTest {

  @Test
  void commitAndReadBack() {
    String branch = newBranch();
    // Both puts go into one commit, so the branch head, the content of db.t2 and the newest log
    // entry must all name the same hash.
    String hash = commit(branch, head(branch), put("t1", table("m1", 1)), put("t2", table("m2", 2)));
    rest().get("trees/tree/" + branch).then().body("hash", equalTo(hash));
    rest().get("contents/db.t2?ref=" + branch).then().statusCode(200)
        .body("metadataLocation", equalTo("m2"));
    rest().get("trees/tree/" + branch + "/log").then().body("logEntries[0].commitMeta.hash",
        equalTo(hash));
  }

  @Test
  void conflictingCommitRejected() {
    String branch = newBranch();
    String start = head(branch);
    // This commit moves the branch past start and changes db.t. The next request still claims
    // start as the expected hash and touches the same key, so the store must answer 409.
    commit(branch, start, put("t", table("m1", 1)));
    rest()
        .body("{\"commitMeta\":{\"message\":\"m\"},\"operations\":[" + put("t", table("m2", 2)) + "]}")
        .post("trees/branch/" + branch + "/commit?expectedHash=" + start)
        .then()
        .statusCode(409)
        .body("errorCode", equalTo("REFERENCE_CONFLICT"));
  }

  @Test
  void concurrentCommitsAllLand() throws Exception {
    String branch = newBranch();
    ExecutorService pool = Executors.newFixedThreadPool(4);
    try {
      List<Future<Integer>> commits = new ArrayList<>();
      // Each of the eight commits puts its own key, c0 to c7, and sends no expectedHash, so no two
      // commits conflict on a key. All eight must still return 200 even though up to four run at
      // once.
      for (int i = 0; i < 8; i++) {
        // The operation is built in a per-iteration local so the lambda captures that iteration's
        // value and not the loop counter.
        String op = put("c" + i, table("m" + i, i));
        commits.add(
            pool.submit(
                () ->
                    rest()
                        .body("{\"commitMeta\":{\"message\":\"m\"},\"operations\":[" + op + "]}")
                        .post("trees/branch/" + branch + "/commit")
                        .statusCode()));
      }
      for (Future<Integer> commit : commits) {
        assertThat(commit.get()).isEqualTo(200);
      }
    } finally {
      // Runs in finally so the pool's threads are released even when an assertion fails. Shutdown
      // does not wait, but every future has already been read by this point.
      pool.shutdown();
    }
    // A count of 8 holds only while main, where the branch starts, has no commits of its own.
    rest().get("trees/tree/" + branch + "/log").then().body("logEntries.size()", equalTo(8));
    rest().get("trees/tree/" + branch + "/entries").then().body("entries.size()", equalTo(8));
  }
}
