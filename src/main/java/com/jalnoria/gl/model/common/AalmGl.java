/*
 * Declares the four stored-procedure methods that AalmGlImpl implements, on top of the
 * ApplicationModule contract, so code holding only this interface can call them.
 */
package com.jalnoria.gl.model.common;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.ApplicationModule;

public interface AalmGl extends ApplicationModule {
    void update_original_gl_doc(Integer vOriginGlDocId, Integer vOriginOrgCode);

    Integer reverse_document(Integer vOrgCode, Integer vGlDocId);

    void gl_posting(Integer vOrgCode, Integer vAccCode, String vCurrCode,
                    Date vTrDate, BigDecimal vTrDebit, BigDecimal vTrCredit);

    void create_gl_assistance_from_tables(Integer vAccCode, String vTblName,
                                          Integer vOrgCode);
}
