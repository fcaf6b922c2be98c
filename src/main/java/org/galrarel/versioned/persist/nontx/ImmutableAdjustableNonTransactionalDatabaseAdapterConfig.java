package org.galrarel.versioned.persist.nontx;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.galrarel.versioned.persist.adapter.AdjustableDatabaseAdapterConfig;
import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

/**
 * This class is a immutable implementation of the {@link
 * AdjustableNonTransactionalDatabaseAdapterConfig} interface, not a general purpose {@code class}.
 *
 * <p>The Immutables annotation-processor will derive this class from {@link
 * AdjustableNonTransactionalDatabaseAdapterConfig}.
 *
 * <pre>
 * ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.builder()
 *    // fill attributes, see description below
 *    .build();
 * </pre>
 *
 * Checkout the <a href="https://immutables.github.io/">Immutables library on GitHub</a> and in
 * particular the <a href="https://immutables.github.io/immutable.html#overview">Immutables
 * overview</a>, if you are not familiar with the Immutables library.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AdjustableNonTransactionalDatabaseAdapterConfig", generator = "Immutables")
@Immutable
public final class ImmutableAdjustableNonTransactionalDatabaseAdapterConfig
    implements AdjustableNonTransactionalDatabaseAdapterConfig {
  private final String repositoryId;
  private final int parentsPerCommit;
  private final int keyListDistance;
  private final int maxKeyListSize;
  private final int maxKeyListEntitySize;
  private final long commitTimeout;
  private final int commitRetries;
  private final long retryInitialSleepMillisLower;
  private final long retryInitialSleepMillisUpper;
  private final long retryMaxSleepMillis;
  private final Clock clock;
  private final int parentsPerRefLogEntry;
  private final int parentsPerGlobalCommit;
  private final int globalLogEntrySize;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(Builder builder) {
    if (builder.repositoryId != null) {
      initShim.repositoryId(builder.repositoryId);
    }
    if (builder.parentsPerCommitIsSet()) {
      initShim.parentsPerCommit(builder.parentsPerCommit);
    }
    if (builder.keyListDistanceIsSet()) {
      initShim.keyListDistance(builder.keyListDistance);
    }
    if (builder.maxKeyListSizeIsSet()) {
      initShim.maxKeyListSize(builder.maxKeyListSize);
    }
    if (builder.maxKeyListEntitySizeIsSet()) {
      initShim.maxKeyListEntitySize(builder.maxKeyListEntitySize);
    }
    if (builder.commitTimeoutIsSet()) {
      initShim.commitTimeout(builder.commitTimeout);
    }
    if (builder.commitRetriesIsSet()) {
      initShim.commitRetries(builder.commitRetries);
    }
    if (builder.retryInitialSleepMillisLowerIsSet()) {
      initShim.retryInitialSleepMillisLower(builder.retryInitialSleepMillisLower);
    }
    if (builder.retryInitialSleepMillisUpperIsSet()) {
      initShim.retryInitialSleepMillisUpper(builder.retryInitialSleepMillisUpper);
    }
    if (builder.retryMaxSleepMillisIsSet()) {
      initShim.retryMaxSleepMillis(builder.retryMaxSleepMillis);
    }
    if (builder.clock != null) {
      initShim.clock(builder.clock);
    }
    if (builder.parentsPerRefLogEntryIsSet()) {
      initShim.parentsPerRefLogEntry(builder.parentsPerRefLogEntry);
    }
    if (builder.parentsPerGlobalCommitIsSet()) {
      initShim.parentsPerGlobalCommit(builder.parentsPerGlobalCommit);
    }
    if (builder.globalLogEntrySizeIsSet()) {
      initShim.globalLogEntrySize(builder.globalLogEntrySize);
    }
    this.repositoryId = initShim.getRepositoryId();
    this.parentsPerCommit = initShim.getParentsPerCommit();
    this.keyListDistance = initShim.getKeyListDistance();
    this.maxKeyListSize = initShim.getMaxKeyListSize();
    this.maxKeyListEntitySize = initShim.getMaxKeyListEntitySize();
    this.commitTimeout = initShim.getCommitTimeout();
    this.commitRetries = initShim.getCommitRetries();
    this.retryInitialSleepMillisLower = initShim.getRetryInitialSleepMillisLower();
    this.retryInitialSleepMillisUpper = initShim.getRetryInitialSleepMillisUpper();
    this.retryMaxSleepMillis = initShim.getRetryMaxSleepMillis();
    this.clock = initShim.getClock();
    this.parentsPerRefLogEntry = initShim.getParentsPerRefLogEntry();
    this.parentsPerGlobalCommit = initShim.getParentsPerGlobalCommit();
    this.globalLogEntrySize = initShim.getGlobalLogEntrySize();
    this.initShim = null;
  }

  private ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
      String repositoryId,
      int parentsPerCommit,
      int keyListDistance,
      int maxKeyListSize,
      int maxKeyListEntitySize,
      long commitTimeout,
      int commitRetries,
      long retryInitialSleepMillisLower,
      long retryInitialSleepMillisUpper,
      long retryMaxSleepMillis,
      Clock clock,
      int parentsPerRefLogEntry,
      int parentsPerGlobalCommit,
      int globalLogEntrySize) {
    this.repositoryId = repositoryId;
    this.parentsPerCommit = parentsPerCommit;
    this.keyListDistance = keyListDistance;
    this.maxKeyListSize = maxKeyListSize;
    this.maxKeyListEntitySize = maxKeyListEntitySize;
    this.commitTimeout = commitTimeout;
    this.commitRetries = commitRetries;
    this.retryInitialSleepMillisLower = retryInitialSleepMillisLower;
    this.retryInitialSleepMillisUpper = retryInitialSleepMillisUpper;
    this.retryMaxSleepMillis = retryMaxSleepMillis;
    this.clock = clock;
    this.parentsPerRefLogEntry = parentsPerRefLogEntry;
    this.parentsPerGlobalCommit = parentsPerGlobalCommit;
    this.globalLogEntrySize = globalLogEntrySize;
    this.initShim = null;
  }

  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "AdjustableNonTransactionalDatabaseAdapterConfig", generator = "Immutables")
  private final class InitShim {
    private byte repositoryIdBuildStage = STAGE_UNINITIALIZED;
    private String repositoryId;

    String getRepositoryId() {
      if (repositoryIdBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (repositoryIdBuildStage == STAGE_UNINITIALIZED) {
        repositoryIdBuildStage = STAGE_INITIALIZING;
        this.repositoryId = Objects.requireNonNull(ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getRepositoryIdInitialize(), "repositoryId");
        repositoryIdBuildStage = STAGE_INITIALIZED;
      }
      return this.repositoryId;
    }

    void repositoryId(String repositoryId) {
      this.repositoryId = repositoryId;
      repositoryIdBuildStage = STAGE_INITIALIZED;
    }

    private byte parentsPerCommitBuildStage = STAGE_UNINITIALIZED;
    private int parentsPerCommit;

    int getParentsPerCommit() {
      if (parentsPerCommitBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (parentsPerCommitBuildStage == STAGE_UNINITIALIZED) {
        parentsPerCommitBuildStage = STAGE_INITIALIZING;
        this.parentsPerCommit = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getParentsPerCommitInitialize();
        parentsPerCommitBuildStage = STAGE_INITIALIZED;
      }
      return this.parentsPerCommit;
    }

    void parentsPerCommit(int parentsPerCommit) {
      this.parentsPerCommit = parentsPerCommit;
      parentsPerCommitBuildStage = STAGE_INITIALIZED;
    }

    private byte keyListDistanceBuildStage = STAGE_UNINITIALIZED;
    private int keyListDistance;

    int getKeyListDistance() {
      if (keyListDistanceBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (keyListDistanceBuildStage == STAGE_UNINITIALIZED) {
        keyListDistanceBuildStage = STAGE_INITIALIZING;
        this.keyListDistance = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getKeyListDistanceInitialize();
        keyListDistanceBuildStage = STAGE_INITIALIZED;
      }
      return this.keyListDistance;
    }

    void keyListDistance(int keyListDistance) {
      this.keyListDistance = keyListDistance;
      keyListDistanceBuildStage = STAGE_INITIALIZED;
    }

    private byte maxKeyListSizeBuildStage = STAGE_UNINITIALIZED;
    private int maxKeyListSize;

    int getMaxKeyListSize() {
      if (maxKeyListSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (maxKeyListSizeBuildStage == STAGE_UNINITIALIZED) {
        maxKeyListSizeBuildStage = STAGE_INITIALIZING;
        this.maxKeyListSize = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getMaxKeyListSizeInitialize();
        maxKeyListSizeBuildStage = STAGE_INITIALIZED;
      }
      return this.maxKeyListSize;
    }

    void maxKeyListSize(int maxKeyListSize) {
      this.maxKeyListSize = maxKeyListSize;
      maxKeyListSizeBuildStage = STAGE_INITIALIZED;
    }

    private byte maxKeyListEntitySizeBuildStage = STAGE_UNINITIALIZED;
    private int maxKeyListEntitySize;

    int getMaxKeyListEntitySize() {
      if (maxKeyListEntitySizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (maxKeyListEntitySizeBuildStage == STAGE_UNINITIALIZED) {
        maxKeyListEntitySizeBuildStage = STAGE_INITIALIZING;
        this.maxKeyListEntitySize = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getMaxKeyListEntitySizeInitialize();
        maxKeyListEntitySizeBuildStage = STAGE_INITIALIZED;
      }
      return this.maxKeyListEntitySize;
    }

    void maxKeyListEntitySize(int maxKeyListEntitySize) {
      this.maxKeyListEntitySize = maxKeyListEntitySize;
      maxKeyListEntitySizeBuildStage = STAGE_INITIALIZED;
    }

    private byte commitTimeoutBuildStage = STAGE_UNINITIALIZED;
    private long commitTimeout;

    long getCommitTimeout() {
      if (commitTimeoutBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (commitTimeoutBuildStage == STAGE_UNINITIALIZED) {
        commitTimeoutBuildStage = STAGE_INITIALIZING;
        this.commitTimeout = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getCommitTimeoutInitialize();
        commitTimeoutBuildStage = STAGE_INITIALIZED;
      }
      return this.commitTimeout;
    }

    void commitTimeout(long commitTimeout) {
      this.commitTimeout = commitTimeout;
      commitTimeoutBuildStage = STAGE_INITIALIZED;
    }

    private byte commitRetriesBuildStage = STAGE_UNINITIALIZED;
    private int commitRetries;

    int getCommitRetries() {
      if (commitRetriesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (commitRetriesBuildStage == STAGE_UNINITIALIZED) {
        commitRetriesBuildStage = STAGE_INITIALIZING;
        this.commitRetries = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getCommitRetriesInitialize();
        commitRetriesBuildStage = STAGE_INITIALIZED;
      }
      return this.commitRetries;
    }

    void commitRetries(int commitRetries) {
      this.commitRetries = commitRetries;
      commitRetriesBuildStage = STAGE_INITIALIZED;
    }

    private byte retryInitialSleepMillisLowerBuildStage = STAGE_UNINITIALIZED;
    private long retryInitialSleepMillisLower;

    long getRetryInitialSleepMillisLower() {
      if (retryInitialSleepMillisLowerBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (retryInitialSleepMillisLowerBuildStage == STAGE_UNINITIALIZED) {
        retryInitialSleepMillisLowerBuildStage = STAGE_INITIALIZING;
        this.retryInitialSleepMillisLower = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getRetryInitialSleepMillisLowerInitialize();
        retryInitialSleepMillisLowerBuildStage = STAGE_INITIALIZED;
      }
      return this.retryInitialSleepMillisLower;
    }

    void retryInitialSleepMillisLower(long retryInitialSleepMillisLower) {
      this.retryInitialSleepMillisLower = retryInitialSleepMillisLower;
      retryInitialSleepMillisLowerBuildStage = STAGE_INITIALIZED;
    }

    private byte retryInitialSleepMillisUpperBuildStage = STAGE_UNINITIALIZED;
    private long retryInitialSleepMillisUpper;

    long getRetryInitialSleepMillisUpper() {
      if (retryInitialSleepMillisUpperBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (retryInitialSleepMillisUpperBuildStage == STAGE_UNINITIALIZED) {
        retryInitialSleepMillisUpperBuildStage = STAGE_INITIALIZING;
        this.retryInitialSleepMillisUpper = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getRetryInitialSleepMillisUpperInitialize();
        retryInitialSleepMillisUpperBuildStage = STAGE_INITIALIZED;
      }
      return this.retryInitialSleepMillisUpper;
    }

    void retryInitialSleepMillisUpper(long retryInitialSleepMillisUpper) {
      this.retryInitialSleepMillisUpper = retryInitialSleepMillisUpper;
      retryInitialSleepMillisUpperBuildStage = STAGE_INITIALIZED;
    }

    private byte retryMaxSleepMillisBuildStage = STAGE_UNINITIALIZED;
    private long retryMaxSleepMillis;

    long getRetryMaxSleepMillis() {
      if (retryMaxSleepMillisBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (retryMaxSleepMillisBuildStage == STAGE_UNINITIALIZED) {
        retryMaxSleepMillisBuildStage = STAGE_INITIALIZING;
        this.retryMaxSleepMillis = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getRetryMaxSleepMillisInitialize();
        retryMaxSleepMillisBuildStage = STAGE_INITIALIZED;
      }
      return this.retryMaxSleepMillis;
    }

    void retryMaxSleepMillis(long retryMaxSleepMillis) {
      this.retryMaxSleepMillis = retryMaxSleepMillis;
      retryMaxSleepMillisBuildStage = STAGE_INITIALIZED;
    }

    private byte clockBuildStage = STAGE_UNINITIALIZED;
    private Clock clock;

    Clock getClock() {
      if (clockBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (clockBuildStage == STAGE_UNINITIALIZED) {
        clockBuildStage = STAGE_INITIALIZING;
        this.clock = Objects.requireNonNull(ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getClockInitialize(), "clock");
        clockBuildStage = STAGE_INITIALIZED;
      }
      return this.clock;
    }

    void clock(Clock clock) {
      this.clock = clock;
      clockBuildStage = STAGE_INITIALIZED;
    }

    private byte parentsPerRefLogEntryBuildStage = STAGE_UNINITIALIZED;
    private int parentsPerRefLogEntry;

    int getParentsPerRefLogEntry() {
      if (parentsPerRefLogEntryBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (parentsPerRefLogEntryBuildStage == STAGE_UNINITIALIZED) {
        parentsPerRefLogEntryBuildStage = STAGE_INITIALIZING;
        this.parentsPerRefLogEntry = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getParentsPerRefLogEntryInitialize();
        parentsPerRefLogEntryBuildStage = STAGE_INITIALIZED;
      }
      return this.parentsPerRefLogEntry;
    }

    void parentsPerRefLogEntry(int parentsPerRefLogEntry) {
      this.parentsPerRefLogEntry = parentsPerRefLogEntry;
      parentsPerRefLogEntryBuildStage = STAGE_INITIALIZED;
    }

    private byte parentsPerGlobalCommitBuildStage = STAGE_UNINITIALIZED;
    private int parentsPerGlobalCommit;

    int getParentsPerGlobalCommit() {
      if (parentsPerGlobalCommitBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (parentsPerGlobalCommitBuildStage == STAGE_UNINITIALIZED) {
        parentsPerGlobalCommitBuildStage = STAGE_INITIALIZING;
        this.parentsPerGlobalCommit = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getParentsPerGlobalCommitInitialize();
        parentsPerGlobalCommitBuildStage = STAGE_INITIALIZED;
      }
      return this.parentsPerGlobalCommit;
    }

    void parentsPerGlobalCommit(int parentsPerGlobalCommit) {
      this.parentsPerGlobalCommit = parentsPerGlobalCommit;
      parentsPerGlobalCommitBuildStage = STAGE_INITIALIZED;
    }

    private byte globalLogEntrySizeBuildStage = STAGE_UNINITIALIZED;
    private int globalLogEntrySize;

    int getGlobalLogEntrySize() {
      if (globalLogEntrySizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (globalLogEntrySizeBuildStage == STAGE_UNINITIALIZED) {
        globalLogEntrySizeBuildStage = STAGE_INITIALIZING;
        this.globalLogEntrySize = ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.this.getGlobalLogEntrySizeInitialize();
        globalLogEntrySizeBuildStage = STAGE_INITIALIZED;
      }
      return this.globalLogEntrySize;
    }

    void globalLogEntrySize(int globalLogEntrySize) {
      this.globalLogEntrySize = globalLogEntrySize;
      globalLogEntrySizeBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (repositoryIdBuildStage == STAGE_INITIALIZING) attributes.add("repositoryId");
      if (parentsPerCommitBuildStage == STAGE_INITIALIZING) attributes.add("parentsPerCommit");
      if (keyListDistanceBuildStage == STAGE_INITIALIZING) attributes.add("keyListDistance");
      if (maxKeyListSizeBuildStage == STAGE_INITIALIZING) attributes.add("maxKeyListSize");
      if (maxKeyListEntitySizeBuildStage == STAGE_INITIALIZING) attributes.add("maxKeyListEntitySize");
      if (commitTimeoutBuildStage == STAGE_INITIALIZING) attributes.add("commitTimeout");
      if (commitRetriesBuildStage == STAGE_INITIALIZING) attributes.add("commitRetries");
      if (retryInitialSleepMillisLowerBuildStage == STAGE_INITIALIZING) attributes.add("retryInitialSleepMillisLower");
      if (retryInitialSleepMillisUpperBuildStage == STAGE_INITIALIZING) attributes.add("retryInitialSleepMillisUpper");
      if (retryMaxSleepMillisBuildStage == STAGE_INITIALIZING) attributes.add("retryMaxSleepMillis");
      if (clockBuildStage == STAGE_INITIALIZING) attributes.add("clock");
      if (parentsPerRefLogEntryBuildStage == STAGE_INITIALIZING) attributes.add("parentsPerRefLogEntry");
      if (parentsPerGlobalCommitBuildStage == STAGE_INITIALIZING) attributes.add("parentsPerGlobalCommit");
      if (globalLogEntrySizeBuildStage == STAGE_INITIALIZING) attributes.add("globalLogEntrySize");
      return "Cannot build AdjustableNonTransactionalDatabaseAdapterConfig, attribute initializers form cycle " + attributes;
    }
  }

  private String getRepositoryIdInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getRepositoryId();
  }

  private int getParentsPerCommitInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getParentsPerCommit();
  }

  private int getKeyListDistanceInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getKeyListDistance();
  }

  private int getMaxKeyListSizeInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getMaxKeyListSize();
  }

  private int getMaxKeyListEntitySizeInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getMaxKeyListEntitySize();
  }

  private long getCommitTimeoutInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getCommitTimeout();
  }

  private int getCommitRetriesInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getCommitRetries();
  }

  private long getRetryInitialSleepMillisLowerInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getRetryInitialSleepMillisLower();
  }

  private long getRetryInitialSleepMillisUpperInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getRetryInitialSleepMillisUpper();
  }

  private long getRetryMaxSleepMillisInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getRetryMaxSleepMillis();
  }

  private Clock getClockInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getClock();
  }

  private int getParentsPerRefLogEntryInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getParentsPerRefLogEntry();
  }

  private int getParentsPerGlobalCommitInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getParentsPerGlobalCommit();
  }

  private int getGlobalLogEntrySizeInitialize() {
    return AdjustableNonTransactionalDatabaseAdapterConfig.super.getGlobalLogEntrySize();
  }

  /**
   * An identifier for the Nessie repository.
   */
  @Override
  public String getRepositoryId() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getRepositoryId()
        : this.repositoryId;
  }

  /**
   * The number of parent-hashes to store in each commit log entry.
   */
  @Override
  public int getParentsPerCommit() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getParentsPerCommit()
        : this.parentsPerCommit;
  }

  /**
   * Global tuning parameter for the distance of {@link
   * org.galrarel.versioned.persist.adapter.KeyListEntity} objects.
   */
  @Override
  public int getKeyListDistance() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getKeyListDistance()
        : this.keyListDistance;
  }

  @Override
  public int getMaxKeyListSize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getMaxKeyListSize()
        : this.maxKeyListSize;
  }

  @Override
  public int getMaxKeyListEntitySize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getMaxKeyListEntitySize()
        : this.maxKeyListEntitySize;
  }

  @Override
  public long getCommitTimeout() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getCommitTimeout()
        : this.commitTimeout;
  }

  @Override
  public int getCommitRetries() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getCommitRetries()
        : this.commitRetries;
  }

  @Override
  public long getRetryInitialSleepMillisLower() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getRetryInitialSleepMillisLower()
        : this.retryInitialSleepMillisLower;
  }

  @Override
  public long getRetryInitialSleepMillisUpper() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getRetryInitialSleepMillisUpper()
        : this.retryInitialSleepMillisUpper;
  }

  @Override
  public long getRetryMaxSleepMillis() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getRetryMaxSleepMillis()
        : this.retryMaxSleepMillis;
  }

  @Override
  public Clock getClock() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getClock()
        : this.clock;
  }

  /**
   * Maximum number of parent-hashes to store in each reference-log entry.
   */
  @Override
  public int getParentsPerRefLogEntry() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getParentsPerRefLogEntry()
        : this.parentsPerRefLogEntry;
  }

  /**
   * Maximum number of parent-hashes to store in each global-log entry.
   */
  @Override
  public int getParentsPerGlobalCommit() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getParentsPerGlobalCommit()
        : this.parentsPerGlobalCommit;
  }

  /**
   * Maximum size a single global-log entry can grow to.
   */
  @Override
  public int getGlobalLogEntrySize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getGlobalLogEntrySize()
        : this.globalLogEntrySize;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * AdjustableNonTransactionalDatabaseAdapterConfig#getRepositoryId() repositoryId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for repositoryId
   * @return A modified copy of {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withRepositoryId(String value) {
    String newValue = Objects.requireNonNull(value, "repositoryId");
    if (this.repositoryId.equals(newValue)) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        newValue,
        this.parentsPerCommit,
        this.keyListDistance,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        this.clock,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerCommit() parentsPerCommit} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for parentsPerCommit
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withParentsPerCommit(int value) {
    if (this.parentsPerCommit == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        value,
        this.keyListDistance,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        this.clock,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getKeyListDistance() keyListDistance} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for keyListDistance
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withKeyListDistance(int value) {
    if (this.keyListDistance == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        value,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        this.clock,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getMaxKeyListSize() maxKeyListSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxKeyListSize
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withMaxKeyListSize(int value) {
    if (this.maxKeyListSize == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        this.keyListDistance,
        value,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        this.clock,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getMaxKeyListEntitySize() maxKeyListEntitySize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxKeyListEntitySize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withMaxKeyListEntitySize(int value) {
    if (this.maxKeyListEntitySize == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        this.keyListDistance,
        this.maxKeyListSize,
        value,
        this.commitTimeout,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        this.clock,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getCommitTimeout() commitTimeout} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for commitTimeout
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withCommitTimeout(long value) {
    if (this.commitTimeout == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        this.keyListDistance,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        value,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        this.clock,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getCommitRetries() commitRetries} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for commitRetries
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withCommitRetries(int value) {
    if (this.commitRetries == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        this.keyListDistance,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        value,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        this.clock,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryInitialSleepMillisLower() retryInitialSleepMillisLower} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for retryInitialSleepMillisLower
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withRetryInitialSleepMillisLower(long value) {
    if (this.retryInitialSleepMillisLower == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        this.keyListDistance,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        this.commitRetries,
        value,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        this.clock,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryInitialSleepMillisUpper() retryInitialSleepMillisUpper} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for retryInitialSleepMillisUpper
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withRetryInitialSleepMillisUpper(long value) {
    if (this.retryInitialSleepMillisUpper == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        this.keyListDistance,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        value,
        this.retryMaxSleepMillis,
        this.clock,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryMaxSleepMillis() retryMaxSleepMillis} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for retryMaxSleepMillis
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withRetryMaxSleepMillis(long value) {
    if (this.retryMaxSleepMillis == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        this.keyListDistance,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        value,
        this.clock,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getClock() clock} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for clock
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withClock(Clock value) {
    if (this.clock == value) return this;
    Clock newValue = Objects.requireNonNull(value, "clock");
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        this.keyListDistance,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        newValue,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerRefLogEntry() parentsPerRefLogEntry} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for parentsPerRefLogEntry
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withParentsPerRefLogEntry(int value) {
    if (this.parentsPerRefLogEntry == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        this.keyListDistance,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        this.clock,
        value,
        this.parentsPerGlobalCommit,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerGlobalCommit() parentsPerGlobalCommit} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for parentsPerGlobalCommit
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withParentsPerGlobalCommit(int value) {
    if (this.parentsPerGlobalCommit == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        this.keyListDistance,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        this.clock,
        this.parentsPerRefLogEntry,
        value,
        this.globalLogEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getGlobalLogEntrySize() globalLogEntrySize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for globalLogEntrySize
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableAdjustableNonTransactionalDatabaseAdapterConfig withGlobalLogEntrySize(int value) {
    if (this.globalLogEntrySize == value) return this;
    return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(
        this.repositoryId,
        this.parentsPerCommit,
        this.keyListDistance,
        this.maxKeyListSize,
        this.maxKeyListEntitySize,
        this.commitTimeout,
        this.commitRetries,
        this.retryInitialSleepMillisLower,
        this.retryInitialSleepMillisUpper,
        this.retryMaxSleepMillis,
        this.clock,
        this.parentsPerRefLogEntry,
        this.parentsPerGlobalCommit,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAdjustableNonTransactionalDatabaseAdapterConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAdjustableNonTransactionalDatabaseAdapterConfig
        && equalTo(0, (ImmutableAdjustableNonTransactionalDatabaseAdapterConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableAdjustableNonTransactionalDatabaseAdapterConfig another) {
    return repositoryId.equals(another.repositoryId)
        && parentsPerCommit == another.parentsPerCommit
        && keyListDistance == another.keyListDistance
        && maxKeyListSize == another.maxKeyListSize
        && maxKeyListEntitySize == another.maxKeyListEntitySize
        && commitTimeout == another.commitTimeout
        && commitRetries == another.commitRetries
        && retryInitialSleepMillisLower == another.retryInitialSleepMillisLower
        && retryInitialSleepMillisUpper == another.retryInitialSleepMillisUpper
        && retryMaxSleepMillis == another.retryMaxSleepMillis
        && clock.equals(another.clock)
        && parentsPerRefLogEntry == another.parentsPerRefLogEntry
        && parentsPerGlobalCommit == another.parentsPerGlobalCommit
        && globalLogEntrySize == another.globalLogEntrySize;
  }

  /**
   * Computes a hash code from attributes: {@code repositoryId}, {@code parentsPerCommit}, {@code keyListDistance}, {@code maxKeyListSize}, {@code maxKeyListEntitySize}, {@code commitTimeout}, {@code commitRetries}, {@code retryInitialSleepMillisLower}, {@code retryInitialSleepMillisUpper}, {@code retryMaxSleepMillis}, {@code clock}, {@code parentsPerRefLogEntry}, {@code parentsPerGlobalCommit}, {@code globalLogEntrySize}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + repositoryId.hashCode();
    h += (h << 5) + parentsPerCommit;
    h += (h << 5) + keyListDistance;
    h += (h << 5) + maxKeyListSize;
    h += (h << 5) + maxKeyListEntitySize;
    h += (h << 5) + Longs.hashCode(commitTimeout);
    h += (h << 5) + commitRetries;
    h += (h << 5) + Longs.hashCode(retryInitialSleepMillisLower);
    h += (h << 5) + Longs.hashCode(retryInitialSleepMillisUpper);
    h += (h << 5) + Longs.hashCode(retryMaxSleepMillis);
    h += (h << 5) + clock.hashCode();
    h += (h << 5) + parentsPerRefLogEntry;
    h += (h << 5) + parentsPerGlobalCommit;
    h += (h << 5) + globalLogEntrySize;
    return h;
  }

  /**
   * Prints the immutable value {@code AdjustableNonTransactionalDatabaseAdapterConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AdjustableNonTransactionalDatabaseAdapterConfig")
        .omitNullValues()
        .add("repositoryId", repositoryId)
        .add("parentsPerCommit", parentsPerCommit)
        .add("keyListDistance", keyListDistance)
        .add("maxKeyListSize", maxKeyListSize)
        .add("maxKeyListEntitySize", maxKeyListEntitySize)
        .add("commitTimeout", commitTimeout)
        .add("commitRetries", commitRetries)
        .add("retryInitialSleepMillisLower", retryInitialSleepMillisLower)
        .add("retryInitialSleepMillisUpper", retryInitialSleepMillisUpper)
        .add("retryMaxSleepMillis", retryMaxSleepMillis)
        .add("clock", clock)
        .add("parentsPerRefLogEntry", parentsPerRefLogEntry)
        .add("parentsPerGlobalCommit", parentsPerGlobalCommit)
        .add("globalLogEntrySize", globalLogEntrySize)
        .toString();
  }

  /**
   * Construct a new immutable {@code ImmutableAdjustableNonTransactionalDatabaseAdapterConfig} instance.
   * @param instance The instance to copy
   * @return A copied immutable ImmutableAdjustableNonTransactionalDatabaseAdapterConfig instance
   */
  public static ImmutableAdjustableNonTransactionalDatabaseAdapterConfig copyOf(AdjustableNonTransactionalDatabaseAdapterConfig instance) {
    if (instance instanceof ImmutableAdjustableNonTransactionalDatabaseAdapterConfig) {
      return (ImmutableAdjustableNonTransactionalDatabaseAdapterConfig) instance;
    }
    return ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAdjustableNonTransactionalDatabaseAdapterConfig ImmutableAdjustableNonTransactionalDatabaseAdapterConfig}.
   * <pre>
   * ImmutableAdjustableNonTransactionalDatabaseAdapterConfig.builder()
   *    .repositoryId(String) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRepositoryId() repositoryId}
   *    .parentsPerCommit(int) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerCommit() parentsPerCommit}
   *    .keyListDistance(int) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getKeyListDistance() keyListDistance}
   *    .maxKeyListSize(int) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getMaxKeyListSize() maxKeyListSize}
   *    .maxKeyListEntitySize(int) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getMaxKeyListEntitySize() maxKeyListEntitySize}
   *    .commitTimeout(long) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getCommitTimeout() commitTimeout}
   *    .commitRetries(int) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getCommitRetries() commitRetries}
   *    .retryInitialSleepMillisLower(long) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryInitialSleepMillisLower() retryInitialSleepMillisLower}
   *    .retryInitialSleepMillisUpper(long) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryInitialSleepMillisUpper() retryInitialSleepMillisUpper}
   *    .retryMaxSleepMillis(long) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryMaxSleepMillis() retryMaxSleepMillis}
   *    .clock(java.time.Clock) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getClock() clock}
   *    .parentsPerRefLogEntry(int) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerRefLogEntry() parentsPerRefLogEntry}
   *    .parentsPerGlobalCommit(int) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerGlobalCommit() parentsPerGlobalCommit}
   *    .globalLogEntrySize(int) // optional {@link AdjustableNonTransactionalDatabaseAdapterConfig#getGlobalLogEntrySize() globalLogEntrySize}
   *    .build();
   * </pre>
   * @return A new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAdjustableNonTransactionalDatabaseAdapterConfig ImmutableAdjustableNonTransactionalDatabaseAdapterConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AdjustableNonTransactionalDatabaseAdapterConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_PARENTS_PER_COMMIT = 0x1L;
    private static final long OPT_BIT_KEY_LIST_DISTANCE = 0x2L;
    private static final long OPT_BIT_MAX_KEY_LIST_SIZE = 0x4L;
    private static final long OPT_BIT_MAX_KEY_LIST_ENTITY_SIZE = 0x8L;
    private static final long OPT_BIT_COMMIT_TIMEOUT = 0x10L;
    private static final long OPT_BIT_COMMIT_RETRIES = 0x20L;
    private static final long OPT_BIT_RETRY_INITIAL_SLEEP_MILLIS_LOWER = 0x40L;
    private static final long OPT_BIT_RETRY_INITIAL_SLEEP_MILLIS_UPPER = 0x80L;
    private static final long OPT_BIT_RETRY_MAX_SLEEP_MILLIS = 0x100L;
    private static final long OPT_BIT_PARENTS_PER_REF_LOG_ENTRY = 0x200L;
    private static final long OPT_BIT_PARENTS_PER_GLOBAL_COMMIT = 0x400L;
    private static final long OPT_BIT_GLOBAL_LOG_ENTRY_SIZE = 0x800L;
    private long optBits;

    private @Nullable String repositoryId;
    private int parentsPerCommit;
    private int keyListDistance;
    private int maxKeyListSize;
    private int maxKeyListEntitySize;
    private long commitTimeout;
    private int commitRetries;
    private long retryInitialSleepMillisLower;
    private long retryInitialSleepMillisUpper;
    private long retryMaxSleepMillis;
    private @Nullable Clock clock;
    private int parentsPerRefLogEntry;
    private int parentsPerGlobalCommit;
    private int globalLogEntrySize;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AdjustableNonTransactionalDatabaseAdapterConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder from(AdjustableNonTransactionalDatabaseAdapterConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AdjustableDatabaseAdapterConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder from(AdjustableDatabaseAdapterConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code DatabaseAdapterConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder from(DatabaseAdapterConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code NonTransactionalDatabaseAdapterConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder from(NonTransactionalDatabaseAdapterConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof AdjustableNonTransactionalDatabaseAdapterConfig) {
        AdjustableNonTransactionalDatabaseAdapterConfig instance = (AdjustableNonTransactionalDatabaseAdapterConfig) object;
        if ((bits & 0x1L) == 0) {
          maxKeyListSize(instance.getMaxKeyListSize());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          retryInitialSleepMillisUpper(instance.getRetryInitialSleepMillisUpper());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          retryMaxSleepMillis(instance.getRetryMaxSleepMillis());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          retryInitialSleepMillisLower(instance.getRetryInitialSleepMillisLower());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          keyListDistance(instance.getKeyListDistance());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          globalLogEntrySize(instance.getGlobalLogEntrySize());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          parentsPerCommit(instance.getParentsPerCommit());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          clock(instance.getClock());
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {
          commitRetries(instance.getCommitRetries());
          bits |= 0x100L;
        }
        if ((bits & 0x200L) == 0) {
          parentsPerRefLogEntry(instance.getParentsPerRefLogEntry());
          bits |= 0x200L;
        }
        if ((bits & 0x400L) == 0) {
          maxKeyListEntitySize(instance.getMaxKeyListEntitySize());
          bits |= 0x400L;
        }
        if ((bits & 0x800L) == 0) {
          commitTimeout(instance.getCommitTimeout());
          bits |= 0x800L;
        }
        if ((bits & 0x1000L) == 0) {
          parentsPerGlobalCommit(instance.getParentsPerGlobalCommit());
          bits |= 0x1000L;
        }
        if ((bits & 0x2000L) == 0) {
          repositoryId(instance.getRepositoryId());
          bits |= 0x2000L;
        }
      }
      if (object instanceof AdjustableDatabaseAdapterConfig) {
        AdjustableDatabaseAdapterConfig instance = (AdjustableDatabaseAdapterConfig) object;
        if ((bits & 0x200L) == 0) {
          parentsPerRefLogEntry(instance.getParentsPerRefLogEntry());
          bits |= 0x200L;
        }
        if ((bits & 0x1L) == 0) {
          maxKeyListSize(instance.getMaxKeyListSize());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          retryInitialSleepMillisUpper(instance.getRetryInitialSleepMillisUpper());
          bits |= 0x2L;
        }
        if ((bits & 0x400L) == 0) {
          maxKeyListEntitySize(instance.getMaxKeyListEntitySize());
          bits |= 0x400L;
        }
        if ((bits & 0x4L) == 0) {
          retryMaxSleepMillis(instance.getRetryMaxSleepMillis());
          bits |= 0x4L;
        }
        if ((bits & 0x800L) == 0) {
          commitTimeout(instance.getCommitTimeout());
          bits |= 0x800L;
        }
        if ((bits & 0x8L) == 0) {
          retryInitialSleepMillisLower(instance.getRetryInitialSleepMillisLower());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          keyListDistance(instance.getKeyListDistance());
          bits |= 0x10L;
        }
        if ((bits & 0x2000L) == 0) {
          repositoryId(instance.getRepositoryId());
          bits |= 0x2000L;
        }
        if ((bits & 0x40L) == 0) {
          parentsPerCommit(instance.getParentsPerCommit());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          clock(instance.getClock());
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {
          commitRetries(instance.getCommitRetries());
          bits |= 0x100L;
        }
      }
      if (object instanceof DatabaseAdapterConfig) {
        DatabaseAdapterConfig instance = (DatabaseAdapterConfig) object;
        if ((bits & 0x200L) == 0) {
          parentsPerRefLogEntry(instance.getParentsPerRefLogEntry());
          bits |= 0x200L;
        }
        if ((bits & 0x1L) == 0) {
          maxKeyListSize(instance.getMaxKeyListSize());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          retryInitialSleepMillisUpper(instance.getRetryInitialSleepMillisUpper());
          bits |= 0x2L;
        }
        if ((bits & 0x400L) == 0) {
          maxKeyListEntitySize(instance.getMaxKeyListEntitySize());
          bits |= 0x400L;
        }
        if ((bits & 0x4L) == 0) {
          retryMaxSleepMillis(instance.getRetryMaxSleepMillis());
          bits |= 0x4L;
        }
        if ((bits & 0x800L) == 0) {
          commitTimeout(instance.getCommitTimeout());
          bits |= 0x800L;
        }
        if ((bits & 0x8L) == 0) {
          retryInitialSleepMillisLower(instance.getRetryInitialSleepMillisLower());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          keyListDistance(instance.getKeyListDistance());
          bits |= 0x10L;
        }
        if ((bits & 0x2000L) == 0) {
          repositoryId(instance.getRepositoryId());
          bits |= 0x2000L;
        }
        if ((bits & 0x40L) == 0) {
          parentsPerCommit(instance.getParentsPerCommit());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          clock(instance.getClock());
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {
          commitRetries(instance.getCommitRetries());
          bits |= 0x100L;
        }
      }
      if (object instanceof NonTransactionalDatabaseAdapterConfig) {
        NonTransactionalDatabaseAdapterConfig instance = (NonTransactionalDatabaseAdapterConfig) object;
        if ((bits & 0x1L) == 0) {
          maxKeyListSize(instance.getMaxKeyListSize());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          retryInitialSleepMillisUpper(instance.getRetryInitialSleepMillisUpper());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          retryMaxSleepMillis(instance.getRetryMaxSleepMillis());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          retryInitialSleepMillisLower(instance.getRetryInitialSleepMillisLower());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          keyListDistance(instance.getKeyListDistance());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          globalLogEntrySize(instance.getGlobalLogEntrySize());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          parentsPerCommit(instance.getParentsPerCommit());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          clock(instance.getClock());
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {
          commitRetries(instance.getCommitRetries());
          bits |= 0x100L;
        }
        if ((bits & 0x200L) == 0) {
          parentsPerRefLogEntry(instance.getParentsPerRefLogEntry());
          bits |= 0x200L;
        }
        if ((bits & 0x400L) == 0) {
          maxKeyListEntitySize(instance.getMaxKeyListEntitySize());
          bits |= 0x400L;
        }
        if ((bits & 0x800L) == 0) {
          commitTimeout(instance.getCommitTimeout());
          bits |= 0x800L;
        }
        if ((bits & 0x1000L) == 0) {
          parentsPerGlobalCommit(instance.getParentsPerGlobalCommit());
          bits |= 0x1000L;
        }
        if ((bits & 0x2000L) == 0) {
          repositoryId(instance.getRepositoryId());
          bits |= 0x2000L;
        }
      }
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRepositoryId() repositoryId} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRepositoryId() repositoryId}.</em>
     * @param repositoryId The value for repositoryId
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder repositoryId(String repositoryId) {
      this.repositoryId = Objects.requireNonNull(repositoryId, "repositoryId");
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerCommit() parentsPerCommit} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerCommit() parentsPerCommit}.</em>
     * @param parentsPerCommit The value for parentsPerCommit 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder parentsPerCommit(int parentsPerCommit) {
      this.parentsPerCommit = parentsPerCommit;
      optBits |= OPT_BIT_PARENTS_PER_COMMIT;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getKeyListDistance() keyListDistance} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getKeyListDistance() keyListDistance}.</em>
     * @param keyListDistance The value for keyListDistance 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder keyListDistance(int keyListDistance) {
      this.keyListDistance = keyListDistance;
      optBits |= OPT_BIT_KEY_LIST_DISTANCE;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getMaxKeyListSize() maxKeyListSize} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getMaxKeyListSize() maxKeyListSize}.</em>
     * @param maxKeyListSize The value for maxKeyListSize 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder maxKeyListSize(int maxKeyListSize) {
      this.maxKeyListSize = maxKeyListSize;
      optBits |= OPT_BIT_MAX_KEY_LIST_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getMaxKeyListEntitySize() maxKeyListEntitySize} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getMaxKeyListEntitySize() maxKeyListEntitySize}.</em>
     * @param maxKeyListEntitySize The value for maxKeyListEntitySize 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder maxKeyListEntitySize(int maxKeyListEntitySize) {
      this.maxKeyListEntitySize = maxKeyListEntitySize;
      optBits |= OPT_BIT_MAX_KEY_LIST_ENTITY_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getCommitTimeout() commitTimeout} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getCommitTimeout() commitTimeout}.</em>
     * @param commitTimeout The value for commitTimeout 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder commitTimeout(long commitTimeout) {
      this.commitTimeout = commitTimeout;
      optBits |= OPT_BIT_COMMIT_TIMEOUT;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getCommitRetries() commitRetries} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getCommitRetries() commitRetries}.</em>
     * @param commitRetries The value for commitRetries 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder commitRetries(int commitRetries) {
      this.commitRetries = commitRetries;
      optBits |= OPT_BIT_COMMIT_RETRIES;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryInitialSleepMillisLower() retryInitialSleepMillisLower} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryInitialSleepMillisLower() retryInitialSleepMillisLower}.</em>
     * @param retryInitialSleepMillisLower The value for retryInitialSleepMillisLower 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder retryInitialSleepMillisLower(long retryInitialSleepMillisLower) {
      this.retryInitialSleepMillisLower = retryInitialSleepMillisLower;
      optBits |= OPT_BIT_RETRY_INITIAL_SLEEP_MILLIS_LOWER;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryInitialSleepMillisUpper() retryInitialSleepMillisUpper} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryInitialSleepMillisUpper() retryInitialSleepMillisUpper}.</em>
     * @param retryInitialSleepMillisUpper The value for retryInitialSleepMillisUpper 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder retryInitialSleepMillisUpper(long retryInitialSleepMillisUpper) {
      this.retryInitialSleepMillisUpper = retryInitialSleepMillisUpper;
      optBits |= OPT_BIT_RETRY_INITIAL_SLEEP_MILLIS_UPPER;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryMaxSleepMillis() retryMaxSleepMillis} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getRetryMaxSleepMillis() retryMaxSleepMillis}.</em>
     * @param retryMaxSleepMillis The value for retryMaxSleepMillis 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder retryMaxSleepMillis(long retryMaxSleepMillis) {
      this.retryMaxSleepMillis = retryMaxSleepMillis;
      optBits |= OPT_BIT_RETRY_MAX_SLEEP_MILLIS;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getClock() clock} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getClock() clock}.</em>
     * @param clock The value for clock 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder clock(Clock clock) {
      this.clock = Objects.requireNonNull(clock, "clock");
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerRefLogEntry() parentsPerRefLogEntry} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerRefLogEntry() parentsPerRefLogEntry}.</em>
     * @param parentsPerRefLogEntry The value for parentsPerRefLogEntry 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder parentsPerRefLogEntry(int parentsPerRefLogEntry) {
      this.parentsPerRefLogEntry = parentsPerRefLogEntry;
      optBits |= OPT_BIT_PARENTS_PER_REF_LOG_ENTRY;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerGlobalCommit() parentsPerGlobalCommit} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getParentsPerGlobalCommit() parentsPerGlobalCommit}.</em>
     * @param parentsPerGlobalCommit The value for parentsPerGlobalCommit 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder parentsPerGlobalCommit(int parentsPerGlobalCommit) {
      this.parentsPerGlobalCommit = parentsPerGlobalCommit;
      optBits |= OPT_BIT_PARENTS_PER_GLOBAL_COMMIT;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjustableNonTransactionalDatabaseAdapterConfig#getGlobalLogEntrySize() globalLogEntrySize} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AdjustableNonTransactionalDatabaseAdapterConfig#getGlobalLogEntrySize() globalLogEntrySize}.</em>
     * @param globalLogEntrySize The value for globalLogEntrySize 
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder globalLogEntrySize(int globalLogEntrySize) {
      this.globalLogEntrySize = globalLogEntrySize;
      optBits |= OPT_BIT_GLOBAL_LOG_ENTRY_SIZE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAdjustableNonTransactionalDatabaseAdapterConfig ImmutableAdjustableNonTransactionalDatabaseAdapterConfig}.
     * @return An immutable instance of AdjustableNonTransactionalDatabaseAdapterConfig
     * @throws IllegalStateException if attribute initializers form a cycle
     */
    public ImmutableAdjustableNonTransactionalDatabaseAdapterConfig build() {
      return new ImmutableAdjustableNonTransactionalDatabaseAdapterConfig(this);
    }

    private boolean parentsPerCommitIsSet() {
      return (optBits & OPT_BIT_PARENTS_PER_COMMIT) != 0;
    }

    private boolean keyListDistanceIsSet() {
      return (optBits & OPT_BIT_KEY_LIST_DISTANCE) != 0;
    }

    private boolean maxKeyListSizeIsSet() {
      return (optBits & OPT_BIT_MAX_KEY_LIST_SIZE) != 0;
    }

    private boolean maxKeyListEntitySizeIsSet() {
      return (optBits & OPT_BIT_MAX_KEY_LIST_ENTITY_SIZE) != 0;
    }

    private boolean commitTimeoutIsSet() {
      return (optBits & OPT_BIT_COMMIT_TIMEOUT) != 0;
    }

    private boolean commitRetriesIsSet() {
      return (optBits & OPT_BIT_COMMIT_RETRIES) != 0;
    }

    private boolean retryInitialSleepMillisLowerIsSet() {
      return (optBits & OPT_BIT_RETRY_INITIAL_SLEEP_MILLIS_LOWER) != 0;
    }

    private boolean retryInitialSleepMillisUpperIsSet() {
      return (optBits & OPT_BIT_RETRY_INITIAL_SLEEP_MILLIS_UPPER) != 0;
    }

    private boolean retryMaxSleepMillisIsSet() {
      return (optBits & OPT_BIT_RETRY_MAX_SLEEP_MILLIS) != 0;
    }

    private boolean parentsPerRefLogEntryIsSet() {
      return (optBits & OPT_BIT_PARENTS_PER_REF_LOG_ENTRY) != 0;
    }

    private boolean parentsPerGlobalCommitIsSet() {
      return (optBits & OPT_BIT_PARENTS_PER_GLOBAL_COMMIT) != 0;
    }

    private boolean globalLogEntrySizeIsSet() {
      return (optBits & OPT_BIT_GLOBAL_LOG_ENTRY_SIZE) != 0;
    }
  }
}
