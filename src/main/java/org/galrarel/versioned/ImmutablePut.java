package org.galrarel.versioned;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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
 * Specifies that the key should be associated with the provided value if the current value matches
 * what is expected and that any other put operations for this same key will either be added or the
 * commit will error..
 *
 * <p>This immutable implementation class is generated from abstract value type declaration {@code
 * org.galrarel.versioned.Put}.
 *
 * <p><em>Use the builder to create immutable instances:</em> {@code ImmutablePut.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "Put", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutablePut<V> implements Put<V> {
  private final boolean shouldMatchHash;
  private final Key key;
  private final V value;
  private final @Nullable V expectedValue;

  private ImmutablePut(ImmutablePut.Builder<V> builder) {
    this.key = builder.key;
    this.value = builder.value;
    this.expectedValue = builder.expectedValue;
    // Falls back to the interface default when the builder did not set it
    this.shouldMatchHash = builder.shouldMatchHashIsSet()
        ? builder.shouldMatchHash
        : Put.super.shouldMatchHash();
  }

  private ImmutablePut(boolean shouldMatchHash, Key key, V value, @Nullable V expectedValue) {
    this.shouldMatchHash = shouldMatchHash;
    this.key = key;
    this.value = value;
    this.expectedValue = expectedValue;
  }

  /** Determines if the provided hash should match the current record for the key at commit time. */
  @Override
  public boolean shouldMatchHash() {
    return shouldMatchHash;
  }

  /** The key whose value we should match. */
  @Override
  public Key getKey() {
    return key;
  }

  /** The updated value for the key. */
  @Override
  public V getValue() {
    return value;
  }

  /**
   * The V that represents what they aspect the current value to be.
   *
   * @return The expected value.
   */
  @Override
  public @Nullable V getExpectedValue() {
    return expectedValue;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Put#shouldMatchHash()
   * shouldMatchHash} attribute. A value equality check is used to prevent copying of
   * the same value by returning {@code this}.
   *
   * @param value A new value for shouldMatchHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePut<V> withShouldMatchHash(boolean value) {
    if (this.shouldMatchHash == value) return this;
    return new ImmutablePut<>(value, this.key, this.value, this.expectedValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Put#getKey() key}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePut<V> withKey(Key value) {
    if (this.key == value) return this;
    Key newValue = Objects.requireNonNull(value, "key");
    return new ImmutablePut<>(this.shouldMatchHash, newValue, this.value, this.expectedValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Put#getValue() value}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePut<V> withValue(V value) {
    if (this.value == value) return this;
    V newValue = Objects.requireNonNull(value, "value");
    return new ImmutablePut<>(this.shouldMatchHash, this.key, newValue, this.expectedValue);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link
   * Put#getExpectedValue() expectedValue} attribute. A shallow reference equality check is used to
   * prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for expectedValue (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePut<V> withExpectedValue(@Nullable V value) {
    if (this.expectedValue == value) return this;
    return new ImmutablePut<>(this.shouldMatchHash, this.key, this.value, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePut} that have equal attribute
   * values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePut<?>
        && equalTo(0, (ImmutablePut<?>) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(int synthetic, ImmutablePut<?> another) {
    return shouldMatchHash == another.shouldMatchHash
        && key.equals(another.key)
        && value.equals(another.value)
        && Objects.equals(expectedValue, another.expectedValue);
  }

  /**
   * Computes a hash code from attributes: {@code shouldMatchHash}, {@code key}, {@code value}, {@code expectedValue}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(shouldMatchHash);
    h += (h << 5) + key.hashCode();
    h += (h << 5) + value.hashCode();
    h += (h << 5) + Objects.hashCode(expectedValue);
    return h;
  }

  /**
   * Prints the immutable value {@code Put} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Put")
        .omitNullValues()
        .add("shouldMatchHash", shouldMatchHash)
        .add("key", key)
        .add("value", value)
        .add("expectedValue", expectedValue)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link Put} value. Uses accessors to get values to initialize
   * the new immutable instance. If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable Put instance
   */
  public static <V> ImmutablePut<V> copyOf(Put<V> instance) {
    if (instance instanceof ImmutablePut<?>) {
      return (ImmutablePut<V>) instance;
    }
    return ImmutablePut.<V>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePut ImmutablePut}.
   *
   * <pre>
   * ImmutablePut.&lt;V&gt;builder()
   *    .shouldMatchHash(boolean) // optional {@link Put#shouldMatchHash() shouldMatchHash}
   *    .key(org.galrarel.versioned.Key) // required {@link Put#getKey() key}
   *    .value(V) // required {@link Put#getValue() value}
   *    .expectedValue(V | {@code null}) // nullable {@link Put#getExpectedValue() expectedValue}
   *    .build();
   * </pre>
   *
   * @return A new ImmutablePut builder
   */
  public static <V> ImmutablePut.Builder<V> builder() {
    return new ImmutablePut.Builder<>();
  }

  /**
   * Builds instances of type {@link ImmutablePut ImmutablePut}. Initialize attributes and then
   * invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "Put", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder<V> {
    private static final long INIT_BIT_KEY = 0x1L;
    private static final long INIT_BIT_VALUE = 0x2L;
    private static final long OPT_BIT_SHOULD_MATCH_HASH = 0x1L;
    private long initBits = 0x3L;
    private long optBits;

    private boolean shouldMatchHash;
    private @Nullable Key key;
    private @Nullable V value;
    private @Nullable V expectedValue;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Put} instance. Regular
     * attribute values will be replaced with those from the given instance. Absent optional values
     * will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<V> from(Put<V> instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Operation} instance. Regular
     * attribute values will be replaced with those from the given instance. Absent optional values
     * will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<V> from(Operation<V> instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof Put<?>) {
        Put<V> instance = (Put<V>) object;
        @Nullable V expectedValueValue = instance.getExpectedValue();
        if (expectedValueValue != null) {
          expectedValue(expectedValueValue);
        }
        if ((bits & 0x1L) == 0) {
          shouldMatchHash(instance.shouldMatchHash());
          bits |= 0x1L;
        }
        value(instance.getValue());
        if ((bits & 0x2L) == 0) {
          key(instance.getKey());
          bits |= 0x2L;
        }
      }
      if (object instanceof Operation<?>) {
        Operation<V> instance = (Operation<V>) object;
        if ((bits & 0x1L) == 0) {
          shouldMatchHash(instance.shouldMatchHash());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          key(instance.getKey());
          bits |= 0x2L;
        }
      }
    }

    /**
     * Initializes the value for the {@link Put#shouldMatchHash() shouldMatchHash} attribute.
     *
     * @param shouldMatchHash The value for shouldMatchHash
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<V> shouldMatchHash(boolean shouldMatchHash) {
      this.shouldMatchHash = shouldMatchHash;
      optBits |= OPT_BIT_SHOULD_MATCH_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link Put#getKey() key} attribute.
     *
     * @param key The value for key
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<V> key(Key key) {
      this.key = Objects.requireNonNull(key, "key");
      initBits &= ~INIT_BIT_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link Put#getValue() value} attribute.
     *
     * @param value The value for value
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<V> value(V value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link Put#getExpectedValue() expectedValue} attribute.
     *
     * @param expectedValue The value for expectedValue (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<V> expectedValue(@Nullable V expectedValue) {
      this.expectedValue = expectedValue;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePut ImmutablePut}.
     *
     * @return An immutable instance of Put
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutablePut<V> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePut<>(this);
    }

    private boolean shouldMatchHashIsSet() {
      return (optBits & OPT_BIT_SHOULD_MATCH_HASH) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build Put, some of required attributes are not set " + attributes;
    }
  }
}
