package org.galrarel.versioned.persist.adapter;

import java.time.Clock;

/** Settings every database adapter reads; each has a default. */
public interface DatabaseAdapterConfig {
  /**
   * Separates repositories in one store: DynamoDB and MongoDB ids both carry it.
   */
  String DEFAULT_REPOSITORY_ID = "nessie";
  int DEFAULT_PARENTS_PER_COMMIT = 20;
  int DEFAULT_KEY_LIST_DISTANCE = 20;
  int DEFAULT_MAX_KEY_LIST_SIZE = 250;
  int DEFAULT_MAX_KEY_LIST_ENTITY_SIZE = 1000;
  long DEFAULT_COMMIT_TIMEOUT = 5000L;
  /**
   * Integer.MAX_VALUE, so by default the count of retries is in effect unbounded.
   */
  int DEFAULT_COMMIT_RETRIES = Integer.MAX_VALUE;
  /**
   * Bounds, in milliseconds, of the first sleep between retries: 5 to 25 ms by default.
   */
  long DEFAULT_RETRY_INITIAL_SLEEP_MILLIS_LOWER = 5L;
  long DEFAULT_RETRY_INITIAL_SLEEP_MILLIS_UPPER = 25L;
  /**
   * Upper limit in milliseconds for a sleep between retries.
   */
  long DEFAULT_RETRY_MAX_SLEEP_MILLIS = 75L;
  int DEFAULT_PARENTS_PER_REFLOG_ENTRY = 20;

  /** An identifier for the Nessie repository. */
  default String getRepositoryId() {
    return DEFAULT_REPOSITORY_ID;
  }

  /** The number of parent-hashes to store in each commit log entry. */
  default int getParentsPerCommit() {
    return DEFAULT_PARENTS_PER_COMMIT;
  }

  /** Global tuning parameter for the distance of {@link KeyListEntity} objects. */
  default int getKeyListDistance() {
    return DEFAULT_KEY_LIST_DISTANCE;
  }

  /** The number of keys kept in a commit log entry that carries the full key list. */
  default int getMaxKeyListSize() {
    return DEFAULT_MAX_KEY_LIST_SIZE;
  }

  /** The number of keys kept in each {@link KeyListEntity} past {@link #getMaxKeyListSize()}. */
  default int getMaxKeyListEntitySize() {
    return DEFAULT_MAX_KEY_LIST_ENTITY_SIZE;
  }

  /** Milliseconds a change may take, over all its retries. */
  default long getCommitTimeout() {
    return DEFAULT_COMMIT_TIMEOUT;
  }

  default int getCommitRetries() {
    return DEFAULT_COMMIT_RETRIES;
  }

  default long getRetryInitialSleepMillisLower() {
    return DEFAULT_RETRY_INITIAL_SLEEP_MILLIS_LOWER;
  }

  default long getRetryInitialSleepMillisUpper() {
    return DEFAULT_RETRY_INITIAL_SLEEP_MILLIS_UPPER;
  }

  default long getRetryMaxSleepMillis() {
    return DEFAULT_RETRY_MAX_SLEEP_MILLIS;
  }

  /**
   * Source of time stamps. The adjustable config can replace it through withClock.
   */
  default Clock getClock() {
    return Clock.systemUTC();
  }

  /** Maximum number of parent-hashes to store in each reference-log entry. */
  default int getParentsPerRefLogEntry() {
    return DEFAULT_PARENTS_PER_REFLOG_ENTRY;
  }
}
