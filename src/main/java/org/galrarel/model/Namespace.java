package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.Arrays;
import java.util.List;
import org.immutables.value.Value;

/** A namespace: the elements of a key that other keys may stand under. */
@Value.Immutable
@JsonSerialize(as = ImmutableNamespace.class)
@JsonDeserialize(as = ImmutableNamespace.class)
@JsonTypeName("NAMESPACE")
public abstract class Namespace extends Content {
  public abstract List<String> getElements();

  /** The elements joined by dots. */
  @JsonIgnore
  public String name() {
    return String.join(".", getElements());
  }

  @Override
  public Type getType() {
    return Type.NAMESPACE;
  }

  /**
   * A key with exactly these elements, the one the namespace itself stands under.
   */
  public ContentKey toContentKey() {
    return ContentKey.of(getElements());
  }

  public static Namespace of(List<String> elements) {
    return ImmutableNamespace.builder().elements(elements).build();
  }

  /** Parses a namespace from its elements joined by dots. */
  public static Namespace parse(String name) {
    // Splits on dots like ContentKey.fromPathString, so parse(name()) gives back the elements only
    // when none holds a dot. For example, "a.b" gives [a, b].
    return of(Arrays.asList(name.split("\\.")));
  }
}
