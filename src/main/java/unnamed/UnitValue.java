package unnamed;

/**
 * The single value that a function with no result returns.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
