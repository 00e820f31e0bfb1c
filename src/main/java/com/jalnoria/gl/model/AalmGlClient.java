/*
 * Runs one job of the general-ledger module from the command line: args[0] names the job and the
 * rest are parsed into its parameters.
 */
package com.jalnoria.gl.model;

import com.jalnoria.gl.model.entities.GlDocumentsImpl;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Map;

import oracle.jbo.server.EntityImpl;

/** The host's part: creates the module and runs one of its jobs from the command line. */
public class AalmGlClient {
    public static void main(String[] args) {
        AalmGlImpl am = new AalmGlImpl();
        // No default branch: an unknown job name does nothing.
        switch (args[0]) {
        case "post":
            am.gl_posting(Integer.valueOf(args[1]), Integer.valueOf(args[2]), args[3], Date.valueOf(args[4]),
                          new BigDecimal(args[5]), new BigDecimal(args[6]));
            break;
        case "reverse":
            // Prints the new document's id; takes organisation then document, the reverse of
            // update-original's order.
            System.out.println(am.reverse_document(Integer.valueOf(args[1]), Integer.valueOf(args[2])));
            break;
        case "update-original":
            am.update_original_gl_doc(Integer.valueOf(args[1]), Integer.valueOf(args[2]));
            break;
        case "assistances":
            am.create_gl_assistance_from_tables(Integer.valueOf(args[1]), args[2], Integer.valueOf(args[3]));
            break;
        case "show":
            // An undefined view name gives null here, so getRows throws NullPointerException.
            for (Map<String, Object> row : am.findViewObject(args[1]).getRows()) {
                System.out.println(row);
            }
            break;
        case "edit":
            // Arguments are organisation, document, column, value; the value is set as a String.
            EntityImpl doc = GlDocumentsImpl.getDefinitionObject().findByPrimaryKey(am.getDBTransaction(),
                GlDocumentsImpl.createPrimaryKey(Integer.valueOf(args[2]), Integer.valueOf(args[1])));
            doc.setAttribute(args[3], args[4]);
            am.getDBTransaction().commit();
            break;
        }
    }
}
