/*
 * Binds the live room overlay layout to typed fields. mapBindings walks the inflated tree once and
 * fills a 28-slot array, and the constructor casts each slot into its field, wrapping the two
 * ViewStubs in ViewStubProxy. The layout has no binding variables, so executeBindings only passes
 * a rebind on to whatever the chat and fav stubs inflated. mDirtyFlags, read and written under the
 * instance lock, records whether a rebind is pending. inflate and bind are the entry points that
 * create instances through DataBindingUtil.
 */
package com.taobao.kepler.taolive.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of taobao_live_layout.xml: the live room overlay (header, counts, chat and praise stubs, live and replay bars, input row).
 */
public class LiveBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * null: the layout includes no other binding layouts, so mapBindings has no includes to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which is
     * found without an id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, live_header goes to slot 1, so the constructor reads liveHeader from
        // bindings[1]; each index here must match its cast below.
        sViewsWithIds.put(com.taobao.kepler.R.id.live_header, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_header_image, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_name, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_num, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_status, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_location, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_avatar_enter_content, 7);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_avatar_enter, 8);
        sViewsWithIds.put(com.taobao.kepler.R.id.chat_stub_layout, 9);
        sViewsWithIds.put(com.taobao.kepler.R.id.chat_stub, 10);
        sViewsWithIds.put(com.taobao.kepler.R.id.fav_stub_layout, 11);
        sViewsWithIds.put(com.taobao.kepler.R.id.fav_stub, 12);
        sViewsWithIds.put(com.taobao.kepler.R.id.taolive_live_bar, 13);
        sViewsWithIds.put(com.taobao.kepler.R.id.send_msg, 14);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_share, 15);
        sViewsWithIds.put(com.taobao.kepler.R.id.send_star, 16);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_fav_count, 17);
        sViewsWithIds.put(com.taobao.kepler.R.id.reply_send_star, 18);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_pause, 19);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_position, 20);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_seekbar, 21);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_duration, 22);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_share2, 23);
        sViewsWithIds.put(com.taobao.kepler.R.id.reply_fav_count, 24);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_input, 25);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_edit, 26);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_send, 27);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout liveHeader;
    @NonNull
    public final android.widget.ImageView liveHeaderImage;
    @NonNull
    public final android.widget.TextView liveName;
    @NonNull
    public final android.widget.TextView liveNum;
    @NonNull
    public final android.widget.TextView liveStatus;
    @NonNull
    public final android.widget.TextView liveLocation;
    @NonNull
    public final android.widget.LinearLayout liveAvatarEnterContent;
    @NonNull
    public final android.widget.TextView liveAvatarEnter;
    @NonNull
    public final android.widget.FrameLayout chatStubLayout;
    /**
     * Wraps a ViewStub: the chat view exists only after the stub is inflated, and getBinding stays
     * null until then.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy chatStub;
    @NonNull
    public final android.widget.FrameLayout favStubLayout;
    @NonNull
    public final androidx.databinding.ViewStubProxy favStub;
    @NonNull
    public final android.widget.LinearLayout taoliveLiveBar;
    @NonNull
    public final android.widget.TextView sendMsg;
    @NonNull
    public final android.widget.ImageView liveShare;
    @NonNull
    public final android.widget.ImageView sendStar;
    @NonNull
    public final android.widget.TextView liveFavCount;
    @NonNull
    public final android.widget.LinearLayout replySendStar;
    @NonNull
    public final android.widget.ImageView livePause;
    @NonNull
    public final android.widget.TextView livePosition;
    @NonNull
    public final android.widget.SeekBar liveSeekbar;
    @NonNull
    public final android.widget.TextView liveDuration;
    @NonNull
    public final android.widget.ImageView liveShare2;
    @NonNull
    public final android.widget.TextView replyFavCount;
    @NonNull
    public final android.widget.LinearLayout liveInput;
    @NonNull
    public final android.widget.EditText liveEdit;
    @NonNull
    public final android.widget.TextView liveSend;
    /**
     * The root FrameLayout, held only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LiveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 28 is the largest slot index, 27, plus one for the root; adding a new id to
        // sViewsWithIds means raising this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.liveHeader = (android.widget.LinearLayout) bindings[1];
        this.liveHeaderImage = (android.widget.ImageView) bindings[2];
        this.liveName = (android.widget.TextView) bindings[3];
        this.liveNum = (android.widget.TextView) bindings[4];
        this.liveStatus = (android.widget.TextView) bindings[5];
        this.liveLocation = (android.widget.TextView) bindings[6];
        this.liveAvatarEnterContent = (android.widget.LinearLayout) bindings[7];
        this.liveAvatarEnter = (android.widget.TextView) bindings[8];
        this.chatStubLayout = (android.widget.FrameLayout) bindings[9];
        this.chatStub = new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10]);
        // Lets the proxy attach the stub's binding to this one when the stub inflates, so
        // executeBindings can reach it.
        this.chatStub.setContainingBinding(this);
        this.favStubLayout = (android.widget.FrameLayout) bindings[11];
        this.favStub = new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12]);
        this.favStub.setContainingBinding(this);
        this.taoliveLiveBar = (android.widget.LinearLayout) bindings[13];
        this.sendMsg = (android.widget.TextView) bindings[14];
        this.liveShare = (android.widget.ImageView) bindings[15];
        this.sendStar = (android.widget.ImageView) bindings[16];
        this.liveFavCount = (android.widget.TextView) bindings[17];
        this.replySendStar = (android.widget.LinearLayout) bindings[18];
        this.livePause = (android.widget.ImageView) bindings[19];
        this.livePosition = (android.widget.TextView) bindings[20];
        this.liveSeekbar = (android.widget.SeekBar) bindings[21];
        this.liveDuration = (android.widget.TextView) bindings[22];
        this.liveShare2 = (android.widget.ImageView) bindings[23];
        this.replyFavCount = (android.widget.TextView) bindings[24];
        this.liveInput = (android.widget.LinearLayout) bindings[25];
        this.liveEdit = (android.widget.EditText) bindings[26];
        this.liveSend = (android.widget.TextView) bindings[27];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's plain view tag once the fields are filled; the binding itself is stored
        // by setRootTag on the next line.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings, so the stubs' bindings
        // are run once after creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending; bit 0 is the only flag, since
                // there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flag, and true again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Nothing observable is bound, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the stubs are rebound, so an invalidateAll that arrives during
        // that work leaves a fresh pending rebind instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each stub is rebound on its own; if only one has been inflated, only that one runs.
        if (chatStub.getBinding() != null) {
            executeBindingsOn(chatStub.getBinding());
        }
        if (favStub.getBinding() != null) {
            executeBindingsOn(favStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates taobao_live_layout through DataBindingUtil, which builds this class; attachToRoot
     * has LayoutInflater's meaning.
     */
    @NonNull
    public static LiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.<LiveBinding>inflate(inflater, com.taobao.kepler.R.layout.taobao_live_layout, root, attachToRoot);
    }

    /**
     * For a view already inflated from taobao_live_layout; the view must come from that layout for
     * the binding to match.
     */
    @NonNull
    public static LiveBinding bind(@NonNull View view) {
        return androidx.databinding.DataBindingUtil.<LiveBinding>bind(view);
    }
}
