package org.galrarel.versioned.persist.tx;

import javax.sql.DataSource;
import org.immutables.value.Value;

/** Where a {@link TxConnectionProvider} takes its connections from. */
@Value.Immutable
public interface TxConnectionConfig {
  DataSource getDataSource();

  /**
   * Shorthand for a config holding only the given data source.
   */
  static TxConnectionConfig of(DataSource dataSource) {
    return ImmutableTxConnectionConfig.builder().dataSource(dataSource).build();
  }
}
