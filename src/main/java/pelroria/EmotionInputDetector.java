/*
 * Wires a message EditText and a send ImageView so that typing toggles the button and a click
 * hands the text to the listeners. Build it with with(activity), then bindToSendButton and
 * bindToEditText, then build, which hides the keyboard. The text watcher uses sendButton, so the
 * button must be bound before the text first changes, and build needs editText already bound. On
 * send, the text is cleared, the button is reset, the message listener runs on SequenceExecutor
 * and the sent callback runs on the UI thread.
 */
package pelroria;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import app.executor.SequenceExecutor;

/**
 * Binds a message input and a send button and forwards sent messages.
 */
public class EmotionInputDetector {

    private static final String SHARED_PREFERENCE_NAME = "com.example.emotioninputdetector";
    public InputMethodManager inputMethodManager;

    public EditText editText;
    public ImageView sendButton;

    public SharedPreferences sharedPreferences;
    public Activity activity;
    /**
     * Posted to the UI thread after every accepted send, whether or not a message listener is set.
     */
    public Runnable messageSentCallback;
    /**
     * Receives the raw text of each send on SequenceExecutor, not on the UI thread.
     */
    public OnMessageListener messageCallback;

    /**
     * EmotionInputDetector must be initialized with Activity to read preference,
     */
    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector emotionInputDetector = new EmotionInputDetector();
        emotionInputDetector.activity = activity;
        emotionInputDetector.inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        emotionInputDetector.sharedPreferences = activity.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return emotionInputDetector;
    }

    /**
     * Bind to EditText.
     */
    public EmotionInputDetector bindToEditText(EditText editText) {
        this.editText = editText;
        this.editText.requestFocus();
        this.editText.setCursorVisible(true);
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger lift triggers the hooks, and onTouchDelayed follows 200 ms later.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onTouchUp();
                    getEditText().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onTouchDelayed();
                        }
                    }, 200);
                }
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false;
            }

        });
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, even whitespace alone such as "  "; the
                // click handler then rejects it after trimming.
                if (s.length() > 0) {
                    getSendButton().setVisibility(View.VISIBLE);
                    getSendButton().setImageResource(getDrawableResId("ic_send_enabled"));
                    getSendButton().setEnabled(true);
                } else {
                    getSendButton().setVisibility(View.VISIBLE);
                    getSendButton().setImageResource(getDrawableResId("ic_send_disabled"));
                    getSendButton().setEnabled(false);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        return this;
    }

    public EmotionInputDetector bindToSendButton(ImageView sendButton) {
        this.sendButton = sendButton;
        // The button starts disabled with the disabled icon until the text becomes non-empty.
        sendButton.setImageResource(getDrawableResId("ic_send_disabled"));
        this.sendButton.setEnabled(false);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sendMessage = getEditText().getText().toString();
                // Trimming is used only for this check; " hi " passes and is sent with its spaces.
                if (TextUtils.isEmpty(sendMessage) || TextUtils.isEmpty(sendMessage.trim())) {
                    return;
                }
                // Clearing the text also fires onTextChanged with empty text, which disables the
                // button; the next two lines do the same directly.
                getEditText().setText("");
                getSendButton().setImageResource(getDrawableResId("ic_send_disabled"));
                getSendButton().setEnabled(false);
                // The string was captured before the field was cleared, so the original text is
                // sent.
                sendMessage(sendMessage);
            }

        });
        return this;
    }

    // Touch-up hook; currently does nothing.
    public final void onTouchUp() {
    }

    // Delayed touch hook; currently does nothing.
    public final void onTouchDelayed() {
    }

    public EmotionInputDetector build() {
        hideSoftInput();
        return this;
    }

    private EditText getEditText() {
        return editText;
    }

    private ImageView getSendButton() {
        return sendButton;
    }

    /*
     * Looks up a drawable resource id by name in the activity's package.
     */
    public final int getDrawableResId(String name) {
        // getIdentifier returns 0 when the activity's package has no drawable of that name.
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    public void sendMessage(String sendMessage){
        if(messageCallback!=null){
            // The listener is called on SequenceExecutor, so sendMessage returns before the
            // message is handled.
            SequenceExecutor.getInstance().post(()->{
                messageCallback.onMessage(sendMessage);
            });
        }
        if(messageSentCallback!=null){
            // No order is kept between this UI-thread callback and the executor task above.
            activity.runOnUiThread(messageSentCallback);
        }
    }

    /**
     * Hide soft input.
     */
    public void hideSoftInput() {
        // editText must already be bound, or this call fails.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void setOnMessageSentCallback(Runnable messageSentCallback) {
        this.messageSentCallback = messageSentCallback;
    }

    public void updateEditTextMessageCallBack(OnMessageListener messageCallback) {
        this.messageCallback = messageCallback;
    }
}
