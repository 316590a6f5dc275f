/*
 * Backs a ListView of settings-style rows whose layout is chosen per item by SettingItem.type,
 * filled from a shared MineModel, the active account and a cached QR bitmap. Each getView branch
 * inflates one layout, keeps a holder in the view tag and rebinds it, so rows recycled by the list
 * are refilled rather than rebuilt. The QR bitmaps and the account balance are made off the UI
 * thread or over the network, written back into bmpQR or the model, and persisted with
 * StaticCacheManager. Rows show those values on their next bind. Clicks and scroll progress reach
 * callers only through OnItemClickListener and OnSyncToolbarListener once those are set.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import app.prefs.AppPreferences;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetAccountRequest;
import com.taobao.kepler.network.response.GetAccountResponse;
import com.taobao.kepler.network.response.GetAccountResponseData;
import com.taobao.kepler.staticache.StaticCacheField;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.ui.activity.MainTabMineActivity;
import com.taobao.kepler.ui.model.MineModel;
import com.taobao.kepler.ui.model.SettingItem;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import qrcode.QrCode;
import qrcode.QrCodeInput;
import qrwriter.QrCodeWriter;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class MineAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * Default content encoded into both QR bitmaps; it is copied into model.qrUrl whenever a
     * constructor creates a new model.
     */
    private static final String SHARE_URL = "https://download.example/wireless/android/latest/600000@app_android.apk?&file=600000@app_android.apk";
    private static final String TAG = MineAdapter.class.getSimpleName();

    /**
     * Registered with StaticCacheManager under the name model; the first constructor restores it,
     * and the balance callback saves it again after an update.
     */
    @StaticCacheField(name = "model")
    public MineModel model;

    /**
     * Small QR image for the QR row; it stays null until loadSmallQrImg stores a result or a
     * cached copy is restored, and while null the row leaves its image view untouched.
     */
    @StaticCacheField(name = "qr")
    Bitmap bmpQR;

    private Context mContext;
    private LayoutInflater mInflater;

    private String mPageName;
    OnItemClickListener onItemClickListener;
    OnSyncToolbarListener onSyncToolbarListener;
    /**
     * Holder of the account row bound most recently; every account-row bind in getView replaces
     * it.
     */
    public AccountVH accountVH;

    public MineAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);

        // Restore runs before the null checks, so only what it does not supply is rebuilt: a
        // missing model gets a new MineModel with the default QR content, and a missing bitmap
        // starts an async generation.
        StaticCacheManager.restore(this);

        if (model == null) {
            model = new MineModel();
            model.qrUrl = SHARE_URL;
        }

        if (bmpQR == null){
            loadSmallQrImg();
        }
    }

    /**
     * Builds a fresh model with the given flag and never touches the cache or calls
     * loadSmallQrImg, so bmpQR stays null here and the QR row keeps whatever its layout shows.
     */
    public MineAdapter(Context context, boolean mEnableSmartCloudEntrance) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);

        model = new MineModel(mEnableSmartCloudEntrance);
        model.qrUrl = SHARE_URL;
    }


    public void setPageName(String pageName){
        this.mPageName = pageName;
    }

    @Override
    public int getCount() {
        // A null item list counts as empty; getItem, getItemViewType and getView assume a non-null
        // list and a position inside it.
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
        SettingItem settingItem = model.mItems.get(position);
        // The item type is used directly as the view type, so every type must fall in 0 to 5 to
        // fit getViewTypeCount.
        return settingItem.type;
    }

    @Override
    public int getViewTypeCount() {
        // Six covers the types 0 to 5 handled in getView; adding a row type means raising this
        // count.
        return 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch either inflates its layout and stores a new holder in the tag, or reuses the
        // tag of a recycled view; the cast relies on the list recycling a view only into a
        // position with the same view type.
        SettingItem settingItem = model.mItems.get(position);

        // normal setting row
        if (settingItem.type == 1) {

            NormalVH holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.cell_setting_normal, parent, false);
                holder = new NormalVH(convertView);
                convertView.setTag(holder);
            } else {
                holder = (NormalVH) convertView.getTag();
            }

            // Both colors are set explicitly, so a recycled row never keeps the color of the item
            // it showed before.
            if(settingItem.action == 1){

                holder.content.setTextColor(mContext.getResources().getColor(R.color.text_primary));

            }else{

                holder.content.setTextColor(mContext.getResources().getColor(R.color.text_gray));

            }

            // learn entry shows a red dot when flagged in preferences
            if (settingItem.action == 20 && AppPreferences.getLearnShowRedDot()){
                holder.reddot.setVisibility(View.VISIBLE);
            } else {
                holder.reddot.setVisibility(View.GONE);
            }

            // invite entry shows its tip when the item tag is a true flag
            if (settingItem.action == 22 && settingItem.tag != null
                    && settingItem.tag instanceof Integer && ValueParser.toBool((Integer) settingItem.tag)) {
                holder.inviteTip.setVisibility(View.VISIBLE);
            } else {
                holder.inviteTip.setVisibility(View.GONE);
            }

            // An empty title leaves the title view as it was, while the tip, red dot, invite tip
            // and divider are set in every case.
            if (!TextUtils.isEmpty(settingItem.title)) {
                holder.title.setText(settingItem.title);
            }

            if (!TextUtils.isEmpty(settingItem.tip)) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(settingItem.tip);
            } else {
                holder.content.setVisibility(View.GONE);
            }

            if (settingItem.isSecEnd) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else if (settingItem.type == 3) {
            // separator row

            if (convertView == null) {
                // Separator rows have no holder and no data; a recycled view is returned as it is.
                convertView = mInflater.inflate(R.layout.cell_seperator, parent, false);
            }
        } else if (settingItem.type == 0) {
            // account row

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.cell_setting_account, parent, false);
                accountVH = new AccountVH(convertView);
                convertView.setTag(accountVH);
            } else {
                accountVH = (AccountVH) convertView.getTag();
            }

            final String avatarUrl = AccountManager.getInstance().getActiveAvatar();
            // The avatar loads only for a non-empty URL; otherwise the image view keeps its
            // previous content.
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide.with(mContext).load(avatarUrl).into(accountVH.avatar);
            }
            accountVH.nick.setText(AccountManager.getInstance().getActiveNick());
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.indi_down);
            accountVH.nick.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            // A new click listener is created on each bind and replaces the previous one on the
            // container.
            accountVH.nickContainer.setOnClickListener(MineItemClickListener.create(this));
        } else if (settingItem.type == 2) {
            // QR code row

            QrVH holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.cell_setting_qr, parent, false);
                holder = new QrVH(convertView);
                convertView.setTag(holder);
            } else {
                holder = (QrVH) convertView.getTag();
            }

            // The bitmap appears only on a bind after loadSmallQrImg has stored it, because
            // setQrBitmap does not refresh the list.
            if(bmpQR != null){
                holder.qr.setImageBitmap(bmpQR);
            }

            holder.qr.setOnClickListener(MineActionClickListener.create(this));
            // With the build_number string set to 42, this shows "version 1.5.0 (build 42)".
            holder.buildInfo.setText(String.format("version %s (build %s)", "1.5.0", mContext.getString(R.string.build_number)));
        } else if (settingItem.type == 4) {
            // balance row

            ChargeVH holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.cell_setting_charge, parent, false);
                holder = new ChargeVH(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChargeVH) convertView.getTag();
            }

            // Shows the balance last stored by GetRemainListener or restored with the model; the
            // text changes on screen only when the row is bound again.
            holder.remain.setText(model.remain);

        } else if (settingItem.type == 5) {
            // version row
            VersionVH holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.cell_setting_version, parent, false);
                holder = new VersionVH(convertView);
                convertView.setTag(holder);
            } else {
                holder = (VersionVH) convertView.getTag();
            }
            holder.title.setText(settingItem.title);
            holder.content.setText(settingItem.tip);

            if(settingItem.isSecEnd) {
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }

            // newTip follows the model flag rather than the item, so every version row shows the
            // same state.
            if(model.hasNewVersion) {
                holder.newTip.setVisibility(View.VISIBLE);
            }else{
                holder.newTip.setVisibility(View.GONE);
            }
        }

        // For a type outside 0 to 5 no branch runs, and the incoming convertView, possibly null,
        // is returned.
        return convertView;
    }

    /**
     * Does nothing, tracking included, when no item listener is set. The clicked view must be a
     * ViewGroup whose first child is a TextView; that child is passed to onSwitchAccount.
     */
    void handleSwitchAccountClick(View v) {
        if(onItemClickListener!=null) {
            KeplerUtWidget.utWidget(MainTabMineActivity.class, "Switch_Account");
            TextView textView = (TextView) ((ViewGroup) v).getChildAt(0);
            onItemClickListener.onSwitchAccount(textView);
        }
    }

    void handleQrClick(View v) {
        showQrDialog();
    }

    /**
     * width is in dp and is converted to pixels for the encoder. The method returns null when
     * isLegal rejects the input or encoding throws; the exception is only logged, so callers must
     * handle a null bitmap.
     */
    private Bitmap generateQrCode(int width, String url){
        try{
            QrCode qrCodeContent = new QrCodeInput(DensityUtils.dp2px(width, mContext), url);
            if(qrCodeContent.isLegal()){
                return QrCodeWriter.encodeMa2(qrCodeContent);
            }
        }catch (Exception e){
            Log.e(TAG, "generate qr code error: " + e.getMessage());
        }

        return null;
    }

    /**
     * Encodes the 120 dp QR on a background thread. onPostExecute then assigns it on the UI thread
     * and saves the static cache; a null result is stored and saved as well.
     */
    private void loadSmallQrImg(){
        AsyncTask<Void, Void, Bitmap> asyncTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return loadQrBitmap();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                setQrBitmap(bitmap);
            }

            protected Bitmap loadQrBitmap(){
                return generateQrCode(120, model.qrUrl);
            }

            protected void setQrBitmap(Bitmap bitmap){
                bmpQR = bitmap;
                StaticCacheManager.save(MineAdapter.this);
            }
        };

        asyncTask.execute();
    }

    /**
     * Unlike the small QR, the 200 dp bitmap is neither kept nor cached, so each click encodes it
     * again. A failed encode reaches showDialog as null, and with no listener set the result is
     * dropped.
     */
    private void showQrDialog() {
        AsyncTask<Void, Void, Bitmap> asyncTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return buildQrBitmap();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                showQrBitmap(bitmap);
            }

            protected Bitmap buildQrBitmap() {
                return generateQrCode(200, model.qrUrl);
            }

            protected void showQrBitmap(Bitmap bitmap) {

                if (onItemClickListener != null) {
                    onItemClickListener.showDialog(bitmap);
                }
            }
        };

        asyncTask.execute();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no children nothing is reported, so the toolbar keeps its last value.
        if (view.getChildCount() > 0) {
            View firstTopView = view.getChildAt(0);
            Object tag = firstTopView.getTag();
            // Only the account row is recognised, by its tag; any other row at the top means the
            // header has scrolled away, and 1.0 is reported.
            if (tag != null && tag instanceof AccountVH) {
                int top = firstTopView.getTop();
                int height = firstTopView.getHeight();

                if (onSyncToolbarListener != null) {
                    // top goes negative as the row scrolls up. With top -60 and height 240 the
                    // listener gets 0.25, and the value reaches 1 when the row has fully left the
                    // top.
                    float percent = (float)Math.abs(top) / (float)height;
                    onSyncToolbarListener.onSyncToolbar(percent);
                }
            } else {
                if (onSyncToolbarListener != null) {
                    onSyncToolbarListener.onSyncToolbar(1.0f);
                }
            }
        }
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinding class, which throws if
     * any listed id is missing from cell_setting_normal.
     */
    public class NormalVH {

        @BindView(R.id.cell_setting_common_title)
        public TextView title;

        @BindView(R.id.cell_setting_common_content)
        public TextView content;

        @BindView(R.id.cell_setting_common_action)
        public ImageView action;

        @BindView(R.id.cell_setting_common_divider)
        public View divider;

        @BindView(R.id.invite_item_tip)
        public View inviteTip;

        @BindView(R.id.learn_red_dot)
        public View reddot;

        public NormalVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class VersionVH {

        @BindView(R.id.cell_setting_ver_title)
        public TextView title;

        @BindView(R.id.cell_setting_ver_content)
        public TextView content;

        @BindView(R.id.cell_setting_ver_new)
        public TextView newTip;

        @BindView(R.id.cell_setting_ver_divider)
        public View divider;

        public VersionVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bound to the account row; the adapter's accountVH field points at the most recently bound
     * instance.
     */
    public class AccountVH {
        @BindView(R.id.cell_setting_nick_container)
        public RelativeLayout nickContainer;

        @BindView(R.id.cell_setting_nick)
        public TextView nick;

        @BindView(R.id.cell_setting_avatar)
        public ImageView avatar;

        public AccountVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the QR image, whose click shows the larger QR dialog, and the version and build text.
     */
    public class QrVH {
        @BindView(R.id.cell_setting_qr)
        public ImageView qr;

        @BindView(R.id.setting_qr_build_info)
        public TextView buildInfo;

        public QrVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only remain is bound from the layout.
     */
    public class ChargeVH {

        @BindView(R.id.cell_setting_charge_remain)
        public TextView remain;

        public View itemView;

        public ChargeVH(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSyncToolbarListener(OnSyncToolbarListener onSyncToolbarListener) {
        this.onSyncToolbarListener = onSyncToolbarListener;
    }

    /**
     * Outward callbacks: switching account from the nickname view, the new balance text, and a
     * generated QR bitmap that may be null.
     */
    public interface OnItemClickListener {
        void onSwitchAccount(View nameView);

        void updateRemain(String remain);

        void charge();

        void showDialog(Bitmap bitmap);
    }

    /**
     * alpha receives the ratio computed in onScroll: 0 while the account row is fully visible, up
     * to 1 once it has gone.
     */
    public interface OnSyncToolbarListener {
        void onSyncToolbar(float alpha);
    }
    
    /**
     * Request currently in flight, if any; it is kept so the next refresh can cancel it.
     */
    private KPRemoteBusiness getRemainTask;

    public void refreshRemain() {
        // A previous request that is not yet canceled is canceled before the new one replaces it,
        // so at most one request started here stays uncanceled.
        if (getRemainTask != null && !getRemainTask.isTaskCanceled()) {
            getRemainTask.cancelRequest();
        }
        getRemainTask = KPRemoteBusiness.build(new GetAccountRequest())
                .registeListener(new GetRemainListener());
        getRemainTask.startRequest();

    }
    
    /**
     * Handles the balance response. System and business errors are ignored, which leaves
     * model.remain and the shown balance unchanged.
     */
    private class GetRemainListener implements IRemoteBaseListener {

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // The raw response bytes are parsed into GetAccountResponse here; the baseOutDo
            // argument is not used.
            BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetAccountResponse.class);
            Object respData = response.getData();
            // Only data of type GetAccountResponseData updates anything: the formatted balance
            // goes into the model, to the item listener if one is set, and into the static cache.
            if (respData instanceof GetAccountResponseData) {
                GetAccountResponseData responseData = (GetAccountResponseData) respData;
                model.remain = responseData.blanceFormat;
                if(onItemClickListener!=null) {
                    onItemClickListener.updateRemain(responseData.blanceFormat);
                }
                StaticCacheManager.save(MineAdapter.this);
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {

        }
    }

}
