package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import javax.annotation.Nullable;
import org.immutables.value.Value;

/** The JSON body of every error response. */
@Value.Immutable
@JsonSerialize(as = ImmutableNessieError.class)
@JsonDeserialize(as = ImmutableNessieError.class)
public interface NessieError {
  String getMessage();

  /**
   * The numeric HTTP status, for example 404 for REFERENCE_NOT_FOUND.
   */
  int getStatus();

  /** The HTTP reason phrase. */
  String getReason();

  ErrorCode getErrorCode();

  /**
   * The only optional field; clients must handle it being absent.
   */
  @Nullable
  String getServerStackTrace();
}
