/*
 * Describes a Delta Lake table content by the histories of its metadata and checkpoint locations
 * and an optional last checkpoint; Jackson maps it through ImmutableDeltaLakeTable under JSON type
 * DELTA_LAKE_TABLE, and getType always answers that type.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.annotation.Nullable;
import org.immutables.value.Value;

/** A Delta Lake table, all of it per reference. */
@Value.Immutable
@JsonSerialize(as = ImmutableDeltaLakeTable.class)
@JsonDeserialize(as = ImmutableDeltaLakeTable.class)
@JsonTypeName("DELTA_LAKE_TABLE")
public abstract class DeltaLakeTable extends Content {
  public abstract List<String> getMetadataLocationHistory();

  public abstract List<String> getCheckpointLocationHistory();

  @Nullable
  public abstract String getLastCheckpoint();

  @Override
  public Type getType() {
    return Type.DELTA_LAKE_TABLE;
  }
}
