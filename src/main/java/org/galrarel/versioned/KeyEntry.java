package org.galrarel.versioned;

/** A key on a reference, with the type and id of its content. */
public interface KeyEntry<TYPE extends Enum<TYPE>> {
  Enum<TYPE> getType();

  Key getKey();

  String getContentId();

  /**
   * Type, key and contentId are all required, and build() fails if one is unset.
   */
  static <TYPE extends Enum<TYPE>> KeyEntry<TYPE> of(Enum<TYPE> type, Key key, String contentId) {
    return ImmutableKeyEntry.<TYPE>builder().type(type).key(key).contentId(contentId).build();
  }
}
