/*
 * Package-private class that declares no members, so it has only its default constructor.
 */
package sequences;

class SequencesBase {
}
