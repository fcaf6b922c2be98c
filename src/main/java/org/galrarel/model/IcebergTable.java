package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import org.immutables.value.Value;

/** An Iceberg table: its metadata file is global state, the snapshot and ids are per reference. */
@Value.Immutable
@JsonSerialize(as = ImmutableIcebergTable.class)
@JsonDeserialize(as = ImmutableIcebergTable.class)
@JsonTypeName("ICEBERG_TABLE")
public abstract class IcebergTable extends Content {
  public abstract String getMetadataLocation();

  /**
   * These ids are primitives, so the builder demands each one and none can be left unset.
   */
  public abstract long getSnapshotId();

  public abstract int getSchemaId();

  public abstract int getSpecId();

  public abstract int getSortOrderId();

  @Override
  public Type getType() {
    return Type.ICEBERG_TABLE;
  }
}
