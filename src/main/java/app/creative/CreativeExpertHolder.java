/*
 * Renders a clickable card that cycles through prompt sentences with a typing effect on the main
 * thread. create inflates the layout, sets the click action and the animated icon, and must run
 * before viewDrawing. viewDrawing restarts the typing from the first sentence of a new list. One
 * main-looper Handler drives the typing, and sentenceIndex and charIndex carry the position from
 * one post to the next.
 */
package app.creative;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.CreativeExpertItemBinding;
import com.taobao.kepler2.ui.main.HomeActivity;

import java.io.IOException;
import java.util.List;

import account.AccountManager;
import app.report.ui.ViewRenderer;

public class CreativeExpertHolder implements ViewRenderer<List<String>,CreativeExpertHolder> {
    private CreativeExpertItemBinding binding;
    private Handler handler;
    private List<String> prompts;
    /**
     * Position in prompts and in the current sentence. Both reset for each new list and wrap to 0
     * after the last sentence.
     */
    private int sentenceIndex = 0;
    private int charIndex = 0;
    private Runnable typingTask;

    @Override
    public CreativeExpertHolder viewDrawing(List<String> creativePrompt) {
        // A null or empty list is ignored, and any typing in progress continues with the old
        // prompts. Otherwise pending posts are cleared before typing restarts.
        if (creativePrompt != null && !creativePrompt.isEmpty()) {
            prompts = creativePrompt;
            sentenceIndex = 0;
            charIndex = 0;
            cancelTyping();
            startTyping();
        }
        return this;
    }

    @Override
    public ViewRenderer create(Context context){
        // binding and handler are set here and used by every later call, so create must come
        // first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.creative_expert_item,null,false);
        handler = new Handler(Looper.getMainLooper());
        binding.llRoot.setOnClickListener(v -> {
            // A logged-out tap starts login instead. A logged-in tap switches screens only when
            // the context is a HomeActivity.
            if(!AccountManager.isLogin()){
                AccountManager.login();
            }else{
                if(context instanceof HomeActivity){
                    ((HomeActivity)context).switchToCreativeExpertAndLoadUrl("https://assistant.example/mobile/agent?input=true");
                }
            }
        });
        // Animated decoding needs API 28. On older versions, or when the drawable is not animated,
        // the icon is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                ImageDecoder.Source source = ImageDecoder.createSource(context.getResources(), R.drawable.ic_home_top_icon);
                Drawable drawable = ImageDecoder.decodeDrawable(source);
                if (drawable instanceof AnimatedImageDrawable) {
                    binding.ivExpertIcon.setImageDrawable(drawable);
                    ((AnimatedImageDrawable) drawable).start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    private void startTyping() {
        if (prompts == null || prompts.isEmpty()) return;

        // Each run shows one more character and reposts itself after 100 ms. At a sentence's end
        // it waits 2000 ms, clears the text and reposts. For example, "ab" shows "a", then "ab"
        // 100 ms later, and clears about 2 s after that; an empty sentence goes straight to the
        // wait.
        typingTask = new Runnable() {
            @Override
            public void run() {
                // After the last sentence, wraps back to the first with the text cleared.
                if (sentenceIndex >= prompts.size()) {
                    sentenceIndex = 0;
                    charIndex = 0;
                    binding.tvCreativePrompt.setText("");
                }

                String currentSentence = prompts.get(sentenceIndex);

                if (charIndex < currentSentence.length()) {
                    String displayText = currentSentence.substring(0, charIndex + 1);
                    binding.tvCreativePrompt.setText(displayText);
                    charIndex++;
                    handler.postDelayed(this, 100);
                } else {
                    sentenceIndex++;
                    charIndex = 0;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvCreativePrompt.setText("");
                            handler.post(typingTask);
                        }
                    }, 2000);
                }
            }
        };

        handler.post(typingTask);
    }

    private void cancelTyping() {
        if (handler != null && typingTask != null) {
            // Removes every callback and message on this handler, not only typingTask, and does
            // nothing before typing has started once.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public View getView(){
        return binding.getRoot();
    }

    /**
     * Clears pending posts whether or not typing ever started; otherwise the typing loop keeps
     * reposting itself.
     */
    public void onDestroy() {
        cancelTyping();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
