/*
 * Package-private subclass of SequenceBuilder that declares no members of its own.
 */
package sequences;

class SequenceOperations extends SequenceBuilder {
}
