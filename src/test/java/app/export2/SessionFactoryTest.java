/*
 * Puts a new document into an intent, bootstraps a MediaFactory from it and creates a session
 * client. The client must keep that factory and that same document object. Setting a sub mission
 * is expected to change the usage hint, and an intent without a document still yields a project
 * document.
 */
package app.export2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;

import com.taobao.taopai.business.session.SubMission;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.v1.TixelDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A session made the way the merge service and the media pages make it: bootstrap over the
 * launching intent, then createSessionClient.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionFactoryTest {

    @Test
    public void bootstrapSessionWorksOnTheIntentsDocument() {
        Context context = RuntimeEnvironment.getApplication();
        TixelDocument document = SessionFactory.newDocument();
        // The cast to Serializable picks that putExtra overload for the document.
        Intent intent = new Intent().putExtra("drabelor_document", (java.io.Serializable) document);

        MediaFactory factory = SessionFactory.bootstrap(context, intent, null);
        SessionClient session = factory.createSessionClient();

        assertSame(factory, session.getBootstrap());
        assertSame(document, session.getProject().getDocument());
        session.setSubMission(SubMission.IMAGEEDIT);
        // IMAGEEDIT maps to the IMAGE_EDIT hint, which is read through the implementation class.
        assertEquals(SessionUsage.IMAGE_EDIT, ((SessionClientImpl) session).getUsageHint());

        SessionClient plain = SessionFactory.bootstrap(context, new Intent(), null).createSessionClient();
        assertNotNull(plain.getProject().getDocument());
    }
}
