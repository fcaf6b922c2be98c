package org.galrarel.versioned.persist.adapter;

import java.util.Optional;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Hash;

/** The target of a change of a branch. */
public interface ToBranchParams {
  /** The branch to commit the change to. */
  BranchName getToBranch();

  /** The hash the branch is expected at; conflicting changes since then are refused. */
  default Optional<Hash> getExpectedHead() {
    // Empty by default, which gives no hash to check the branch against.
    return Optional.empty();
  }
}
