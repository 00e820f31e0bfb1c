/*
 * getRows reruns the query on each call and gives plain maps, unlike an ADF view object, which
 * keeps fetched rows as Row objects.
 */
package oracle.jbo.server;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.JboException;

/** Stands in for Oracle ADF Business Components: a view object, a query run on the module's transaction. */
public class ViewObjectImpl {
    private final DBTransactionImpl transaction;
    private final String query;

    ViewObjectImpl(DBTransactionImpl transaction, String query) {
        this.transaction = transaction;
        this.query = query;
    }

    /** @return the query's rows, each its values by column name. */
    public List<Map<String, Object>> getRows() {
        try (Statement stmnt = transaction.connection.createStatement();
             ResultSet rs = stmnt.executeQuery(query)) {
            List<Map<String, Object>> rows = new ArrayList<>();
            while (rs.next()) {
                rows.add(row(rs));
            }
            return rows;
        } catch (SQLException sqlerr) {
            throw new JboException(sqlerr);
        }
    }

    static Map<String, Object> row(ResultSet rs) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            row.put(meta.getColumnLabel(i), rs.getObject(i));
        }
        return row;
    }
}
