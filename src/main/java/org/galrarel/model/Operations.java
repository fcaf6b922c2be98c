/*
 * Bundles a commit's metadata with its key operations; @Valid makes bean validation check the
 * metadata's message and each operation's key, not just the two fields.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

/** The body of a commit: its metadata and operations. */
@Value.Immutable
@JsonSerialize(as = ImmutableOperations.class)
@JsonDeserialize(as = ImmutableOperations.class)
public interface Operations {
  @NotNull
  @Valid
  CommitMeta getCommitMeta();

  @NotNull
  @Valid
  List<Operation> getOperations();
}
