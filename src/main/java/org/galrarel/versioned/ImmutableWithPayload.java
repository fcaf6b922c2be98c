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
 * Simple parent holder for a payload + a value.
 *
 * <p>This immutable implementation class is generated from abstract value type declaration {@code
 * org.galrarel.versioned.WithPayload}.
 *
 * <p><em>Use the builder to create immutable instances:</em> {@code ImmutableWithPayload.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "WithPayload", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableWithPayload<T> implements WithPayload<T> {
  private final @Nullable Byte payload;
  private final T value;

  private ImmutableWithPayload(@Nullable Byte payload, T value) {
    this.payload = payload;
    this.value = value;
  }

  /** The payload associated with the value. */
  @Override
  public @Nullable Byte getPayload() {
    return payload;
  }

  /** The value associated with the container. */
  @Override
  public T getValue() {
    return value;
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link
   * WithPayload#getPayload() payload} attribute. An equals check used to prevent copying of the
   * same value by returning {@code this}.
   *
   * @param value A new value for payload (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWithPayload<T> withPayload(@Nullable Byte value) {
    if (Objects.equals(this.payload, value)) return this;
    return new ImmutableWithPayload<>(value, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WithPayload#getValue()
   * value} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWithPayload<T> withValue(T value) {
    if (this.value == value) return this;
    T newValue = Objects.requireNonNull(value, "value");
    return new ImmutableWithPayload<>(this.payload, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWithPayload} that have equal
   * attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWithPayload<?>
        && equalTo(0, (ImmutableWithPayload<?>) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(int synthetic, ImmutableWithPayload<?> another) {
    return Objects.equals(payload, another.payload) && value.equals(another.value);
  }

  /**
   * Computes a hash code from attributes: {@code payload}, {@code value}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(payload);
    h += (h << 5) + value.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WithPayload} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("WithPayload")
        .omitNullValues()
        .add("payload", payload)
        .add("value", value)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link WithPayload} value. Uses accessors to get values to
   * initialize the new immutable instance. If an instance is already immutable, it is returned as
   * is.
   *
   * @param instance The instance to copy
   * @return A copied immutable WithPayload instance
   */
  public static <T> ImmutableWithPayload<T> copyOf(WithPayload<T> instance) {
    if (instance instanceof ImmutableWithPayload<?>) {
      return (ImmutableWithPayload<T>) instance;
    }
    return ImmutableWithPayload.<T>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWithPayload ImmutableWithPayload}.
   *
   * <pre>
   * ImmutableWithPayload.&lt;T&gt;builder()
   *    .payload(Byte | {@code null}) // nullable {@link WithPayload#getPayload() payload}
   *    .value(T) // required {@link WithPayload#getValue() value}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableWithPayload builder
   */
  public static <T> ImmutableWithPayload.Builder<T> builder() {
    return new ImmutableWithPayload.Builder<>();
  }

  /**
   * Builds instances of type {@link ImmutableWithPayload ImmutableWithPayload}. Initialize
   * attributes and then invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "WithPayload", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder<T> {
    private static final long INIT_BIT_VALUE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable Byte payload;
    private @Nullable T value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WithPayload} instance. Regular
     * attribute values will be replaced with those from the given instance. Absent optional values
     * will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<T> from(WithPayload<T> instance) {
      Objects.requireNonNull(instance, "instance");
      @Nullable Byte payloadValue = instance.getPayload();
      if (payloadValue != null) {
        payload(payloadValue);
      }
      value(instance.getValue());
      return this;
    }

    /**
     * Initializes the value for the {@link WithPayload#getPayload() payload} attribute.
     *
     * @param payload The value for payload (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<T> payload(@Nullable Byte payload) {
      this.payload = payload;
      return this;
    }

    /**
     * Initializes the value for the {@link WithPayload#getValue() value} attribute.
     *
     * @param value The value for value
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<T> value(T value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableWithPayload ImmutableWithPayload}.
     *
     * @return An immutable instance of WithPayload
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableWithPayload<T> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWithPayload<>(payload, value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build WithPayload, some of required attributes are not set " + attributes;
    }
  }
}
