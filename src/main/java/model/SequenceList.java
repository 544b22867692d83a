/*
 * Sequence type that is also a Function; adds no members of its own.
 */
package model;

import functions.Function;

public interface SequenceList<V> extends SequenceBase<V>, Function<V> {}
