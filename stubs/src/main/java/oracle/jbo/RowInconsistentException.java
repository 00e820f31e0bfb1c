package oracle.jbo;

/** Stands in for Oracle ADF Business Components: the row changed in the database since it was fetched. */
public class RowInconsistentException extends JboException {
    public RowInconsistentException(String message) {
        super(message);
    }
}
