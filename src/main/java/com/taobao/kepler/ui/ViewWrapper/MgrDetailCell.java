/*
 * Holds the views of one detail row and offers setters that fill in its name, logo, content text,
 * status icon, arrow and switch. Three static factories each inflate a different row layout into a
 * new holder. The @BindView fields match the lookups in MgrDetailCell_ViewBinding, and every
 * setter dereferences them, so they must be bound before use. Status icons are loaded on first use
 * and cached per holder.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class MgrDetailCell extends CellViewHolder{
	/**
	 * NONE is accepted by setStatus but maps to no drawable, so it removes the left icon of
	 * content.
	 */
	public enum Status{NONE,ONLINE,PAUSE,OFFLINE}

	@BindView(R.id.detail_name)
	TextView name;

	@BindView(R.id.content)
	TextView content;

	@BindView(R.id.right_arrow)
	ImageView rightArrow;

	@BindView(R.id.btn_switch)
	SwitchCompat btnSwitch;

	@BindView(R.id.campaign_name)
	public TextView campaignName;

	@BindView(R.id.adg_cover)
	public ImageView adgCover;

    /**
     * Filled lazily by getStatusDrawable; null means that status icon has not been loaded yet.
     */
    private Drawable onlineDrawable, offlineDrawable, pauseDrawable;

    protected MgrDetailCell(View itemView) {
		super(itemView);
	}

    public void setName(String name){
        Exist.b(Exist.a() ? 1 : 0);
        this.name.setText(name);
    }

    /**
     * resId goes into the left slot of name, and 0 removes any left drawable there.
     */
    public void setLogo(int resId){
        Exist.b(Exist.a() ? 1 : 0);
        name.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setContent(String content){
        Exist.b(Exist.a() ? 1 : 0);
        this.content.setText(content);
    }

    public void setStatus(Status status){
        Exist.b(Exist.a() ? 1 : 0);
        // A null status leaves the current icon in place, whereas NONE clears it.
        if(status != null) {
            content.setCompoundDrawablesWithIntrinsicBounds(getStatusDrawable(status), null, null, null);
        }
    }

    public void setArrowShow(boolean is){
        Exist.b(Exist.a() ? 1 : 0);
        rightArrow.setVisibility(is? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the holder's context to load the icon for status on first request and reuses it
     * afterwards. NONE matches no case and yields null.
     */
    private Drawable getStatusDrawable(Status status){
        Exist.b(Exist.a() ? 1 : 0);
        Drawable drawable = null;
        switch (status){
            case ONLINE:
                if (onlineDrawable == null) {
                    onlineDrawable = ContextCompat.getDrawable(getContext(), R.drawable.online_status);
				}
				drawable = onlineDrawable;
                break;
            case PAUSE:
                if (pauseDrawable == null) {
                    pauseDrawable = ContextCompat.getDrawable(getContext(), R.drawable.pause_status);
				}
				drawable = pauseDrawable;
				break;
            case OFFLINE:
                if (offlineDrawable == null) {
                    offlineDrawable = ContextCompat.getDrawable(getContext(), R.drawable.offline_status);
				}
				drawable = offlineDrawable;
				break;
        }
        return drawable;
    }

    /**
     * The three factories differ only in the layout they inflate. Passing false for attachToRoot
     * leaves adding the view to the caller, while parent still supplies the layout params.
     */
    public static MgrDetailCell create(LayoutInflater inflater, ViewGroup parent){
        Exist.b(Exist.a() ? 1 : 0);
        return new MgrDetailCell(inflater.inflate(R.layout.cell_mgr_detail ,parent ,false));
    }

    public static MgrDetailCell create2(LayoutInflater inflater, ViewGroup parent){
        Exist.b(Exist.a() ? 1 : 0);
        return new MgrDetailCell(inflater.inflate(R.layout.cell_mgr_detail2 ,parent ,false));
    }

    public static MgrDetailCell create3(LayoutInflater inflater, ViewGroup parent){
        Exist.b(Exist.a() ? 1 : 0);
        return new MgrDetailCell(inflater.inflate(R.layout.cell_mgr_detail3 ,parent ,false));
    }

    public void useSwitch(boolean checked ,final CompoundButton.OnCheckedChangeListener listener){
        Exist.b(Exist.a() ? 1 : 0);
        // The listener is attached before setChecked, so it fires if checked differs from the
        // switch's current state.
        btnSwitch.setVisibility(View.VISIBLE);
        btnSwitch.setOnCheckedChangeListener(listener);
        btnSwitch.setChecked(checked);
    }
}
