/*
 * Interface with one type parameter V and no members.
 */
package model;

public interface BaseElement<V> {}
