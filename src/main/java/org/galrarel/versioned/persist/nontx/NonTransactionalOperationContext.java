package org.galrarel.versioned.persist.nontx;

/** The global pointer that one operation of a non-transactional adapter started from. */
public final class NonTransactionalOperationContext {
  /**
   * Raw bytes of the pointer as read, kept alongside the parsed pointer.
   */
  final byte[] pointerBytes;
  final GlobalStatePointer pointer;

  NonTransactionalOperationContext(byte[] pointerBytes, GlobalStatePointer pointer) {
    this.pointerBytes = pointerBytes;
    this.pointer = pointer;
  }
}
