package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.jbo.JboException;
import oracle.jbo.Key;

/** Stands in for Oracle ADF Business Components: an entity's definition, its table and key columns
 * as its .properties declares them; its row class is its name plus Impl. */
public class EntityDefImpl {
    private static final Map<String, EntityDefImpl> definitions = new HashMap<>();
    private final String name;
    final String table;
    final String[] keyColumns;

    private EntityDefImpl(String name) {
        Properties definition = ApplicationModuleImpl.loadDefinition(name);
        this.name = name;
        table = definition.getProperty("table");
        keyColumns = definition.getProperty("key").split(",");
    }

    public static synchronized EntityDefImpl findDefObject(String name) {
        return definitions.computeIfAbsent(name, EntityDefImpl::new);
    }

    /** @return the row of that key, fetched into a new row object; null where there is none. */
    public EntityImpl findByPrimaryKey(DBTransactionImpl transaction, Key key) {
        Map<String, Object> values = fetch(transaction, key.getKeyValues(), "");
        if (values == null) {
            return null;
        }
        try {
            // Every call builds a new row object here; ADF first returns the row already in its
            // entity cache.
            EntityImpl row = (EntityImpl)Class.forName(name + "Impl").getDeclaredConstructor().newInstance();
            row.definition = this;
            row.transaction = transaction;
            row.key = key.getKeyValues();
            row.values = values;
            return row;
        } catch (ReflectiveOperationException reflecterr) {
            throw new JboException(reflecterr);
        }
    }

    Map<String, Object> fetch(DBTransactionImpl transaction, Object[] key, String suffix) {
        String sql = "SELECT * FROM " + table + " WHERE " + String.join(" = ? AND ", keyColumns) + " = ?" + suffix;
        try (PreparedStatement stmnt = transaction.connection.prepareStatement(sql)) {
            for (int i = 0; i < key.length; i++) {
                stmnt.setObject(i + 1, key[i]);
            }
            try (ResultSet rs = stmnt.executeQuery()) {
                return rs.next() ? ViewObjectImpl.row(rs) : null;
            }
        } catch (SQLException sqlerr) {
            throw new JboException(sqlerr);
        }
    }
}
