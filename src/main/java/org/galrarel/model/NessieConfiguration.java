/*
 * Carries the default branch name and the highest supported API version as an Immutables value
 * that Jackson maps through ImmutableNessieConfiguration.
 */
package org.galrarel.model;


import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import org.immutables.value.Value;

/** The server's settings that clients read. */
@Value.Immutable
@JsonSerialize(as = ImmutableNessieConfiguration.class)
@JsonDeserialize(as = ImmutableNessieConfiguration.class)
public interface NessieConfiguration {
  String getDefaultBranch();

  int getMaxSupportedApiVersion();
}
