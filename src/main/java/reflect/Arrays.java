/*
 * Creates arrays whose component type is given at runtime, through java.lang.reflect.Array.
 */
package reflect;

import java.lang.reflect.Array;

public final class Arrays {
  public static Object newArray(final Class systemType, final int i) {
    return Array.newInstance(systemType, i);
  }
}
