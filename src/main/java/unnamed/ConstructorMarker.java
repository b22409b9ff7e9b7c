package unnamed;

/**
 * Only tells constructor overloads apart; always passed as null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
