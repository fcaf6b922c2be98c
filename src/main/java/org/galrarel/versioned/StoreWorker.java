package org.galrarel.versioned;

import com.google.protobuf.ByteString;
import java.util.Optional;

/** Turns contents and commit metadata into the bytes that the store keeps, and back. */
public interface StoreWorker<CONTENT, COMMIT_METADATA, CONTENT_TYPE extends Enum<CONTENT_TYPE>> {
  ByteString toStoreOnReferenceState(CONTENT content);

  ByteString toStoreGlobalState(CONTENT content);

  /**
   * Rebuilds content from the on-reference bytes plus the global-state bytes when they are
   * present.
   */
  CONTENT valueFromStore(ByteString onReferenceValue, Optional<ByteString> globalState);

  String getId(CONTENT content);

  /** The payload byte that stands for the content's type. */
  Byte getPayload(CONTENT content);

  boolean requiresGlobalState(CONTENT content);

  /**
   * Takes a payload byte, as getPayload gives, and returns a content type.
   */
  CONTENT_TYPE getType(Byte payload);

  ByteString toStoreMetadata(COMMIT_METADATA metadata);

  COMMIT_METADATA metadataFromStore(ByteString bytes);
}
