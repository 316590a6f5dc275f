/*
 * Feeds the mine tab's list from model.mItems, one row per SettingBlock. The main constructor
 * first tries the static cache for the menu model and the small QR bitmap, builds only what is
 * still null, and saves a newly drawn bitmap back. getView reuses or inflates a row for each item
 * type and binds it from the item, the account manager and the model-wide flags. Taps on the
 * account name and on the QR image call into the hosting activity, so the context must be a
 * ZzMainTabMineActivity.
 */
package com.taobao.kepler.zuanzhan.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.staticache.StaticCacheField;
import com.taobao.kepler.staticache.StaticCacheUtil;
import com.taobao.kepler.ui.model.SettingBlock;
import com.taobao.kepler.utils.QrCodeUtils;
import com.taobao.kepler.utils.StringUtils;
import com.taobao.kepler.zuanzhan.ResourceIds;
import com.taobao.kepler.zuanzhan.activity.ZzMainTabMineActivity;
import com.taobao.kepler.zuanzhan.ui.common.MineMenuConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * List adapter for the mine tab. Each SettingBlock's type picks a row layout, and the holder kept
 * in a view's tag must match that layout.
 */
public class ZzMineAdapter extends BaseAdapter{

    /**
     * Set by getView to the row whose item action is 7. With recycling it holds the last view
     * returned for such an item, which may no longer be on screen.
     */
    public View feedbackView;
    /**
     * Same as feedbackView, for items whose action is 2.
     */
    public View finaceView;
    private Context mContext;
    private LayoutInflater mInflater;
    @StaticCacheField(name = "model")
    public MineMenuConfig model;
    @StaticCacheField(name = "qr")
    private Bitmap bmpQR;
    /**
     * Reassigned on every bind of a type-0 row, so it points at the holder of the account row
     * bound most recently.
     */
    public AccountVH accountVH;

    public ZzMineAdapter(Context context){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        // Runs before the null checks, so a model or bitmap it fills is kept and only the fields
        // still empty are rebuilt below.
        StaticCacheUtil.restore(this);
        if(model == null){
            model = new MineMenuConfig();
        }
        if(bmpQR == null){
            loadQrBitmap();
        }
    }

    // Builds a fresh model without restoring the cached state or the QR bitmap.
    public ZzMineAdapter(Context context, boolean flag){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        model = new MineMenuConfig(flag);
    }


    @Override
    public int getCount() {
        // A null item list counts as empty. getItem, getItemViewType and getView index the list
        // directly, so they rely on positions below this count.
        return model.mItems != null ? model.mItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return model.mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, which is what lets getView cast a recycled view's
        // tag to the holder for that type.
        SettingBlock item = model.mItems.get(position);
        return item.type;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every type from getItemViewType to lie in 0..5. getView handles types 0,
        // 1, 2, 3 and 5, and a type of 6 or more would fall outside the recycled-view pools.
        return 6;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SettingBlock item = model.mItems.get(position);
        if (item.type == 1) {
            NormalVH normalVH;
            if (convertView == null) {
                convertView = mInflater.inflate(ResourceIds.layout.zz_cell_setting_normal, parent, false);
                normalVH = new NormalVH(convertView);
                convertView.setTag(normalVH);
            } else {
                // The cast holds because ListView only passes back a view recycled from a row of
                // the same type, and that row stored this holder in its tag.
                normalVH = (NormalVH) convertView.getTag();
            }
            commonConfig(item, normalVH);
        }else if (item.type == 3) {
            // Separator rows carry no holder and no data, so a recycled view is returned
            // unchanged.
            if (convertView == null) {
                convertView = mInflater.inflate(ResourceIds.layout.zz_cell_seperator, parent, false);
            }
        } else if (item.type == 0) {
            if (convertView == null) {
                convertView = mInflater.inflate(ResourceIds.layout.zz_cell_setting_account, parent, false);
                accountVH = new AccountVH(convertView);
                convertView.setTag(accountVH);
            } else {
                accountVH = (AccountVH) convertView.getTag();
            }

            // An empty avatar leaves the image view as it was, and the nick text is set only while
            // an account is active.
            String avatar = AccountManager.getInstance().getActiveAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(mContext)
                        .load(avatar).into(accountVH.avatar);
            }
            if (AccountManager.getInstance().getActiveAccount() != null) {
                accountVH.nick.setText(AccountManager.getInstance().getActiveNick());
            }
            //ToDo：减少重复设置
            Drawable right = ContextCompat.getDrawable(mContext,ResourceIds.drawable.indi_down);
            accountVH.nick.setCompoundDrawablesWithIntrinsicBounds(null, null, right,null);
            // The listener reads the container's first child as the nick TextView, so that child
            // order in the account layout must stay. It casts the context to the hosting activity
            // to switch accounts.
            accountVH.nickContainer.setOnClickListener(v -> {
                TextView nick = (TextView)((ViewGroup) v).getChildAt(0);
                ((ZzMainTabMineActivity) mContext).switchAccount(nick);
            });
        } else if (item.type == 5) {
            VersionVH verVH;
            if (convertView == null) {
                convertView = mInflater.inflate(ResourceIds.layout.zz_cell_setting_version, parent, false);
                verVH = new VersionVH(convertView);
                convertView.setTag(verVH);
            } else {
                verVH = (VersionVH) convertView.getTag();
            }
            verVH.title.setText(item.title);
            verVH.content.setText(item.content);
            // isSecEnd hides the divider on a section's last row. newTip follows the model-wide
            // hasNewVersion flag, so every version row shows the same state.
            if (item.isSecEnd) {
                verVH.divider.setVisibility(View.GONE);
            } else {
                verVH.divider.setVisibility(View.VISIBLE);
            }
            if (model.hasNewVersion) {
                verVH.newTip.setVisibility(View.VISIBLE);
            } else {
                verVH.newTip.setVisibility(View.GONE);
            }
        } else if (item.type == 2) {
            QrVH qrVH;
            if (convertView == null) {
                convertView = mInflater.inflate(ResourceIds.layout.zz_cell_setting_qr, parent, false);
                qrVH = new QrVH(convertView);
                convertView.setTag(qrVH);
            } else {
                qrVH = (QrVH) convertView.getTag();
            }
            // When no QR bitmap is held, the image view keeps whatever it already showed.
            if(bmpQR != null){
                qrVH.qr.setImageBitmap(bmpQR);
            }
            qrVH.qr.setOnClickListener(v -> {
                showQrDialog();
            });

            // For example, if the build_num resource is empty, this reads "version 2.6.0 (build
            // unknown)".
            qrVH.buildInfo.setText(String.format("version %s (build %s)","2.6.0",getBuildNum()));
        }

        // This runs after the type branches, so a row of any type whose item has one of these
        // actions is recorded.
        if(item.action == 7){
            feedbackView = convertView;
        }else if(item.action == 2){
            finaceView = convertView;
        }

        return convertView;
    }

    private String getBuildNum(){
        // Returns "unknown" when the build_num string resource is empty; otherwise the resource is
        // read a second time for the return value.
        return StringUtils.isEmpty(mContext.getString(ResourceIds.string.build_num)) ? "unknown":mContext.getString(ResourceIds.string.build_num);
    }

    private void loadQrBitmap(){
        // Draws the list QR at size 120 and then saves the adapter's cached fields, so a later
        // restore can pick up the bitmap instead of drawing it again.
        bmpQR = QrCodeUtils.generateQrCode(120,"https://download.appcdn.example/wireless/android/latest/600000@app_android.apk?&file=600000@app_android.apk");
        StaticCacheUtil.save(this);
    }

    private void showQrDialog(){
        // The larger share QR is drawn on an io thread and delivered on the main thread. There the
        // dialog is shown only for a bitmap that exists and has not been recycled.
        Observable.fromCallable(ZzMineAdapter::createShareQr)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(bitmap -> {
                      if (bitmap != null && !bitmap.isRecycled()) {
                          ((ZzMainTabMineActivity)mContext).mDialogHelper.alertShare(bitmap);
                      }
                  });
    }

    /**
     * Static and free of adapter state, so it can run off the main thread. It encodes the same
     * string as loadQrBitmap, drawn at size 200.
     */
    static Bitmap createShareQr() throws Exception {
        return QrCodeUtils.generateQrCode(200,"https://download.appcdn.example/wireless/android/latest/600000@app_android.apk?&file=600000@app_android.apk");
    }

    /**
     * Binds a plain row. Content, divider and icon visibility are set on both branches because
     * views are recycled. An empty title clears the text the reused view already had.
     */
    private void commonConfig(SettingBlock item, NormalVH normalVH){
        if (!TextUtils.isEmpty(item.title)) {
            normalVH.title.setText(item.title);
        } else {
            normalVH.title.setText("");
        }
        if (!TextUtils.isEmpty(item.content)) {
            normalVH.content.setVisibility(View.VISIBLE);
            normalVH.content.setText(item.content);
        } else {
            normalVH.content.setVisibility(View.GONE);
        }
        if (item.isSecEnd) {
            normalVH.divider.setVisibility(View.GONE);
        } else {
            normalVH.divider.setVisibility(View.VISIBLE);
        }
        // A null drawableId means the row has no icon. Otherwise the resource is set before the
        // view is made visible. The action icon is never touched here, so it keeps its layout
        // state.
        if (item.drawableId == null) {
            normalVH.img.setVisibility(View.GONE);
        } else {
            normalVH.img.setImageResource(item.drawableId);
            normalVH.img.setVisibility(View.VISIBLE);
        }
    }

    public static class NormalVH {
        @BindView(ResourceIds.IdRes.cell_setting_common_action)
        public ImageView action;
        @BindView(ResourceIds.IdRes.cell_setting_common_content)
        public TextView content;
        @BindView(ResourceIds.IdRes.cell_setting_common_divider)
        public View divider;
        @BindView(ResourceIds.IdRes.cell_setting_common_img)
        public ImageView img;
        @BindView(ResourceIds.IdRes.cell_setting_common_title)
        public TextView title;

        public NormalVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class AccountVH {
        @BindView(ResourceIds.IdRes.cell_setting_avatar)
        public ImageView avatar;
        @BindView(ResourceIds.IdRes.cell_setting_nick)
        public TextView nick;
        @BindView(ResourceIds.IdRes.cell_setting_nick_container)
        public RelativeLayout nickContainer;

        public AccountVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class VersionVH {
        @BindView(ResourceIds.IdRes.cell_setting_ver_title)
        public TextView title;
        @BindView(2131624430)
        public TextView content;
        @BindView(2131624429)
        public TextView newTip;
        @BindView(2131624431)
        public View divider;

        public VersionVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class QrVH{
        @BindView(ResourceIds.IdRes.cell_setting_qr)
        public ImageView qr;
        @BindView(ResourceIds.IdRes.setting_qr_build_info)
        public TextView buildInfo;

        public QrVH(View view){
            ButterKnife.bind(this, view);
        }
    }

}
