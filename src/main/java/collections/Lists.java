package collections;

import java.util.Collections;
import java.util.List;

public final class Lists {
    /**
     * An empty list for none, a singleton for one element, else an unmodifiable view.
     */
    public static <T> List<T> optimizeReadOnly(List<T> list) {
        // The result cannot be modified; in the default case it is a view that still shows later
        // changes to the given list.
        switch (list.size()) {
        case 0:
            return Collections.emptyList();
        case 1:
            return Collections.singletonList(list.get(0));
        default:
            return Collections.unmodifiableList(list);
        }
    }
}
