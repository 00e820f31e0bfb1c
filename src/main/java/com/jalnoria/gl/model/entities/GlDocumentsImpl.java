/*
 * Entity object for a general-ledger document row, identified by a two-part key of document id and
 * organization code. AttributesEnum fixes the attribute positions, and the int constants copy
 * those positions so attributes can be addressed by number. lock is overridden to retry after
 * refreshing a row that no longer matches the database, and doDML passes straight to the
 * framework.
 */
package com.jalnoria.gl.model.entities;

import oracle.jbo.Key;
import oracle.jbo.RowInconsistentException;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

public class GlDocumentsImpl extends EntityImpl {
    public static enum AttributesEnum {
        GlDocId,
        GlDocName,
        REVIEWFLAG,
        BalanceFlag,
        PostFlag,
        OrgCode,
        GlTrnsTypeId,
        SumDebit,
        SumCredit,
        GlDocDt,
        OriginGlDocId,
        OriginOrgCode,
        GlJournals;
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        /**
         * index adds firstIndex, which is 0, to the enum position, so GlDocId is 0 and GlJournals
         * is 12, and count returns 13.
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

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    public static final int GLDOCID = AttributesEnum.GlDocId.index();
    public static final int GLDOCNAME = AttributesEnum.GlDocName.index();
    /**
     * REVERSEDFLAG holds the position of the REVIEWFLAG entry, which is 2.
     */
    public static final int REVERSEDFLAG = AttributesEnum.REVIEWFLAG.index();
    public static final int BALANCEFLAG =
        AttributesEnum.BalanceFlag.index();
    public static final int POSTFLAG = AttributesEnum.PostFlag.index();
    public static final int ORGCODE = AttributesEnum.OrgCode.index();
    public static final int GLTRNSTYPEID =
        AttributesEnum.GlTrnsTypeId.index();
    public static final int SUMDEBIT = AttributesEnum.SumDebit.index();
    public static final int SUMCREDIT = AttributesEnum.SumCredit.index();
    public static final int GLDOCDT = AttributesEnum.GlDocDt.index();
    public static final int ORIGINGLDOCID =
        AttributesEnum.OriginGlDocId.index();
    public static final int ORIGINORGCODE =
        AttributesEnum.OriginOrgCode.index();
    public static final int GLJOURNALS = AttributesEnum.GlJournals.index();

    /**This is the default constructor (do not remove).
     */
    public GlDocumentsImpl() {
    }

    /**@return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(Integer glDocId, Integer orgCode) {
        // The key parts go in the order document id, then organization code; a key built in the
        // other order will not match.
        return new Key(new Object[] { glDocId, orgCode });
    }

    /**@return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        return EntityDefImpl.findDefObject("com.jalnoria.gl.model.entities.GlDocuments");
    }

    /**
     * If the first lock finds the row inconsistent with the database, the row is refreshed with
     * mode 1 and locked again; a second failure propagates. Every path that does not throw then
     * reaches one more lock call after the try block.
     */
    @Override
    public void lock() {
        try {
            super.lock();
        } catch (RowInconsistentException e) {
            this.refresh(1);
            super.lock();
        }
        super.lock();
    }

    @Override
    protected void doDML(int operation, TransactionEvent e) {
        super.doDML(operation, e);

    }
    
}
