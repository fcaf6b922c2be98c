/*
 * Keeps references, the reflog head, global states, commits, key lists and reflog entries in six
 * SQL tables, each row keyed by repository id. readContext carries no connection, so each sql call
 * under it borrows, commits and closes its own connection. A change goes through atomicUpdate on
 * one connection: it locks and reads the named references, lets the operation read and insert rows
 * while collecting reference, global-state and reflog-head updates in a Changes object, writes
 * those updates with applyChanges and commits. On a refusal whose state is in RETRY_STATES it
 * rolls back and reports a retry to withRetries; on other failures it rolls back and rethrows.
 */
package org.galrarel.versioned.persist.tx;

import com.google.common.collect.Lists;
import com.google.protobuf.ByteString;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.ReferenceConflictException;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.TagName;
import org.galrarel.versioned.persist.adapter.AbstractDatabaseAdapter;
import org.galrarel.versioned.persist.adapter.CommitLogEntry;
import org.galrarel.versioned.persist.adapter.ContentId;
import org.galrarel.versioned.persist.adapter.KeyListEntity;
import org.galrarel.versioned.persist.adapter.RefLog;
import org.galrarel.versioned.persist.adapter.Serialization;

/**
 * The database adapter over JDBC, in the PostgreSQL dialect. Each change runs in one database
 * transaction that locks the repository's named references first, and is retried per the config
 * when the database refuses it for a concurrent change. Every table is keyed by the repository id.
 */
public class TxDatabaseAdapter
    extends AbstractDatabaseAdapter<TxDatabaseAdapter.TxOperationContext, TxDatabaseAdapterConfig> {

  /**
   * Each statement uses IF NOT EXISTS, so initializeRepo can run again on an existing database;
   * BYTEA is the PostgreSQL type holding the serialized values.
   */
  private static final List<String> CREATE_TABLES =
      List.of(
          "CREATE TABLE IF NOT EXISTS named_refs (repo_id VARCHAR(255), ref_name VARCHAR(255),"
              + " ref_type CHAR(1), hash VARCHAR(64), PRIMARY KEY (repo_id, ref_name))",
          "CREATE TABLE IF NOT EXISTS ref_log_head (repo_id VARCHAR(255), hash VARCHAR(64),"
              + " PRIMARY KEY (repo_id))",
          "CREATE TABLE IF NOT EXISTS global_state (repo_id VARCHAR(255), cid VARCHAR(255),"
              + " value BYTEA, PRIMARY KEY (repo_id, cid))",
          "CREATE TABLE IF NOT EXISTS commit_log (repo_id VARCHAR(255), hash VARCHAR(64),"
              + " value BYTEA, PRIMARY KEY (repo_id, hash))",
          "CREATE TABLE IF NOT EXISTS key_list (repo_id VARCHAR(255), id VARCHAR(64),"
              + " value BYTEA, PRIMARY KEY (repo_id, id))",
          "CREATE TABLE IF NOT EXISTS ref_log (repo_id VARCHAR(255), id VARCHAR(64),"
              + " value BYTEA, PRIMARY KEY (repo_id, id))");

  /** SQL states of a change refused for a concurrent one: unique violation, serialization, deadlock. */
  private static final Set<String> RETRY_STATES = Set.of("23505", "40001", "40P01");

  /** The connection of one transaction, or none when reading outside of a change. */
  public static final class TxOperationContext {
    /**
     * Null for readContext; otherwise atomicUpdate owns it and commits, rolls back and closes it.
     */
    final Connection connection;

    TxOperationContext(Connection connection) {
      this.connection = connection;
    }
  }

  @FunctionalInterface
  private interface Sql<R> {
    /**
     * Lets sql run one statement either on a change's connection or on a connection borrowed for
     * it alone.
     */
    R run(Connection connection) throws SQLException;
  }

  private final TxConnectionProvider<?> connectionProvider;

  public TxDatabaseAdapter(
      TxDatabaseAdapterConfig config, TxConnectionProvider<?> connectionProvider) {
    super(config);
    this.connectionProvider = connectionProvider;
  }

  /** Creates the tables, then the default branch if there is no reference. */
  @Override
  public void initializeRepo(String defaultBranchName) {
    // The tables are created and committed before super.initializeRepo runs, so they exist when
    // the default branch is set up.
    try (Connection c = connectionProvider.borrowConnection();
        Statement st = c.createStatement()) {
      for (String sql : CREATE_TABLES) {
        st.execute(sql);
      }
      c.commit();
    } catch (SQLException e) {
      throw new IllegalStateException("Cannot create the tables", e);
    }
    super.initializeRepo(defaultBranchName);
  }

  private <R> R sql(TxOperationContext ctx, Sql<R> sql) {
    try {
      // Inside a change the statement joins the open transaction and is not committed here;
      // atomicUpdate commits it with the rest.
      if (ctx.connection != null) {
        return sql.run(ctx.connection);
      }
      // Outside a change each call gets a fresh connection and commits right after the statement,
      // so even a read ends its transaction.
      try (Connection c = connectionProvider.borrowConnection()) {
        R result = sql.run(c);
        c.commit();
        return result;
      }
    } catch (SQLException e) {
      // Each SQLException is wrapped together with its cause, so atomicUpdate can still read the
      // SQL state of a refused statement.
      throw new IllegalStateException(e);
    }
  }

  @Override
  protected TxOperationContext readContext() {
    return new TxOperationContext(null);
  }

  @Override
  protected <R> R atomicUpdate(AtomicOp<TxOperationContext, R> op)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // A lambda cannot assign a local, so the value is kept here; only an attempt that commits adds
    // to it, so get(0) reads that attempt's value.
    List<R> result = new ArrayList<>(1);
    withRetries(
        () -> {
          try (Connection c = connectionProvider.borrowConnection()) {
            try {
              TxOperationContext ctx = new TxOperationContext(c);
              // The references are read and locked before the operation runs, and this snapshot
              // tells applyChanges whether each changed reference needs an UPDATE or an INSERT.
              Map<NamedRef, Hash> refs = fetchNamedRefs(ctx);
              Changes changes = new Changes();
              R r = op.apply(ctx, changes);
              applyChanges(c, refs, changes);
              c.commit();
              result.add(r);
              return true;
            } catch (IllegalStateException e) {
              c.rollback();
              if (e.getCause() instanceof SQLException
                  && RETRY_STATES.contains(((SQLException) e.getCause()).getSQLState())) {
                // Returning false after the rollback hands the attempt back to withRetries, and a
                // new attempt borrows a fresh connection and takes a fresh reference snapshot.
                return false;
              }
              throw e;
            } catch (SQLException e) {
              c.rollback();
              if (RETRY_STATES.contains(e.getSQLState())) {
                return false;
              }
              throw new IllegalStateException(e);
            } catch (ReferenceNotFoundException | ReferenceConflictException | RuntimeException e) {
              // Reference errors and other runtime failures end the change with a rollback and no
              // retry.
              c.rollback();
              throw e;
            }
          } catch (SQLException e) {
            // A failure to borrow or close the connection is not retried.
            throw new IllegalStateException(e);
          }
        });
    return result.get(0);
  }

  /**
   * Writes the collected changes in a fixed order: references, then global states, then the reflog
   * head. A null hash deletes the reference; otherwise a reference present in before is updated,
   * and any other reference is inserted.
   */
  private void applyChanges(Connection c, Map<NamedRef, Hash> before, Changes changes)
      throws SQLException {
    String repo = config.getRepositoryId();
    for (Map.Entry<NamedRef, Hash> e : changes.refs.entrySet()) {
      NamedRef ref = e.getKey();
      String sql =
          e.getValue() == null
              ? "DELETE FROM named_refs WHERE repo_id = ? AND ref_name = ?"
              : before.containsKey(ref)
                  ? "UPDATE named_refs SET hash = ? WHERE repo_id = ? AND ref_name = ?"
                  : "INSERT INTO named_refs (hash, repo_id, ref_name, ref_type) VALUES (?, ?, ?, ?)";
      try (PreparedStatement ps = c.prepareStatement(sql)) {
        // The hash, when present, is always bound first, so the placeholders line up: an INSERT
        // binds hash 1, repo 2, name 3 and type 4, an UPDATE binds hash 1, repo 2 and name 3, and
        // a DELETE binds repo 1 and name 2.
        int i = 1;
        if (e.getValue() != null) {
          ps.setString(i++, e.getValue().asString());
        }
        ps.setString(i++, repo);
        ps.setString(i++, ref.getName());
        if (e.getValue() != null && !before.containsKey(ref)) {
          // Only an INSERT sets the type column: "t" for a tag and "b" for any other reference,
          // which fetchNamedRefs reads back.
          ps.setString(i, ref instanceof TagName ? "t" : "b");
        }
        ps.executeUpdate();
      }
    }
    for (Map.Entry<ContentId, ByteString> e : changes.globals.entrySet()) {
      // A content id already stored has its value replaced, and a new one gets a row.
      try (PreparedStatement ps =
          c.prepareStatement(
              "INSERT INTO global_state (repo_id, cid, value) VALUES (?, ?, ?)"
                  + " ON CONFLICT (repo_id, cid) DO UPDATE SET value = EXCLUDED.value")) {
        ps.setString(1, repo);
        ps.setString(2, e.getKey().getId());
        ps.setBytes(3, e.getValue().toByteArray());
        ps.executeUpdate();
      }
    }
    if (changes.refLogHead != null) {
      // repo_id is the key of this table, so a repository has at most one reflog head row, and the
      // upsert replaces it.
      try (PreparedStatement ps =
          c.prepareStatement(
              "INSERT INTO ref_log_head (repo_id, hash) VALUES (?, ?)"
                  + " ON CONFLICT (repo_id) DO UPDATE SET hash = EXCLUDED.hash")) {
        ps.setString(1, repo);
        ps.setString(2, changes.refLogHead.asString());
        ps.executeUpdate();
      }
    }
  }

  /** Within a change, locks the references, so that changes of one repository run one by one. */
  @Override
  protected Map<NamedRef, Hash> fetchNamedRefs(TxOperationContext ctx) {
    return sql(
        ctx,
        c -> {
          Map<NamedRef, Hash> refs = new HashMap<>();
          // FOR UPDATE is added only within a change, where the row locks last until atomicUpdate
          // commits or rolls back; plain reads take no locks.
          try (PreparedStatement ps =
              c.prepareStatement(
                  "SELECT ref_name, ref_type, hash FROM named_refs WHERE repo_id = ?"
                      + (ctx.connection != null ? " FOR UPDATE" : ""))) {
            ps.setString(1, config.getRepositoryId());
            try (ResultSet rs = ps.executeQuery()) {
              while (rs.next()) {
                String name = rs.getString(1);
                // A ref_type of "t" yields a TagName, and any other value yields a BranchName.
                refs.put(
                    "t".equals(rs.getString(2)) ? TagName.of(name) : BranchName.of(name),
                    Hash.of(rs.getString(3)));
              }
            }
          }
          return refs;
        });
  }

  @Override
  protected Hash fetchRefLogHead(TxOperationContext ctx) {
    return sql(
        ctx,
        c -> {
          try (PreparedStatement ps =
              c.prepareStatement("SELECT hash FROM ref_log_head WHERE repo_id = ?")) {
            ps.setString(1, config.getRepositoryId());
            try (ResultSet rs = ps.executeQuery()) {
              // With no row yet, the head is NO_ANCESTOR.
              return rs.next() ? Hash.of(rs.getString(1)) : NO_ANCESTOR;
            }
          }
        });
  }

  /** Rows by id, {@code batchSize} ids per statement. */
  private Map<String, byte[]> fetchRows(
      TxOperationContext ctx, String table, String idColumn, List<String> ids) {
    Map<String, byte[]> rows = new HashMap<>();
    // Each batch gets its own statement: for example, 250 ids with a batch size of 100 give three
    // statements with 100, 100 and 50 placeholders. An empty id list runs no statement and returns
    // an empty map.
    for (List<String> batch : Lists.partition(ids, config.getBatchSize())) {
      sql(
          ctx,
          c -> {
            try (PreparedStatement ps =
                c.prepareStatement(
                    String.format(
                        "SELECT %s, value FROM %s WHERE repo_id = ? AND %s IN (%s)",
                        idColumn,
                        table,
                        idColumn,
                        String.join(", ", Collections.nCopies(batch.size(), "?"))))) {
              ps.setString(1, config.getRepositoryId());
              for (int i = 0; i < batch.size(); i++) {
                // Index 1 holds the repository id, so batch element i binds at i + 2.
                ps.setString(i + 2, batch.get(i));
              }
              try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                  // Ids without a row are absent from the map, and an id requested twice gives one
                  // entry.
                  rows.put(rs.getString(1), rs.getBytes(2));
                }
              }
            }
            return null;
          });
    }
    return rows;
  }

  /** The row with the given id, or {@code null}. */
  private byte[] fetchRow(TxOperationContext ctx, String table, String idColumn, Hash id) {
    // Returns null when no row was found, as the map then has no entry for the id.
    return fetchRows(ctx, table, idColumn, List.of(id.asString())).get(id.asString());
  }

  private void insertRow(TxOperationContext ctx, String table, String idColumn, String id, byte[] value) {
    sql(
        ctx,
        c -> {
          // ON CONFLICT DO NOTHING leaves an existing row with the same id unchanged;
          // executeUpdate then returns 0 and no error is raised.
          try (PreparedStatement ps =
              c.prepareStatement(
                  String.format(
                      "INSERT INTO %s (repo_id, %s, value) VALUES (?, ?, ?) ON CONFLICT DO NOTHING",
                      table, idColumn))) {
            ps.setString(1, config.getRepositoryId());
            ps.setString(2, id);
            ps.setBytes(3, value);
            return ps.executeUpdate();
          }
        });
  }

  @Override
  protected Map<ContentId, ByteString> fetchGlobalStates(
      TxOperationContext ctx, Set<ContentId> contentIds) {
    List<String> ids = new ArrayList<>();
    contentIds.forEach(id -> ids.add(id.getId()));
    Map<ContentId, ByteString> result = new HashMap<>();
    fetchRows(ctx, "global_state", "cid", ids)
        .forEach((id, value) -> result.put(ContentId.of(id), ByteString.copyFrom(value)));
    return result;
  }

  @Override
  protected CommitLogEntry fetchFromCommitLog(TxOperationContext ctx, Hash hash) {
    byte[] row = fetchRow(ctx, "commit_log", "hash", hash);
    return row == null ? null : Serialization.commitLogEntry(row);
  }

  @Override
  protected List<KeyListEntity> fetchKeyLists(TxOperationContext ctx, List<Hash> ids) {
    List<String> keys = new ArrayList<>();
    ids.forEach(id -> keys.add(id.asString()));
    Map<String, byte[]> rows = fetchRows(ctx, "key_list", "id", keys);
    List<KeyListEntity> result = new ArrayList<>();
    // Results follow the order of the requested ids; ids without a row are skipped, and an id
    // requested twice yields its entity twice.
    keys.stream().filter(rows::containsKey).forEach(k -> result.add(Serialization.keyListEntity(rows.get(k))));
    return result;
  }

  @Override
  protected RefLog fetchFromRefLog(TxOperationContext ctx, Hash refLogId) {
    byte[] row = fetchRow(ctx, "ref_log", "id", refLogId);
    return row == null ? null : Serialization.refLog(row);
  }

  @Override
  protected void writeIndividualCommit(TxOperationContext ctx, CommitLogEntry entry) {
    // The row is written through the context's connection, so within a change it becomes visible
    // to other connections only when atomicUpdate commits.
    insertRow(ctx, "commit_log", "hash", entry.getHash().asString(), Serialization.toBytes(entry));
  }

  @Override
  protected void writeKeyListEntities(TxOperationContext ctx, List<KeyListEntity> entities) {
    entities.forEach(
        e -> insertRow(ctx, "key_list", "id", e.getId().asString(), Serialization.toBytes(e)));
  }

  @Override
  protected void writeRefLog(TxOperationContext ctx, RefLog entry) {
    insertRow(ctx, "ref_log", "id", entry.getRefLogId().asString(), Serialization.toBytes(entry));
  }
}
