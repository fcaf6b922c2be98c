package org.galrarel.versioned;

import org.immutables.value.Value;

/** A commit of the log: its hash, parent and metadata. */
@Value.Immutable
public interface Commit<METADATA> {
  @Value.Parameter
  Hash getHash();

  @Value.Parameter
  Hash getParentHash();

  @Value.Parameter
  METADATA getCommitMeta();

  /**
   * None of the three may be null, since the generated of() rejects nulls.
   */
  static <METADATA> Commit<METADATA> of(Hash hash, Hash parent, METADATA meta) {
    return ImmutableCommit.of(hash, parent, meta);
  }
}
