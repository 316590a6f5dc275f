/*
 * Opens the register screen from a register link while a local mock server answers every path with
 * the plain text ok, then waits until the message view has text.
 */
package com.tmall.wireless.disguiser.main;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;

import static org.junit.Assert.assertTrue;

/** tmall-1: a register link signs the device up with the mock server and tells how that went. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void replyThatIsNoJsonObjectShowsFailure() throws Exception {
        try (LocalMtop server = new LocalMtop(path -> "ok")) {
            // The user id contains a space. It reaches the server form-encoded with a plus sign,
            // followed by a further parameter.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kepler://disguiser/register?userId=" + Uri.encode("Ann Lee")));
            RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
            TextView message = activity.findViewById(R.id.registerrMessage);
            LocalMtop.waitUntil(() -> message.getText().length() > 0);
            assertTrue(server.await("deviceRegister").contains("userId=Ann+Lee&"));
            // A reply that is not a JSON object leads to the failure prefix. The message is also
            // passed as the assertion text, so a mismatch shows what was displayed.
            assertTrue(message.getText().toString(), message.getText().toString().startsWith("注册失败"));
        }
    }
}
