/** The REST model of the Nessie server, serialized as JSON. */
@Value.Style(get = {"get*", "is*"}, jdkOnly = true)
package org.galrarel.model;

import org.immutables.value.Value;
