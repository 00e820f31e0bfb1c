/*
 * Every changed row is posted as an update and createCallableStatement ignores noRowsPrefetch,
 * unlike ADF, which also posts inserts and deletes and applies the prefetch.
 */
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.jbo.JboException;

/** Stands in for Oracle ADF Business Components: the module's transaction, one JDBC connection with auto-commit off. */
public class DBTransactionImpl {
    final Connection connection;
    final Set<EntityImpl> changedRows = new LinkedHashSet<>();

    DBTransactionImpl(String url, String user, String password) {
        try {
            connection = DriverManager.getConnection(url, user, password);
            connection.setAutoCommit(false);
            connection.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        } catch (SQLException sqlerr) {
            throw new JboException(sqlerr);
        }
    }

    public CallableStatement createCallableStatement(String sql, int noRowsPrefetch) {
        try {
            return connection.prepareCall(sql);
        } catch (SQLException sqlerr) {
            throw new JboException(sqlerr);
        }
    }

    /** Locks and posts each changed row, then commits. */
    public void commit() {
        for (EntityImpl row : changedRows) {
            row.lock();
            row.doDML(EntityImpl.DML_UPDATE, new TransactionEvent());
        }
        changedRows.clear();
        try {
            connection.commit();
        } catch (SQLException sqlerr) {
            throw new JboException(sqlerr);
        }
    }
}
