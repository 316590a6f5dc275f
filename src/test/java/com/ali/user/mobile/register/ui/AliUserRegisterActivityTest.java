/*
 * Tests AliUserRegisterActivity. The first test passes a RegistParam whose number fills the phone
 * box, checks that Next follows whether the box has text, and checks that the title bar's right
 * button opens WebViewActivity on a help page. The second test swaps the check-code input for
 * CodeInput and delivers an activity result. It then waits for the input to be read and checks
 * that the read did not happen on the main thread.
 */
package com.ali.user.mobile.register.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.ali.user.mobile.register.param.RegistParam;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.webview.WebViewActivity;
import com.taobao.login4android.Login;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Phone registration (alu-4): the number from the caller is filled in, Next needs a number, help opens the web page. */
@RunWith(RobolectricTestRunner.class)
public class AliUserRegisterActivityTest {

    @Test
    public void nextNeedsAPhoneNumberAndHelpOpensTheWebPage() {
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1", LoginEnvType.ONLINE, new DefaultTaobaoAppProvider());
        RegistParam param = new RegistParam();
        param.registAccount = "13800000000";
        // The activity takes its caller's data from the registParam extra; registAccount is the
        // number to fill in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliUserRegisterActivity.class).putExtra("registParam", param);
        AliUserRegisterActivity activity = Robolectric.buildActivity(AliUserRegisterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AUInputBox phone = activity.findViewById(R.id.phoneInputBox);
        Button next = activity.findViewById(R.id.bindConfirm);
        assertEquals("13800000000", phone.getInputedText());
        assertTrue(next.isEnabled());
        // Clearing the box turns Next off again.
        phone.getEtContent().setText("");
        assertFalse(next.isEnabled());

        activity.findViewById(R.id.title_bar_right_button).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("UrlKey").contains("registration_inputphone"));
    }

    @Test
    public void numberIsCheckedAgainOffTheMainThreadAfterWebVerification() throws Exception {
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1", LoginEnvType.ONLINE, new DefaultTaobaoAppProvider());
        AliUserRegisterActivity activity = Robolectric.buildActivity(AliUserRegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The latch is set after construction, so reads made while the view is being built are not
        // recorded.
        CodeInput code = new CodeInput(activity);
        code.read = new CountDownLatch(1);
        // Replaces the activity's own check-code field after setup, so later reads reach
        // CodeInput.
        activity.mCheckCodeInput = code;

        // Delivers the result the test name calls web verification; the test learns of the recheck
        // only through CodeInput's recorded read.
        activity.onActivityResult(13, 908, null);

        // Waits at most 30 seconds; false here means the input was never read.
        assertTrue(code.read.await(30, TimeUnit.SECONDS));
        // The recorded reader must be a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), code.reader);
    }

    /** Check-code input that notes the thread which first reads it. */
    static class CodeInput extends EditText {
        /**
         * volatile because the reading thread writes these fields and the test thread reads them.
         */
        volatile CountDownLatch read;
        volatile Thread reader;

        CodeInput(Context context) {
            super(context);
        }

        @Override
        public Editable getText() {
            // Only the first read after the latch is set is recorded; later reads leave reader and
            // the count unchanged.
            if (read != null && reader == null) {
                reader = Thread.currentThread();
                read.countDown();
            }
            return super.getText();
        }
    }
}
