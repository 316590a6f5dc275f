/*
 * Opens the contact-person screen against a local fake server after signing in a stored account.
 * The first test only waits for the findcontactpersons request that opening sends. The second
 * serves one contact whose mobile number begins with 17 and waits until that number fills the
 * phone field. It then taps save and checks that the number is in the updatecontactperson request.
 * tearDown closes the fake and signs out.
 */
package com.taobao.kepler.ui.activity;


import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;


/** kua-41: opening the contacts page asks the server for the contact persons. */
@RunWith(RobolectricTestRunner.class)
public class ContactPersionActivityTest {
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void openingThePageLoadsTheContacts() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{}}");
        Robolectric.setupActivity(ContactPersionActivity.class);
        server.await("findcontactpersons");
    }

    @Test
    public void aMobileNumberStartingWith17IsSaved() throws Exception {
        TestAccounts.signInStored();
        // Here LocalMtop.ok builds the reply from just the data part, so only the result list with
        // one contact is written out.
        server = new LocalMtop(LocalMtop.ok("{\"result\":[{\"name\":\"PROMOTION_MANAGER\",\"nickName\":\"lee\","
                + "\"email\":\"lee@mail.example\",\"mobilePhone\":\"17712345678\"}]}"));
        ContactPersionActivity activity = Robolectric.setupActivity(ContactPersionActivity.class);
        server.await("findcontactpersons");
        TextView phone = activity.findViewById(R.id.contact_person_edit_phone);
        // The reply is applied to the field asynchronously, so the test waits for the number
        // before tapping save.
        LocalMtop.waitUntil(() -> "17712345678".contentEquals(phone.getText()));
        Finger.tap(activity.findViewById(R.id.contact_person_btn_save));
        // The sent request is URL-decoded before searching, so the number is matched in plain
        // form.
        String sent = java.net.URLDecoder.decode(server.await("updatecontactperson"), "UTF-8");
        assertTrue(sent, sent.contains("17712345678"));
    }
}
