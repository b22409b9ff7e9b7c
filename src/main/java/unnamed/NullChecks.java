package unnamed;

public final class NullChecks {
    /**
     * Throws NullPointerException, naming the parameter, when value is null.
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Throws for a property that is read before it was set.
     */
    public static void throwUninitializedProperty(String name) {
        throw new IllegalStateException("property " + name + " has not been initialized");
    }
}
