/*
 * Builds single-pass sequences. asSequence wraps an iterator, which cannot restart, and limits it
 * to one pass. constrainOnce returns an existing OnceSequence unchanged, so it is never wrapped
 * twice, and wraps any other sequence.
 */
package sequences;

import checks.NullChecks;

import java.util.Iterator;

class SequenceBuilder extends SequencesBase {
    /**
     * Wraps the iterator in a sequence that can be iterated only once.
     */
    public static <T> Sequence<T> asSequence(final Iterator<? extends T> iterator) {
        NullChecks.checkParameter(iterator, "<this>");

        return constrainOnce(new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                // Each call would return the same iterator; the OnceSequence wrapper allows only
                // the first call.
                return (Iterator<T>) iterator;
            }
        });
    }

    public static final<T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        NullChecks.checkParameter(sequence, "<this>");
        if (sequence instanceof OnceSequence) {
            return (Sequence<T>) sequence;
        } else {
            return new OnceSequence<T>(sequence);
        }
    }
}
