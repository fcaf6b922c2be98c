/*
 * Holds a hash as immutable bytes, parsed from hex or written as hex. Equality and hashCode go by
 * the bytes, so two spellings that differ only in letter case give equal hashes.
 */
package org.galrarel.versioned;

import com.google.protobuf.ByteString;
import java.util.Locale;

/** A commit (or ref-log) hash, written as hex digits. */
public final class Hash implements Ref {
  private final ByteString bytes;

  private Hash(ByteString bytes) {
    this.bytes = bytes;
  }

  /** Parses a hash from its hex form; throws {@link IllegalArgumentException} if it is none. */
  public static Hash of(String hash) {
    // Null, empty and odd-length strings are rejected before parsing, since each byte needs two
    // digits.
    if (hash == null || hash.isEmpty() || hash.length() % 2 != 0) {
      throw new IllegalArgumentException("Invalid hash '" + hash + "'");
    }
    byte[] out = new byte[hash.length() / 2];
    for (int i = 0; i < out.length; i++) {
      // Character.digit accepts upper- and lowercase digits and returns -1 for anything else,
      // which the check below rejects.
      int hi = Character.digit(hash.charAt(2 * i), 16);
      int lo = Character.digit(hash.charAt(2 * i + 1), 16);
      if (hi < 0 || lo < 0) {
        throw new IllegalArgumentException("Invalid hash '" + hash + "'");
      }
      // Example: "af" gives hi 10 and lo 15, so the byte is 10 << 4 | 15 = 175, that is 0xaf.
      out[i] = (byte) (hi << 4 | lo);
    }
    return new Hash(ByteString.copyFrom(out));
  }

  /**
   * Wraps the bytes without checking them, unlike the string form.
   */
  public static Hash of(ByteString bytes) {
    return new Hash(bytes);
  }

  public ByteString asBytes() {
    return bytes;
  }

  public String asString() {
    StringBuilder sb = new StringBuilder(bytes.size() * 2);
    for (int i = 0; i < bytes.size(); i++) {
      // The mask keeps negative bytes from printing sign-extended; each byte prints as two
      // lowercase digits, so a parsed "AF" comes back as "af".
      sb.append(String.format(Locale.ROOT, "%02x", bytes.byteAt(i) & 0xff));
    }
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Hash && bytes.equals(((Hash) o).bytes);
  }

  @Override
  public int hashCode() {
    return bytes.hashCode();
  }

  @Override
  public String toString() {
    return asString();
  }
}
