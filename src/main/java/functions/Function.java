/*
 * Generic interface with a result type parameter R and no members.
 */
package functions;

public interface Function<R> {}
