package org.galrarel.versioned.persist.nontx;

import com.google.protobuf.ByteString;
import java.util.Map;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.persist.adapter.ContentId;
import org.immutables.value.Value;

/**
 * The one record of a repository that changes: the heads of all named references, the head of the
 * reference log and the global state per content id. Replaced by compare-and-swap.
 */
@Value.Immutable
public interface GlobalStatePointer {
  Map<NamedRef, Hash> getNamedReferences();

  /**
   * NO_ANCESTOR while the repository has no stored pointer.
   */
  Hash getRefLogHead();

  Map<ContentId, ByteString> getGlobalStates();
}
