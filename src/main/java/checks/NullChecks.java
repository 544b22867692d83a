package checks;

/**
 * Static helpers that fail fast on a null argument and name the parameter.
 */
public final class NullChecks {
    /**
     * Throws a NullPointerException that names the parameter when the value is null.
     */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
