package sequences;

import java.util.Iterator;

/**
 * Elements that are read through an iterator.
 */
public interface Sequence<T> {
    Iterator<T> iterator();
}
