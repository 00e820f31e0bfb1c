package oracle.jbo.server;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.jbo.JboException;

/** Stands in for Oracle ADF Business Components: an application module, its one transaction and its data model,
 * as its definition (the module class's name less Impl, .properties) declares them. */
public class ApplicationModuleImpl {
    private final Properties definition = loadDefinition(getClass().getName().replaceAll("Impl$", ""));
    /**
     * Unlike ADF, which takes its connection from the module's configuration, this stub reads
     * jdbc.url, jdbc.user and jdbc.password from the definition.
     */
    private final DBTransactionImpl transaction =
        new DBTransactionImpl(definition.getProperty("jdbc.url"), definition.getProperty("jdbc.user"),
                              definition.getProperty("jdbc.password"));
    private final Map<String, ViewObjectImpl> viewObjects = new HashMap<>();
    private final Map<String, ViewLinkImpl> viewLinks = new HashMap<>();

    static Properties loadDefinition(String name) {
        Properties definition = new Properties();
        try (InputStream in = ApplicationModuleImpl.class.getResourceAsStream("/" + name.replace('.', '/') + ".properties")) {
            definition.load(in);
        } catch (IOException ioerr) {
            throw new JboException(ioerr);
        }
        return definition;
    }

    public DBTransactionImpl getDBTransaction() {
        return transaction;
    }

    public void executeCommand(String sql) {
        try (Statement stmnt = transaction.connection.createStatement()) {
            stmnt.execute(sql);
        } catch (SQLException sqlerr) {
            throw new JboException(sqlerr);
        }
    }

    /** @return the view object instance of that name, made once from its query; null where none is defined. */
    public ViewObjectImpl findViewObject(String name) {
        String query = definition.getProperty(name);
        return query == null ? null :
               viewObjects.computeIfAbsent(name, n -> new ViewObjectImpl(transaction, query));
    }

    /** @return the view link instance of that name, made once from its master and detail; null where none is defined. */
    public ViewLinkImpl findViewLink(String name) {
        String ends = definition.getProperty(name);
        return ends == null ? null : viewLinks.computeIfAbsent(name, n -> {
            String[] masterDetail = ends.split(" ");
            return new ViewLinkImpl(findViewObject(masterDetail[0]), findViewObject(masterDetail[1]));
        });
    }
}
