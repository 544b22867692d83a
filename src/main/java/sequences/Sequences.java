/*
 * Public entry point forwarding to SequenceBuilder and SequenceConverter; its toList hides the
 * inherited static method of the same signature.
 */
package sequences;

import java.util.Iterator;
import java.util.List;

public final class Sequences extends SequenceConverter {

    public static<T> Sequence<T> fromIterator(final Iterator<? extends T> iterator) {
        return SequenceBuilder.asSequence(iterator);
    }

    public static<T> List<T> toList(Sequence<? extends T> sequence) {
        return SequenceConverter.toList(sequence);
    }
}
