package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.JboException;
import oracle.jbo.RowInconsistentException;

/** Stands in for Oracle ADF Business Components: an entity row, its values by column name
 * as fetched and as set since. */
public class EntityImpl {
    public static final int DML_UPDATE = 2;
    EntityDefImpl definition;
    DBTransactionImpl transaction;
    Object[] key;
    Map<String, Object> values;
    private final Map<String, Object> changed = new LinkedHashMap<>();

    public Object getAttribute(String column) {
        return changed.containsKey(column) ? changed.get(column) : values.get(column);
    }

    public void setAttribute(String column, Object value) {
        changed.put(column, value);
        transaction.changedRows.add(this);
    }

    /** Reads the row again for update; throws RowInconsistentException where it differs from the values fetched. */
    public void lock() {
        if (!values.equals(definition.fetch(transaction, key, " FOR UPDATE"))) {
            throw new RowInconsistentException("Another user has changed the row of " + definition.table);
        }
    }

    /** Fetches the row again, keeping the values set since. */
    public void refresh(int flag) {
        // flag is ignored here and values set since always stay; in ADF the flag decides that.
        values = definition.fetch(transaction, key, "");
    }

    /** Writes the values set since the row was fetched, by its key. */
    protected void doDML(int operation, TransactionEvent e) {
        String sql = "UPDATE " + definition.table + " SET " + String.join(" = ?, ", changed.keySet()) +
            " = ? WHERE " + String.join(" = ? AND ", definition.keyColumns) + " = ?";
        try (PreparedStatement stmnt = transaction.connection.prepareStatement(sql)) {
            int i = 1;
            for (Object value : changed.values()) {
                stmnt.setObject(i++, value);
            }
            for (Object value : key) {
                stmnt.setObject(i++, value);
            }
            stmnt.executeUpdate();
        } catch (SQLException sqlerr) {
            throw new JboException(sqlerr);
        }
        values.putAll(changed);
        changed.clear();
    }
}
