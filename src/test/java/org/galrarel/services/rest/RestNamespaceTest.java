/*
 * Checks namespace handling through the REST API on a fresh branch. Namespaces are created with
 * PUT, read with GET and removed with DELETE on namespaces/namespace/{branch}/{dotted name}.
 * Creating a namespace twice and reading or deleting one that is missing give conflict and
 * not-found codes, and listing filters by name prefix. A namespace that still has a table
 * committed under its first key element cannot be deleted.
 */
package org.galrarel.services.rest;

import static org.galrarel.services.rest.RestApiTest.commit;
import static org.galrarel.services.rest.RestApiTest.head;
import static org.galrarel.services.rest.RestApiTest.newBranch;
import static org.galrarel.services.rest.RestApiTest.rest;
import static org.galrarel.services.rest.RestApiTest.table;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;

import io.quarkus.test.junit.QuarkusTest;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Namespaces through the REST API. */
@QuarkusTest
public class RestNamespaceTest {

  @Test
  void createGetListAndDelete() {
    String branch = newBranch();
    // Dotted names split into elements, so "ns.a" becomes the elements ns and a.
    String ns = "namespaces/namespace/" + branch + "/";
    rest().put(ns + "ns.a").then().statusCode(200).body("type", equalTo("NAMESPACE"))
        .body("elements", contains("ns", "a"));
    // A second create of the same namespace is rejected and does not overwrite it.
    rest().put(ns + "ns.a").then().statusCode(409)
        .body("errorCode", equalTo("NAMESPACE_ALREADY_EXISTS"));
    rest().put(ns + "ns.b").then().statusCode(200);
    rest().put(ns + "other").then().statusCode(200);
    rest().get(ns + "ns.b").then().statusCode(200).body("elements", contains("ns", "b"));
    // name=ns matches ns.a and ns.b but not other, in sorted order.
    rest().get("namespaces/" + branch + "?name=ns").then().statusCode(200)
        .body("namespaces.elements", contains(List.of("ns", "a"), List.of("ns", "b")));
    rest().delete(ns + "ns.b").then().statusCode(204);
    rest().get(ns + "ns.b").then().statusCode(404).body("errorCode", equalTo("NAMESPACE_NOT_FOUND"));
    // Deleting a second time is a 404, not a silent success.
    rest().delete(ns + "ns.b").then().statusCode(404);
  }

  @Test
  void deletingNonEmptyNamespaceConflicts() {
    String branch = newBranch();
    rest().put("namespaces/namespace/" + branch + "/sales").then().statusCode(200);
    // The table key sales.orders sits under the namespace sales, so the namespace now has content.
    commit(branch, head(branch),
        "{\"type\":\"PUT\",\"key\":{\"elements\":[\"sales\",\"orders\"]},\"content\":"
            + table("m1", 1) + "}");
    rest()
        .delete("namespaces/namespace/" + branch + "/sales")
        .then()
        .statusCode(409)
        .body("errorCode", equalTo("NAMESPACE_NOT_EMPTY"));
  }
}
