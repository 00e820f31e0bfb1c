/*
 * Entity object for one journal line, keyed by four values: journal id, organization code,
 * document id and the document's organization code. AttributesEnum fixes the attribute positions,
 * and the int constants mirror them; GlDocuments, GlOrgAccChart, GlAccAssistances and
 * GlCostCenters follow the first thirteen entries. lock retries once after a refresh when the row
 * is inconsistent, and doDML passes straight to the framework.
 */
package com.jalnoria.gl.model.entities;

import oracle.jbo.Key;
import oracle.jbo.RowInconsistentException;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

public class GlJournalsImpl extends EntityImpl {
    public static enum AttributesEnum {
        JornalId,
        AccCode,
        OrgCode,
        AssCode,
        CurrCode,
        Debit,
        Credit,
        CostCenterCode,
        Notes,
        GlDocId,
        GlDocumentsOrgCode,
        LocalCredit,
        LocalDebit,
        GlDocuments,
        GlOrgAccChart,
        GlAccAssistances,
        GlCostCenters;
        static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        /**
         * With firstIndex 0, JornalId is 0, GlDocId is 9 and GlCostCenters is 16, and count
         * returns 17.
         */
        public int index() {
            return firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }


        public static int count() {
            return firstIndex() + staticValues().length;
        }

        /**
         * The values() array is built on the first call and reused afterwards, so every caller
         * receives that same array instead of a fresh copy.
         */
        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    public static final int JORNALID = AttributesEnum.JornalId.index();
    public static final int ACCCODE = AttributesEnum.AccCode.index();
    public static final int ORGCODE = AttributesEnum.OrgCode.index();
    public static final int ASSCODE = AttributesEnum.AssCode.index();
    public static final int CURRCODE = AttributesEnum.CurrCode.index();
    public static final int DEBIT = AttributesEnum.Debit.index();
    public static final int CREDIT = AttributesEnum.Credit.index();
    public static final int COSTCENTERCODE =
        AttributesEnum.CostCenterCode.index();
    public static final int NOTES = AttributesEnum.Notes.index();
    public static final int GLDOCID = AttributesEnum.GlDocId.index();
    public static final int GLDOCUMENTSORGCODE =
        AttributesEnum.GlDocumentsOrgCode.index();
    public static final int LOCALCREDIT = AttributesEnum.LocalCredit.index();
    public static final int LOCALDEBIT = AttributesEnum.LocalDebit.index();
    public static final int GLDOCUMENTS = AttributesEnum.GlDocuments.index();
    public static final int GLORGACCCHART =
        AttributesEnum.GlOrgAccChart.index();
    public static final int GLACCASSISTANCES =
        AttributesEnum.GlAccAssistances.index();
    public static final int GLCOSTCENTERS =
        AttributesEnum.GlCostCenters.index();

    /**This is the default constructor (do not remove).
     */
    public GlJournalsImpl() {
    }

    /**@return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(String jornalId, Integer orgCode,
                                       Integer glDocId,
                                       Integer glDocumentsOrgCode) {
        // The key order is jornalId (a String, unlike the other three parts), orgCode, glDocId,
        // glDocumentsOrgCode. The last two match the two parts of a GlDocumentsImpl key.
        return new Key(new Object[] { jornalId, orgCode, glDocId,
                               glDocumentsOrgCode });
    }

    /**@return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        return EntityDefImpl.findDefObject("com.jalnoria.gl.model.entities.GlJournals");
    }

    /**
     * A RowInconsistentException on the first lock triggers a refresh with mode 1 and a single
     * retry. If the retry also fails, its exception leaves this method; on success no further lock
     * call follows.
     */
    @Override
    public void lock() {
        try {
            super.lock();
        } catch (RowInconsistentException e) {
            this.refresh(1);
            super.lock();
        }
    }

    /**
     * Every insert, update and delete goes to the framework's default handling unchanged.
     */
    @Override
    protected void doDML(int operation, TransactionEvent e) {
        super.doDML(operation, e);

    }
    
}
