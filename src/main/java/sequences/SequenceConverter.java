package sequences;

import checks.NullChecks;
import collections.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class SequenceConverter extends SequenceOperations {

    /**
     * Adds every element of the sequence to the destination and returns the destination.
     */
    public static final <T, C extends Collection<? super T>> C toCollection(Sequence<? extends T> sequence, C destination) {
        NullChecks.checkParameter(sequence, "<this>");
        NullChecks.checkParameter(destination, "destination");

        // Elements are added in iteration order; an empty sequence leaves the destination
        // unchanged.
        Iterator<? extends T> iterator = sequence.iterator();
        while (iterator.hasNext()) {
            destination.add(iterator.next());
        }

        return destination;
    }

    /**
     * Collects the sequence into a list.
     */
    public static<T> List<T> toList(Sequence<? extends T> sequence) {
        NullChecks.checkParameter(sequence, "<this>");
        // The mutable list is built first and then handed to the read-only optimizer.
        return Lists.optimizeReadOnly(toMutableList(sequence));
    }

    /**
     * Collects the sequence into a new ArrayList.
     */
    public static final<T> List<T> toMutableList(Sequence<? extends T> sequence) {
        NullChecks.checkParameter(sequence, "<this>");
        // A fresh list every call, so callers may modify it freely.
        return toCollection(sequence, new ArrayList<T>());
    }
}
