package org.galrarel.server.filters;

import io.quarkus.vertx.web.RouteFilter;
import io.vertx.ext.web.RoutingContext;

/** Sends the web UI's own paths to its single page, which reads them in the browser. */
public class SinglePageAppRoutingFilter {

  @RouteFilter(100)
  void rerouteUiPaths(RoutingContext rc) {
    String path = rc.normalizedPath();
    // Prefix match: any path starting with these strings, deeper paths included, gets the single
    // page.
    if (path.startsWith("/tree") || path.startsWith("/content") || path.startsWith("/notfound")) {
      // Returns without next(), so the request is not also handled at its original path.
      rc.reroute("/");
      return;
    }
    rc.next();
  }
}
