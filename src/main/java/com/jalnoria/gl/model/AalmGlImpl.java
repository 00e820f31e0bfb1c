/*
 * Application module that exposes four database stored procedures as Java methods and hands out
 * the general-ledger view objects and view links it contains. Each procedure method follows the
 * same pattern: it builds a callable statement from the current DB transaction and binds its
 * arguments by position. It then executes the call, commits through executeCommand, and closes the
 * statement in a finally block. SQL errors surface as JboException. The getters look up view
 * object and view link instances by name at call time and cast them; the class holds no state of
 * its own.
 */
package com.jalnoria.gl.model;

import com.jalnoria.gl.model.common.AalmGl;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jbo.JboException;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;

public class AalmGlImpl extends ApplicationModuleImpl implements AalmGl {
    /**This is the default constructor (do not remove).     */
    public AalmGlImpl() {
    }

    /**
     * Calls update_original_gl_doc with the document id in slot 1 and the organization code in
     * slot 2. setInt unboxes both Integers, so a null argument throws NullPointerException before
     * the call runs. That exception is not caught here, but the finally block still closes the
     * statement.
     */
    public void update_original_gl_doc(Integer vOriginGlDocId,
                                       Integer vOriginOrgCode) {
        CallableStatement stmnt =
            getDBTransaction().createCallableStatement("call update_original_gl_doc(?,?);",
                                          0);
        try {
            try {
                stmnt.setInt(1, vOriginGlDocId);
                stmnt.setInt(2, vOriginOrgCode);
                stmnt.execute();
                // The commit runs only after execute returns normally; if the procedure raises an
                // error, the SQLException is wrapped and rethrown, and no commit is issued here.
                this.executeCommand("Commit");
            } catch (SQLException sqlerr) {
                throw new JboException(sqlerr);
            }
        } finally {
            // Closing happens whether the call succeeded or failed. Under Java's finally rules, a
            // JboException thrown by a failed close replaces any exception already leaving the try
            // block.
            try {
                if (stmnt != null) {
                    stmnt.close();
                }
            } catch (SQLException closeerr) {
                throw new JboException(closeerr);
            }
        }

    }

    /**
     * Arguments are bound in the reverse of this method's parameter order: vGlDocId goes to slot 1
     * and vOrgCode to slot 2, as the procedure call expects. Slot 3 is an INTEGER out parameter
     * whose value is returned.
     */
    public Integer reverse_document(Integer vOrgCode, Integer vGlDocId) {
        CallableStatement stmnt =
            getDBTransaction().createCallableStatement("call reverse_document(?,?,?);", 0);
        try {
            try {
                stmnt.setInt(1, vGlDocId);
                stmnt.setInt(2, vOrgCode);
                stmnt.registerOutParameter(3, Types.INTEGER);
                stmnt.execute();
                this.executeCommand("Commit");
                // The out value is read after the commit but before the finally block closes the
                // statement, since a closed statement can no longer be read. Under JDBC an SQL
                // NULL out value comes back as 0, which is then autoboxed into the Integer result.
                return stmnt.getInt(3);
            } catch (SQLException sqlerr) {
                throw new JboException(sqlerr);
            }
        } finally {
            try {
                if (stmnt != null) {
                    stmnt.close();
                }
            } catch (SQLException closeerr) {
                throw new JboException(closeerr);
            }
        }
    }

    /**
     * Posts one line through gl_posting, binding slots 1 to 6 in order: organization, account,
     * currency code, transaction date, debit amount and credit amount. The two Integer codes are
     * unboxed, so nulls there fail with NullPointerException. The String, Date and BigDecimal
     * values are handed to the driver as given.
     */
    public void gl_posting(Integer vOrgCode, Integer vAccCode,
                           String vCurrCode, Date vTrDate, BigDecimal vTrDebit,
                           BigDecimal vTrCredit) {
        CallableStatement stmnt =
            getDBTransaction().createCallableStatement("call gl_posting(?,?,?,?,?,?);", 0);
        try {
            try {
                stmnt.setInt(1, vOrgCode);
                stmnt.setInt(2, vAccCode);
                stmnt.setString(3, vCurrCode);
                stmnt.setDate(4, vTrDate);
                stmnt.setBigDecimal(5, vTrDebit);
                stmnt.setBigDecimal(6, vTrCredit);
                stmnt.execute();
                this.executeCommand("Commit");
            } catch (SQLException sqlerr) {
                throw new JboException(sqlerr);
            }
        } finally {
            try {
                if (stmnt != null) {
                    stmnt.close();
                }
            } catch (SQLException closeerr) {
                throw new JboException(closeerr);
            }
        }
    }

    /**
     * Runs create_gl_assistance_from_tables with the account code, a table name and the
     * organization code, then commits. The table name is bound as an ordinary string parameter,
     * not built into the SQL text.
     */
    public void create_gl_assistance_from_tables(Integer vAccCode,
                                                 String vTblName,
                                                 Integer vOrgCode) {
        CallableStatement stmnt =
            getDBTransaction().createCallableStatement("call create_gl_assistance_from_tables(?,?,?);",
                                          0);
        try {
            try {
                stmnt.setInt(1, vAccCode);
                stmnt.setString(2, vTblName);
                stmnt.setInt(3, vOrgCode);
                stmnt.execute();
                this.executeCommand("Commit");
            } catch (SQLException sqlerr) {
                throw new JboException(sqlerr);
            }
        } finally {
            try {
                if (stmnt != null) {
                    stmnt.close();
                }
            } catch (SQLException closeerr) {
                throw new JboException(closeerr);
            }
        }
    }

    /**Container's getter for GlAccTypesV.
     */
    public ViewObjectImpl getGlAccTypesV() {
        // Each getter resolves its instance by this exact name at call time and casts it to
        // ViewObjectImpl, so the string must match the instance name declared for this module.
        return (ViewObjectImpl)findViewObject("GlAccTypesV");
    }

    /**Container's getter for GlTransTypesV.
     */
    public ViewObjectImpl getGlTransTypesV() {
        return (ViewObjectImpl)findViewObject("GlTransTypesV");
    }

    /**Container's getter for GlTransTypesCRUDV.
     */
    public ViewObjectImpl getGlTransTypesCRUDV() {
        return (ViewObjectImpl)findViewObject("GlTransTypesCRUDV");
    }

    /**Container's getter for GlGenAccChartV.
     */
    public ViewObjectImpl getGlGenAccChartV() {
        return (ViewObjectImpl)findViewObject("GlGenAccChartV");
    }

    /**Container's getter for GlGenAccChartTreeV.
     */
    public ViewObjectImpl getGlGenAccChartTreeV() {
        return (ViewObjectImpl)findViewObject("GlGenAccChartTreeV");
    }

    /**Container's getter for GlGenAccChartCRUDV.
     */
    public ViewObjectImpl getGlGenAccChartCRUDV() {
        return (ViewObjectImpl)findViewObject("GlGenAccChartCRUDV");
    }

    /**Container's getter for GlCostCentersV.
     */
    public ViewObjectImpl getGlCostCentersV() {
        return (ViewObjectImpl)findViewObject("GlCostCentersV");
    }

    /**Container's getter for GlCostCentersTreeV.
     */
    public ViewObjectImpl getGlCostCentersTreeV() {
        return (ViewObjectImpl)findViewObject("GlCostCentersTreeV");
    }

    /**Container's getter for GlCostCentersCRUDV.
     */
    public ViewObjectImpl getGlCostCentersCRUDV() {
        return (ViewObjectImpl)findViewObject("GlCostCentersCRUDV");
    }

    /**Container's getter for GlFinancialYearsV.
     */
    public ViewObjectImpl getGlFinancialYearsV() {
        return (ViewObjectImpl)findViewObject("GlFinancialYearsV");
    }

    /**Container's getter for GlOrgAccChartCRUDV.
     */
    public ViewObjectImpl getGlOrgAccChartCRUDV() {
        return (ViewObjectImpl)findViewObject("GlOrgAccChartCRUDV");
    }

    /**Container's getter for GlOrgAccChartV.
     */
    public ViewObjectImpl getGlOrgAccChartV() {
        return (ViewObjectImpl)findViewObject("GlOrgAccChartV");
    }

    /**Container's getter for GlOrgAccChartTreeV.
     */
    public ViewObjectImpl getGlOrgAccChartTreeV() {
        return (ViewObjectImpl)findViewObject("GlOrgAccChartTreeV");
    }

    /**Container's getter for fk_GL_GEN_ACC_CHART_GL_GEN_ACC_CHART1CL1.
     */
    public ViewLinkImpl getfk_GL_GEN_ACC_CHART_GL_GEN_ACC_CHART1CL1() {
        // View link getters work the same way but go through findViewLink and cast to
        // ViewLinkImpl.
        return (ViewLinkImpl)findViewLink("fk_GL_GEN_ACC_CHART_GL_GEN_ACC_CHART1CL1");
    }

    /**Container's getter for FkGlCostCentersGlCostCenters1VL1.
     */
    public ViewLinkImpl getFkGlCostCentersGlCostCenters1VL1() {
        return (ViewLinkImpl)findViewLink("FkGlCostCentersGlCostCenters1VL1");
    }

    /**Container's getter for FkGlOrgAccChartGlOrgAccChart1VL1.
     */
    public ViewLinkImpl getFkGlOrgAccChartGlOrgAccChart1VL1() {
        return (ViewLinkImpl)findViewLink("FkGlOrgAccChartGlOrgAccChart1VL1");
    }

    /**Container's getter for GlAccAssistancesV.
     */
    public ViewObjectImpl getGlAccAssistancesV() {
        return (ViewObjectImpl)findViewObject("GlAccAssistancesV");
    }

    /**Container's getter for GlDocumentsV.
     */
    public ViewObjectImpl getGlDocumentsV() {
        return (ViewObjectImpl)findViewObject("GlDocumentsV");
    }

    /**Container's getter for GlJournalsV.
     */
    public ViewObjectImpl getGlJournalsV() {
        return (ViewObjectImpl)findViewObject("GlJournalsV");
    }

    /**Container's getter for FkGlJournalsGlDocuments1VL1.
     */
    public ViewLinkImpl getFkGlJournalsGlDocuments1VL1() {
        return (ViewLinkImpl)findViewLink("FkGlJournalsGlDocuments1VL1");
    }

    /**Container's getter for ReadOnlyGlDocumentsV.
     */
    public ViewObjectImpl getReadOnlyGlDocumentsV() {
        return (ViewObjectImpl)findViewObject("ReadOnlyGlDocumentsV");
    }

    /**Container's getter for ReadOnlyGlJournalsV.
     */
    public ViewObjectImpl getReadOnlyGlJournalsV() {
        return (ViewObjectImpl)findViewObject("ReadOnlyGlJournalsV");
    }

    /**Container's getter for FkGlJournalsGlDocuments1VL3.
     */
    public ViewLinkImpl getFkGlJournalsGlDocuments1VL3() {
        return (ViewLinkImpl)findViewLink("FkGlJournalsGlDocuments1VL3");
    }

    /**Container's getter for GlOrgAccBalanceV.
     */
    public ViewObjectImpl getGlOrgAccBalanceV() {
        return (ViewObjectImpl)findViewObject("GlOrgAccBalanceV");
    }
}
