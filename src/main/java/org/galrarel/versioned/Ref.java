package org.galrarel.versioned;

/** A reference to a commit: either a {@link Hash} or a {@link NamedRef}. */
public interface Ref {}
