/*
 * Reads a sequence made from an iterator into a list and checks its contents and that it refuses
 * additions. A second read of the same sequence must then throw IllegalStateException.
 */
package sequences;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SequencesTest {

    @Test
    void fromIteratorRefusesASecondPass() {
        Sequence<String> sequence = Sequences.fromIterator(Arrays.asList("a", "b").iterator());
        List<String> list = Sequences.toList(sequence);
        assertEquals(Arrays.asList("a", "b"), list);
        assertThrows(UnsupportedOperationException.class, () -> list.add("c"));
        assertThrows(IllegalStateException.class, () -> Sequences.toList(sequence));
    }
}
