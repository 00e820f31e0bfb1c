/*
 * Tests each job of AalmGlImpl on a database reset by module(): the four GL tables are emptied,
 * and two documents and one journal line are inserted and committed. Results are read through
 * committed(), a separate module, so only what a job committed counts.
 */
package com.jalnoria.gl.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Date;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import oracle.jbo.JboException;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.jupiter.api.Test;

class AalmGlImplTest {
    /**
     * JUnit makes a new instance per test method, so each test resets the tables before it runs.
     */
    final AalmGlImpl am = module();

    /** A module over document 7 of organisation 1 with one journal line, and document 9 of organisation 2. */
    static AalmGlImpl module() {
        AalmGlImpl am = new AalmGlImpl();
        // Journal lines are deleted ahead of the documents they refer to by GL_DOC_ID; the closing
        // Commit makes the fixture visible to the module that committed() creates.
        for (String sql : new String[] {
            "DELETE FROM GL_JOURNALS", "DELETE FROM GL_DOCUMENTS", "DELETE FROM GL_ORG_ACC_BALANCE",
            "DELETE FROM GL_ACC_ASSISTANCES",
            "INSERT INTO GL_DOCUMENTS (GL_DOC_ID, GL_DOC_NAME, ORG_CODE, SUM_DEBIT, SUM_CREDIT, GL_DOC_DT) " +
            "VALUES (7, 'Rent', 1, 100, 0, '2026-12-01'), (9, 'Fees', 2, 0, 0, '2026-12-01')",
            "INSERT INTO GL_JOURNALS (JORNAL_ID, ACC_CODE, ORG_CODE, CURR_CODE, DEBIT, CREDIT, LOCAL_DEBIT, " +
            "LOCAL_CREDIT, GL_DOC_ID, GL_DOCUMENTS_ORG_CODE) VALUES ('1', 1101, 1, 'USD', 100, 0, 80, 0, 7, 1)",
            "Commit" }) {
            am.executeCommand(sql);
        }
        return am;
    }

    /** @return the rows of that view object as another module sees them: what was committed. */
    static List<Map<String, Object>> committed(String view) {
        return new AalmGlImpl().findViewObject(view).getRows();
    }

    @Test
    void postingAddsToTheBalanceOfThatAccountCurrencyAndDate() {
        am.gl_posting(1, 1101, "USD", Date.valueOf("2026-12-01"), new BigDecimal("12345678.91"), BigDecimal.ZERO);
        am.gl_posting(1, 1101, "USD", Date.valueOf("2026-12-01"), new BigDecimal("20"), new BigDecimal("5.10"));
        // Both postings share organisation, account, currency and date, so they land in one row:
        // debit 12345678.91 + 20 = 12345698.91, credit 0 + 5.10 = 5.10.
        assertEquals("[{ORG_CODE=1, ACC_CODE=1101, CURR_CODE=USD, TR_DATE=2026-12-01, DEBIT=12345698.91, CREDIT=5.10}]",
                     committed("GlOrgAccBalanceV").toString());
    }

    @Test
    void reversingCopiesTheDocumentAndItsLinesWithDebitAndCreditSwapped() {
        assertEquals(8, am.reverse_document(1, 7));
        // Document 7's debit 100 and credit 0 become 0.00 and 100.00 in the copy, which is dated
        // today and points back to document 7 of organisation 1.
        assertEquals("{GL_DOC_ID=8, GL_DOC_NAME=Rent, REVERSED_FLAG=0, BALANCE_FLAG=0, POST_FLAG=0, ORG_CODE=1, " +
                     "GL_TRNS_TYPE_ID=null, SUM_DEBIT=0.00, SUM_CREDIT=100.00, GL_DOC_DT=" + LocalDate.now() +
                     ", ORIGIN_GL_DOC_ID=7, ORIGIN_ORG_CODE=1}", committed("GlDocumentsV").get(1).toString());
        // The second journal row is the copy of journal 1 on document 8, with DEBIT and CREDIT
        // swapped (100 goes to credit) and LOCAL_DEBIT and LOCAL_CREDIT swapped too (80 goes to
        // credit).
        assertEquals("{JORNAL_ID=1, ACC_CODE=1101, ORG_CODE=1, ASS_CODE=null, CURR_CODE=USD, DEBIT=0.00, " +
                     "CREDIT=100.00, COST_CENTER_CODE=null, NOTES=null, GL_DOC_ID=8, GL_DOCUMENTS_ORG_CODE=1, " +
                     "LOCAL_CREDIT=80.00, LOCAL_DEBIT=0.00}", committed("GlJournalsV").get(1).toString());
    }

    @Test
    void updatingTheOriginalMarksItReversed() {
        am.update_original_gl_doc(7, 1);
        assertEquals(1, committed("GlDocumentsV").get(0).get("REVERSED_FLAG"));
    }

    @Test
    void assistancesComeFromTheTablesFirstTwoColumnsAndThoseThereStay() {
        am.executeCommand("CREATE TABLE IF NOT EXISTS SUPPLIERS (SUP_ID INT PRIMARY KEY, SUP_NAME VARCHAR(50), CITY VARCHAR(50))");
        am.executeCommand("DELETE FROM SUPPLIERS");
        am.executeCommand("INSERT INTO SUPPLIERS VALUES (1, 'Acme', 'Lyon'), (2, 'Bolt', 'Oslo')");
        am.executeCommand("INSERT INTO GL_ACC_ASSISTANCES VALUES (2101, 1, '1', 'Kept')");
        am.create_gl_assistance_from_tables(2101, "SUPPLIERS", 1);
        // SUP_ID and SUP_NAME become code and name; supplier 1 is skipped since code 1 already
        // exists, so Kept stays instead of Acme, and CITY, the third column, is ignored.
        assertEquals("[{ACC_CODE=2101, ORG_CODE=1, ASS_CODE=1, ASS_NAME=Kept}, " +
                     "{ACC_CODE=2101, ORG_CODE=1, ASS_CODE=2, ASS_NAME=Bolt}]",
                     committed("GlAccAssistancesV").toString());
    }

    @Test
    void anUnknownDocumentOrTableReachesTheCallerAsJboException() {
        assertThrows(JboException.class, () -> am.reverse_document(1, 99));
        assertThrows(JboException.class, () -> am.create_gl_assistance_from_tables(2101, "NO_SUCH_TABLE", 1));
    }

    @Test
    void eachGetterGivesItsInstanceOnceWhoseQueryRuns() throws Exception {
        // Posted first so that GlOrgAccBalanceV has the row checked at the end.
        am.gl_posting(1, 1101, "USD", Date.valueOf("2026-12-01"), BigDecimal.TEN, BigDecimal.ZERO);
        // Every declared method whose name starts with get is called with no arguments; each must
        // give a non-null instance, the same one on a second call, and a view object's query must
        // run without error.
        for (Method getter : AalmGlImpl.class.getDeclaredMethods()) {
            if (getter.getName().startsWith("get")) {
                Object instance = getter.invoke(am);
                assertNotNull(instance, getter.getName());
                assertSame(instance, getter.invoke(am));
                if (instance instanceof ViewObjectImpl) {
                    ((ViewObjectImpl)instance).getRows();
                }
            }
        }
        ViewLinkImpl link = am.getFkGlJournalsGlDocuments1VL1();
        assertSame(am.getGlDocumentsV(), link.getMaster());
        assertSame(am.getGlJournalsV(), link.getDetail());
        assertEquals(1101, am.getGlOrgAccBalanceV().getRows().get(0).get("ACC_CODE"));
        assertNull(am.findViewObject("NoSuchV"));
    }
}
