package oracle.jbo;

/** Stands in for Oracle ADF Business Components: a row's key values, in the order of its key columns. */
public class Key {
    private final Object[] values;

    public Key(Object[] values) {
        this.values = values;
    }

    public Object[] getKeyValues() {
        return values;
    }
}
