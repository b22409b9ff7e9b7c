package unnamed;

/**
 * Marks a field or parameter that may be null.
 */
public @interface MaybeNull {
}
