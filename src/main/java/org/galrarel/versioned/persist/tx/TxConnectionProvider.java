package org.galrarel.versioned.persist.tx;

import java.sql.Connection;
import java.sql.SQLException;
import org.galrarel.versioned.persist.adapter.DatabaseConnectionProvider;

/** Hands out JDBC connections, each for one database transaction. */
public class TxConnectionProvider<CONFIG extends TxConnectionConfig>
    implements DatabaseConnectionProvider<CONFIG> {
  private CONFIG config;

  @Override
  public void configure(CONFIG config) {
    this.config = config;
  }

  /**
   * Nothing to open here; connections are taken from the data source on each borrow.
   */
  @Override
  public void initialize() {}

  /** A connection without auto-commit; the caller commits or rolls back, and closes it. */
  public Connection borrowConnection() throws SQLException {
    // configure must have been called first.
    Connection connection = config.getDataSource().getConnection();
    // Auto-commit is off so that all statements of one change form a single transaction.
    connection.setAutoCommit(false);
    return connection;
  }

  @Override
  public void close() {}
}
