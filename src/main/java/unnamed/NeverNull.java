package unnamed;

/**
 * Marks a field or parameter that is never null.
 */
public @interface NeverNull {
}
