package org.galrarel.versioned.persist.adapter;

/** Opens and hands out the connection to a database that an adapter works on. */
public interface DatabaseConnectionProvider<CONFIG> extends AutoCloseable {
  /**
   * Receives the settings the connection is opened with.
   */
  void configure(CONFIG config);

  void initialize() throws Exception;
}
