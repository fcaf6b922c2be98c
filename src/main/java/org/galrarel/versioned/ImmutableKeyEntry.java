package org.galrarel.versioned;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Encapsulates immutable key and associated values.
 *
 * <p>This immutable implementation class is generated from abstract value type declaration {@code
 * org.galrarel.versioned.KeyEntry}.
 *
 * @param <TYPE> enum type of this key/value pair. Must implement {@link Enum}
 *     <p><em>Use the builder to create immutable instances:</em> {@code ImmutableKeyEntry.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "KeyEntry", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableKeyEntry<TYPE extends Enum<TYPE>> implements KeyEntry<TYPE> {
  private final Enum<TYPE> type;
  private final Key key;
  private final String contentId;

  private ImmutableKeyEntry(Enum<TYPE> type, Key key, String contentId) {
    this.type = type;
    this.key = key;
    this.contentId = contentId;
  }

  /** The type of the table. */
  @Override
  public Enum<TYPE> getType() {
    return type;
  }

  /**
   * {@inheritDoc} The key of the table.
   *
   * @return The key associated with the key.
   */
  @Override
  public Key getKey() {
    return key;
  }

  /**
   * {@inheritDoc} The contentId associated with the key change if any.
   *
   * @return The contentId for the change of the key
   */
  @Override
  public String getContentId() {
    return contentId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link KeyEntry#getType()
   * type} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyEntry<TYPE> withType(Enum<TYPE> value) {
    if (this.type == value) return this;
    Enum<TYPE> newValue = Objects.requireNonNull(value, "type");
    return new ImmutableKeyEntry<>(newValue, this.key, this.contentId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link KeyEntry#getKey()
   * key} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyEntry<TYPE> withKey(Key value) {
    if (this.key == value) return this;
    Key newValue = Objects.requireNonNull(value, "key");
    return new ImmutableKeyEntry<>(this.type, newValue, this.contentId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link KeyEntry#getContentId()
   * contentId} attribute. An equals check used to prevent copying of the same value by returning
   * {@code this}.
   *
   * @param value A new value for contentId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyEntry<TYPE> withContentId(String value) {
    String newValue = Objects.requireNonNull(value, "contentId");
    if (this.contentId.equals(newValue)) return this;
    return new ImmutableKeyEntry<>(this.type, this.key, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableKeyEntry} that have equal attribute
   * values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableKeyEntry<?>
        && equalTo(0, (ImmutableKeyEntry<?>) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(int synthetic, ImmutableKeyEntry<?> another) {
    return type.equals(another.type)
        && key.equals(another.key)
        && contentId.equals(another.contentId);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code key}, {@code contentId}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + type.hashCode();
    h += (h << 5) + key.hashCode();
    h += (h << 5) + contentId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code KeyEntry} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("KeyEntry")
        .omitNullValues()
        .add("type", type)
        .add("key", key)
        .add("contentId", contentId)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link KeyEntry} value. Uses accessors to get values to
   * initialize the new immutable instance. If an instance is already immutable, it is returned as
   * is.
   *
   * @param <TYPE> enum type of this key/value pair. Must implement {@link Enum}
   * @param instance The instance to copy
   * @return A copied immutable KeyEntry instance
   */
  public static <TYPE extends Enum<TYPE>> ImmutableKeyEntry<TYPE> copyOf(KeyEntry<TYPE> instance) {
    if (instance instanceof ImmutableKeyEntry<?>) {
      return (ImmutableKeyEntry<TYPE>) instance;
    }
    return ImmutableKeyEntry.<TYPE>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableKeyEntry ImmutableKeyEntry}.
   * <pre>
   * ImmutableKeyEntry.&lt;TYPE&gt;builder()
   *    .type(Enum&lt;TYPE&gt;) // required {@link KeyEntry#getType() type}
   *    .key(org.galrarel.versioned.Key) // required {@link KeyEntry#getKey() key}
   *    .contentId(String) // required {@link KeyEntry#getContentId() contentId}
   *    .build();
   * </pre>
   *
   * @param <TYPE> enum type of this key/value pair. Must implement {@link Enum}
   * @return A new ImmutableKeyEntry builder
   */
  public static <TYPE extends Enum<TYPE>> ImmutableKeyEntry.Builder<TYPE> builder() {
    return new ImmutableKeyEntry.Builder<>();
  }

  /**
   * Builds instances of type {@link ImmutableKeyEntry ImmutableKeyEntry}. Initialize attributes and then invoke the
   * {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   *
   * @param <TYPE> enum type of this key/value pair. Must implement {@link Enum}
   */
  @Generated(from = "KeyEntry", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder<TYPE extends Enum<TYPE>> {
    private static final long INIT_BIT_TYPE = 0x1L;
    private static final long INIT_BIT_KEY = 0x2L;
    private static final long INIT_BIT_CONTENT_ID = 0x4L;
    private long initBits = 0x7L;

    private @Nullable Enum<TYPE> type;
    private @Nullable Key key;
    private @Nullable String contentId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code KeyEntry} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<TYPE> from(KeyEntry<TYPE> instance) {
      Objects.requireNonNull(instance, "instance");
      type(instance.getType());
      key(instance.getKey());
      contentId(instance.getContentId());
      return this;
    }

    /**
     * Initializes the value for the {@link KeyEntry#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<TYPE> type(Enum<TYPE> type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link KeyEntry#getKey() key} attribute.
     * @param key The value for key 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<TYPE> key(Key key) {
      this.key = Objects.requireNonNull(key, "key");
      initBits &= ~INIT_BIT_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link KeyEntry#getContentId() contentId} attribute.
     * @param contentId The value for contentId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<TYPE> contentId(String contentId) {
      this.contentId = Objects.requireNonNull(contentId, "contentId");
      initBits &= ~INIT_BIT_CONTENT_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableKeyEntry ImmutableKeyEntry}.
     * @return An immutable instance of KeyEntry
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableKeyEntry<TYPE> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableKeyEntry<>(type, key, contentId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      if ((initBits & INIT_BIT_CONTENT_ID) != 0) attributes.add("contentId");
      return "Cannot build KeyEntry, some of required attributes are not set " + attributes;
    }
  }
}
