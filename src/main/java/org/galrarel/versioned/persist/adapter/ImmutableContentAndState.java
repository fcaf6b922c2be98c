package org.galrarel.versioned.persist.adapter;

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
 * Immutable implementation of {@link ContentAndState}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableContentAndState.builder()}.
 */
@Generated(from = "ContentAndState", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableContentAndState<CONTENT> implements ContentAndState<CONTENT> {
  private final CONTENT refState;
  private final @Nullable CONTENT globalState;

  private ImmutableContentAndState(
      CONTENT refState,
      @Nullable CONTENT globalState) {
    this.refState = refState;
    this.globalState = globalState;
  }

  /**
   * @return The value of the {@code refState} attribute
   */
  @Override
  public CONTENT getRefState() {
    return refState;
  }

  /**
   * @return The value of the {@code globalState} attribute
   */
  @Override
  public @Nullable CONTENT getGlobalState() {
    return globalState;
  }

  /**
   * Copy of {@code this} with a replaced {@link ContentAndState#getRefState() refState} attribute.
   * @param value new value for {@code refState}, cannot be {@code null}
   * @return modified copy or this
   */
  public final ImmutableContentAndState<CONTENT> withRefState(CONTENT value) {
    if (this.refState == value) return this;
    CONTENT newValue = Objects.requireNonNull(value, "refState");
    return new ImmutableContentAndState<>(newValue, this.globalState);
  }

  /**
   * Copy of {@code this} with a replaced {@link ContentAndState#getGlobalState() globalState} attribute.
   * @param value the value to set, can be {@code null}
   * @return modified copy or this
   */
  public final ImmutableContentAndState<CONTENT> withGlobalState(@Nullable CONTENT value) {
    if (this.globalState == value) return this;
    return new ImmutableContentAndState<>(this.refState, value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableContentAndState<?>
        && equalTo(0, (ImmutableContentAndState<?>) another);
  }

  private boolean equalTo(int synthetic, ImmutableContentAndState<?> another) {
    return refState.equals(another.refState)
        && Objects.equals(globalState, another.globalState);
  }

  /**
   * Computes a hash code from attributes: {@code refState}, {@code globalState}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + refState.hashCode();
    h += (h << 5) + Objects.hashCode(globalState);
    return h;
  }

  /**
   * Prints the immutable value {@code ContentAndState} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ContentAndState")
        .omitNullValues()
        .add("refState", refState)
        .add("globalState", globalState)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link ContentAndState} value.
   * <p>Note: the method behaves like a factory method.
   * Direct instantiation results in only safety check and actual copying is done only
   * if required, i.e. the instance is not of the same type.
   * @param <CONTENT> generic parameter CONTENT
   * @param instance The instance to copy, cannot be {@code null}
   * @return A copied immutable ContentAndState instance
   */
  public static <CONTENT> ImmutableContentAndState<CONTENT> copyOf(ContentAndState<CONTENT> instance) {
    if (instance instanceof ImmutableContentAndState<?>) {
      @SuppressWarnings("unchecked")
      ImmutableContentAndState<CONTENT> safeCast =
          (ImmutableContentAndState<CONTENT>) instance;
      return safeCast;
    }
    return ImmutableContentAndState.<CONTENT>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableContentAndState ImmutableContentAndState}.
   * <pre>
   * ImmutableContentAndState.&amp;lt;CONTENT&amp;gt;builder()
   *    .refState(CONTENT) // required {@link ContentAndState#getRefState() refState}
   *    .globalState(CONTENT | null) // nullable {@link ContentAndState#getGlobalState() globalState}
   *    .build();
   * </pre>
   * @param <CONTENT> generic parameter CONTENT
   * @return A new ImmutableContentAndState builder
   */
  public static <CONTENT> ImmutableContentAndState.Builder<CONTENT> builder() {
    return new ImmutableContentAndState.Builder<>();
  }

  /**
   * Builds instances of type {@link ImmutableContentAndState ImmutableContentAndState}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ContentAndState", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder<CONTENT> {
    private static final long INIT_BIT_REF_STATE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable CONTENT refState;
    private @Nullable CONTENT globalState;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ContentAndState} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<CONTENT> from(ContentAndState<CONTENT> instance) {
      Objects.requireNonNull(instance, "instance");
      refState(instance.getRefState());
      {
        CONTENT globalStateValue = instance.getGlobalState();
        if (globalStateValue != null) {
          globalState(globalStateValue);
        }
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ContentAndState#getRefState() refState} attribute.
     * @param refState The value for refState 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<CONTENT> refState(CONTENT refState) {
      this.refState = Objects.requireNonNull(refState, "refState");
      initBits &= ~INIT_BIT_REF_STATE;
      return this;
    }

    /**
     * Initializes the value for the {@link ContentAndState#getGlobalState() globalState} attribute.
     * <p><em>If not set, this attribute will have a {@code null} value by default.</em>
     * @param globalState The value for globalState (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<CONTENT> globalState(@Nullable CONTENT globalState) {
      this.globalState = globalState;
      return this;
    }

    /**
     * Builds a new {@link ImmutableContentAndState ImmutableContentAndState}.
     * @return An immutable instance of ContentAndState
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableContentAndState<CONTENT> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableContentAndState<>(refState, globalState);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REF_STATE) != 0) attributes.add("refState");
      return "Cannot build ContentAndState, some of required attributes are not set " + attributes;
    }
  }
}
