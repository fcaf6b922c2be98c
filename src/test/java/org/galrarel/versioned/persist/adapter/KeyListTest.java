/*
 * Builds an in-memory adapter with tiny key-list limits so that a short history already has its
 * keys split between the commit and separate key-list entities. It then checks that keys and
 * values are read correctly both at the head and at an older commit. Ten commits on main each put
 * one key k0 to k9, and the eighth commit also deletes k2.
 */
package org.galrarel.versioned.persist.adapter;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.protobuf.ByteString;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Key;
import org.galrarel.versioned.persist.inmem.InmemoryDatabaseAdapter;
import org.galrarel.versioned.persist.nontx.ImmutableAdjustableNonTransactionalDatabaseAdapterConfig;
import org.junit.jupiter.api.Test;

/** Keys and values read through full key lists, split into key-list entities. */
class KeyListTest {

  @Test
  void keysAndValuesThroughKeyListsAndEntities() throws Exception {
    // With keyListDistance 3 and list and entity sizes of 2, ten single-key commits are enough to
    // need key lists that spill into several entities.
    DatabaseAdapter adapter =
        new InmemoryDatabaseAdapter(
            ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.builder()
                .keyListDistance(3)
                .maxKeyListSize(2)
                .maxKeyListEntitySize(2)
                .build());
    adapter.initializeRepo("main");
    BranchName main = BranchName.of("main");
    List<Key> keys = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      Key key = Key.of("k" + i);
      keys.add(key);
      ImmutableCommitParams.Builder commit =
          CommitParams.builder()
              .toBranch(main)
              .commitMetaSerialized(ByteString.copyFromUtf8("c" + i))
              .addPuts(
                  KeyWithBytes.of(
                      key, ContentId.of("id" + i), (byte) 1, ByteString.copyFromUtf8("v" + i)));
      // Commit i = 7 removes k2, so k2 is live only from commit 2 through commit 6.
      if (i == 7) {
        commit.addDeletes(Key.of("k2"));
      }
      adapter.commit(commit.build());
    }
    Hash head = adapter.hashOnReference(main, Optional.empty());

    // The log runs newest first, so index 0 is commit 9, index 1 is commit 8 and index 3 is commit
    // 6.
    List<CommitLogEntry> log = adapter.commitLog(head).collect(Collectors.toList());
    assertThat(log).hasSize(10);
    // Commit 8 is asserted to carry a full key list. It has 8 live keys (k0 to k8 without k2),
    // which fits 2 inline and 6 in 3 entities of 2.
    assertThat(log.get(1).getKeyListDistance()).isEqualTo(0);
    assertThat(log.get(1).getKeyList()).hasSize(2);
    assertThat(log.get(1).getKeyListIds()).hasSize(3);

    // At the head the keys are k0 to k9 without k2, nine in all, whether a key sits in a commit's
    // inline list or in an entity.
    assertThat(adapter.keys(head).map(KeyListEntry::getKey))
        .containsExactlyInAnyOrderElementsOf(
            keys.stream().filter(k -> !k.equals(Key.of("k2"))).collect(Collectors.toList()));
    // Asking for all ten keys yields nine values. The deleted k2 is simply absent, and k0 still
    // reads "v0" from the first commit.
    assertThat(adapter.values(head, keys))
        .hasSize(9)
        .doesNotContainKey(Key.of("k2"))
        .hasEntrySatisfying(
            Key.of("k0"), v -> assertThat(v.getRefState().toStringUtf8()).isEqualTo("v0"));
    // At commit 6, before the delete, k2 still has its value.
    assertThat(adapter.values(log.get(3).getHash(), List.of(Key.of("k2")))).hasSize(1);
  }
}
