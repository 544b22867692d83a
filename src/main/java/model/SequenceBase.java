/*
 * Marker interface linking sequence types to BaseElement; adds no members.
 */
package model;

public interface SequenceBase<V> extends BaseElement<V> {}
