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
 * Encapsulates a type associated with a R of another type.
 *
 * <p>This immutable implementation class is generated from abstract value type declaration {@code
 * org.galrarel.versioned.WithType}.
 *
 * <p><em>Use the builder to create immutable instances:</em> {@code ImmutableWithType.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "WithType", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableWithType<T, E extends Enum<E>> implements WithType<T, E> {
  private final Enum<E> type;
  private final T value;

  private ImmutableWithType(Enum<E> type, T value) {
    this.type = type;
    this.value = value;
  }

  /** The type of the value. */
  @Override
  public Enum<E> getType() {
    return type;
  }

  /** The actual value. */
  @Override
  public T getValue() {
    return value;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WithType#getType() type}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWithType<T, E> withType(Enum<E> value) {
    if (this.type == value) return this;
    Enum<E> newValue = Objects.requireNonNull(value, "type");
    return new ImmutableWithType<>(newValue, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WithType#getValue() value}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWithType<T, E> withValue(T value) {
    if (this.value == value) return this;
    T newValue = Objects.requireNonNull(value, "value");
    return new ImmutableWithType<>(this.type, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWithType} that have equal attribute
   * values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWithType<?, ?>
        && equalTo(0, (ImmutableWithType<?, ?>) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(int synthetic, ImmutableWithType<?, ?> another) {
    return type.equals(another.type) && value.equals(another.value);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code value}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + type.hashCode();
    h += (h << 5) + value.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WithType} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("WithType")
        .omitNullValues()
        .add("type", type)
        .add("value", value)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link WithType} value. Uses accessors to get values to
   * initialize the new immutable instance. If an instance is already immutable, it is returned as
   * is.
   *
   * @param instance The instance to copy
   * @return A copied immutable WithType instance
   */
  public static <T, E extends Enum<E>> ImmutableWithType<T, E> copyOf(WithType<T, E> instance) {
    if (instance instanceof ImmutableWithType<?, ?>) {
      return (ImmutableWithType<T, E>) instance;
    }
    return ImmutableWithType.<T, E>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWithType ImmutableWithType}.
   *
   * <pre>
   * ImmutableWithType.&lt;T, E&gt;builder()
   *    .type(Enum&lt;E&gt;) // required {@link WithType#getType() type}
   *    .value(T) // required {@link WithType#getValue() value}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableWithType builder
   */
  public static <T, E extends Enum<E>> ImmutableWithType.Builder<T, E> builder() {
    return new ImmutableWithType.Builder<>();
  }

  /**
   * Builds instances of type {@link ImmutableWithType ImmutableWithType}. Initialize attributes and
   * then invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "WithType", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder<T, E extends Enum<E>> {
    private static final long INIT_BIT_TYPE = 0x1L;
    private static final long INIT_BIT_VALUE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Enum<E> type;
    private @Nullable T value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WithType} instance. Regular
     * attribute values will be replaced with those from the given instance.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<T, E> from(WithType<T, E> instance) {
      Objects.requireNonNull(instance, "instance");
      type(instance.getType());
      value(instance.getValue());
      return this;
    }

    /**
     * Initializes the value for the {@link WithType#getType() type} attribute.
     *
     * @param type The value for type
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<T, E> type(Enum<E> type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link WithType#getValue() value} attribute.
     *
     * @param value The value for value
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<T, E> value(T value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableWithType ImmutableWithType}.
     *
     * @return An immutable instance of WithType
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableWithType<T, E> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWithType<>(type, value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build WithType, some of required attributes are not set " + attributes;
    }
  }
}
