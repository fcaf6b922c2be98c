/*
 * Checks that a commit made through the RocksDB-backed adapter persists on disk. The test opens
 * RocksDB in a temporary directory, commits one key to branch main and closes the instance. It
 * then reopens the same path with a fresh adapter and reads back the branch head and the stored
 * value.
 */
package org.galrarel.versioned.persist.rocks;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.protobuf.ByteString;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Key;
import org.galrarel.versioned.persist.adapter.CommitParams;
import org.galrarel.versioned.persist.adapter.ContentId;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.galrarel.versioned.persist.adapter.KeyWithBytes;
import org.galrarel.versioned.persist.nontx.ImmutableAdjustableNonTransactionalDatabaseAdapterConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What is committed on RocksDB is there after the database is closed and opened again. */
class RocksDatabaseAdapterTest {

  /**
   * configure must run before initialize; only the db path is set, so every call with the same
   * path opens the same store.
   */
  static RocksDbInstance open(Path path) {
    RocksDbInstance instance = new RocksDbInstance();
    instance.configure(ImmutableRocksDbConfig.builder().dbPath(path.toString()).build());
    instance.initialize();
    return instance;
  }

  /**
   * Each call builds a new adapter with the default config, so nothing carries over between opens
   * except what RocksDB persisted.
   */
  static DatabaseAdapter adapter(RocksDbInstance instance) {
    return new RocksDatabaseAdapter(
        ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.builder().build(), instance);
  }

  @Test
  void dataSurvivesReopen(@TempDir Path path) throws Exception {
    Key key = Key.of("db", "t");
    Hash hash;
    // Closing the instance when this block ends is what makes the second open a real reopen from
    // disk.
    try (RocksDbInstance instance = open(path)) {
      DatabaseAdapter adapter = adapter(instance);
      adapter.initializeRepo("main");
      hash =
          adapter.commit(
              CommitParams.builder()
                  .toBranch(BranchName.of("main"))
                  .commitMetaSerialized(ByteString.copyFromUtf8("meta"))
                  .addPuts(KeyWithBytes.of(key, ContentId.of("c"), (byte) 1,
                      ByteString.copyFromUtf8("value")))
                  .build());
    }
    try (RocksDbInstance instance = open(path)) {
      DatabaseAdapter adapter = adapter(instance);
      // Initializing again must leave the existing main head untouched, or the hash check below
      // fails.
      adapter.initializeRepo("main");
      assertThat(adapter.hashOnReference(BranchName.of("main"), Optional.empty())).isEqualTo(hash);
      // Reads the key at the commit hash; its ref state holds the bytes put under it, "value".
      assertThat(adapter.values(hash, List.of(key)).get(key).getRefState().toStringUtf8())
          .isEqualTo("value");
    }
  }
}
