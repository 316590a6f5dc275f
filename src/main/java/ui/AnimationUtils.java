package ui;

import android.view.View;

/**
 * Slides a bar in or out along y: coming in, it moves from the given offset back to its place;
 * going out, it moves from its place to the given offset.
 */
public class AnimationUtils {

    public static void comeAnim(View view, float offsetY, boolean come) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (come) {
            view.setTranslationY(offsetY);
            view.animate().translationY(0).start();
        } else {
            view.setTranslationY(0);
            view.animate().translationY(offsetY).start();
        }
    }
}
