/*
 * Wires PlayerHalfContentWrap to its inflated layout. The constructor finds each required view by
 * id and stores it in the matching field of the target. It also attaches debounced click listeners
 * to the play and full-screen views, and both forward to the target's onClick. unbind reverses
 * this by clearing the fields and listeners, and it may run only once.
 */
package com.taobao.kepler.video.player.viewwrap;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class PlayerHalfContentWrap_ViewBinding<T extends PlayerHalfContentWrap> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can detach the click listeners added to these two views.
     */
    private View enterFullView;
    private View playView;

    /**
     * Each lookup fails with an error naming the field if the id is absent from source, and the
     * typed lookups also fail when the view has another class. A layout mismatch therefore
     * surfaces here rather than as a later null.
     */
    @UiThread
    public PlayerHalfContentWrap_ViewBinding(final T target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.player_half_content_main, "field 'content'", FrameLayout.class);
        target.toolbar  = Utils.findRequiredView(source,R.id.player_half_toolbar, "field 'toolbar'");
        // One lookup serves both the play field and its click handler, which is why its
        // description names both.
        playView = Utils.findRequiredView(source, R.id.player_play, "field 'play' and method 'onClick'");
        target.play = Utils.castView(playView, R.id.player_play, "field 'play'", ImageView.class);
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a quick double tap does not toggle play twice.
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                Exist.b(Exist.a() ? 1 : 0);
                target.onClick(clicked);
            }
        });
        target.pos = Utils.findRequiredViewAsType(source, R.id.player_pos, "field 'pos'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'seekBar'", SeekBar.class);
        target.dur = Utils.findRequiredViewAsType(source, R.id.player_dur, "field 'dur'", TextView.class);
        enterFullView = Utils.findRequiredView(source, R.id.player_enter_full, "field 'enterFull' and method 'onClick'");
        target.enterFull = enterFullView;
        enterFullView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                Exist.b(Exist.a() ? 1 : 0);
                target.onClick(clicked);
            }
        });
        target.errorView = Utils.findRequiredViewAsType(source,R.id.player_error_tv,"field 'errorView'", ViewGroup.class);
        target.progressBar = Utils.findRequiredViewAsType(source,R.id.player_progress,"field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Exist.b(Exist.a() ? 1 : 0);
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.content = null;
        target.toolbar = null;
        target.play = null;
        target.pos = null;
        target.seekBar = null;
        target.dur = null;
        target.enterFull = null;
        target.errorView = null;
        target.progressBar = null;

        // Removing the listeners stops them from calling onClick on a target whose view fields are
        // now null.
        playView.setOnClickListener(null);
        playView = null;
        enterFullView.setOnClickListener(null);
        enterFullView = null;

        this.target = null;
    }
}
