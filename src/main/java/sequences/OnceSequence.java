/*
 * Wraps a sequence so that only the first iterator() call succeeds.
 * AtomicReference.getAndSet(null) hands the source to exactly one caller, even across threads.
 * Every later call finds null and throws IllegalStateException.
 */
package sequences;

import checks.NullChecks;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence<T> implements Sequence<T> {
    private final AtomicReference<Sequence<T>> source;

    public OnceSequence(Sequence<? extends T> sequence) {
        NullChecks.checkParameter(sequence, "sequence");

        source = new AtomicReference<>((Sequence<T>) sequence);
    }

    @Override
    public Iterator<T> iterator() {
        Sequence<T> sequence = source.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        } else {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
    }
}
