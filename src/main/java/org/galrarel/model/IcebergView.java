/*
 * Describes an Iceberg view content by its metadata location, version and schema ids, SQL text and
 * optional dialect; Jackson maps it through ImmutableIcebergView under JSON type ICEBERG_VIEW.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import javax.annotation.Nullable;
import org.immutables.value.Value;

/** An Iceberg view: its metadata file is global state, the rest is per reference. */
@Value.Immutable
@JsonSerialize(as = ImmutableIcebergView.class)
@JsonDeserialize(as = ImmutableIcebergView.class)
@JsonTypeName("ICEBERG_VIEW")
public abstract class IcebergView extends Content {
  public abstract String getMetadataLocation();

  public abstract int getVersionId();

  public abstract int getSchemaId();

  public abstract String getSqlText();

  /**
   * The only nullable attribute, so a builder may leave it unset.
   */
  @Nullable
  public abstract String getDialect();

  @Override
  public Type getType() {
    return Type.ICEBERG_VIEW;
  }
}
