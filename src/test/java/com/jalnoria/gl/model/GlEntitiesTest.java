/*
 * Loads document and journal rows by primary key from the fixture of AalmGlImplTest.module(),
 * changes a column and checks the committed row.
 */
package com.jalnoria.gl.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jalnoria.gl.model.entities.GlDocumentsImpl;
import com.jalnoria.gl.model.entities.GlJournalsImpl;

import java.util.Map;

import oracle.jbo.server.EntityImpl;

import org.junit.jupiter.api.Test;

class GlEntitiesTest {
    final AalmGlImpl am = AalmGlImplTest.module();

    @Test
    void aDocumentChangedUnderneathIsRefreshedByTheLockAndSaved() {
        EntityImpl doc = GlDocumentsImpl.getDefinitionObject().findByPrimaryKey(am.getDBTransaction(),
                                                                                GlDocumentsImpl.createPrimaryKey(7, 1));
        // The job changes document 7 in the database after doc was fetched, so doc's fetched
        // values are stale when it is committed.
        am.update_original_gl_doc(7, 1);
        doc.setAttribute("GL_DOC_NAME", "Office rent");
        am.getDBTransaction().commit();
        Map<String, Object> saved = AalmGlImplTest.committed("GlDocumentsV").get(0);
        // The commit has to succeed and keep the job's REVERSED_FLAG of 1 beside the new name.
        assertEquals("Office rent 1", saved.get("GL_DOC_NAME") + " " + saved.get("REVERSED_FLAG"));
    }

    @Test
    void aJournalLineFoundByItsFourPartKeyIsSaved() {
        // JORNAL_ID is a String key, '1' in the fixture, beside the numeric key parts 1, 7 and 1.
        EntityImpl line = GlJournalsImpl.getDefinitionObject().findByPrimaryKey(am.getDBTransaction(),
                                                                                GlJournalsImpl.createPrimaryKey("1", 1, 7, 1));
        assertEquals(1101, line.getAttribute("ACC_CODE"));
        line.setAttribute("NOTES", "Checked");
        am.getDBTransaction().commit();
        assertEquals("Checked", AalmGlImplTest.committed("GlJournalsV").get(0).get("NOTES"));
    }
}
