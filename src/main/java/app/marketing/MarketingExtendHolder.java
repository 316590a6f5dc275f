/*
 * Builds and fills the marketing section of the home screen. create inflates a titled root layout
 * and nests the extend view inside it. viewDrawing then splits the incoming beans into an applet
 * list and a tool list and binds both. Depending on GlobalsV2.isIsMovedOneBp, the applets show
 * either as one image card built from the first applet or as a horizontal list, while bindTools
 * runs on every call. appletList and toolList are fields shared by bindBeans and the bind methods,
 * so create must run before viewDrawing. A list from an earlier call stays in place if a later
 * call lacks that type.
 */
package app.marketing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.HomeItemRootBinding;
import com.taobao.kepler.databinding.MarketingExtendViewBinding;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.util.NavigationUtil;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.framework.image.ShapeMode;
import com.taobao.kepler2.ui.main.home.view.marketing.extend.MarketingAppletsAdapter;
import com.taobao.kepler2.ui.main.home.view.marketing.extend.MarketingAppletsAndToolBean;
import com.taobao.kepler2.ui.main.home.view.marketing.extend.MarketingExtendBean;
import com.taobao.kepler2.ui.main.home.view.marketing.extend.MarketingToolAdapter;

import app.image.request.ImageLoader2;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.report.ui.ViewRenderer;
import account.AccountManager;
import com.taobao.kepler2.GlobalsV2;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class MarketingExtendHolder implements ViewRenderer<List<MarketingExtendBean>, MarketingExtendHolder> {

    public HomeItemRootBinding itemBinding;
    public MarketingExtendViewBinding extendBinding;

    public List<MarketingAppletsAndToolBean> appletList;
    public List<MarketingAppletsAndToolBean> toolList;

    public Context context;

    /**
     * Returns an empty string for null, empty or failed input. Otherwise it URL-encodes the text
     * as UTF-8; for example, a space becomes "+".
     */
    public static String toURLEncoded(String stringToEncode) {
        String ret = "";

        if( (stringToEncode==null)||(stringToEncode.equals("") ) ) {
            return ret;
        }

        try {
            ret = URLEncoder.encode(new String(stringToEncode.getBytes(), StandardCharsets.UTF_8), "UTF-8");
        } catch (Exception e) {
            LogUtils2.e(e+"  -- > " + stringToEncode );
            ret = "";
        }
        return ret;
    }

    @Override
    public ViewRenderer create(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent. The root is returned by getView for the caller to place.
        itemBinding = DataBindingUtil.bind(inflater.inflate(R.layout.home_item_root, null));
        itemBinding.titleView.setTitle("营销推广");
        extendBinding = DataBindingUtil.bind(inflater.inflate(R.layout.marketing_extend_view, null));
        ((LinearLayout) itemBinding.getRoot()).addView(extendBinding.getRoot());

        return this;
    }

    @Override
    public MarketingExtendHolder viewDrawing(List<MarketingExtendBean> marketingExtendBeans) {
        // The beans are split first because both branches below, and bindTools, read appletList
        // and toolList.
        bindBeans(marketingExtendBeans);
        if(GlobalsV2.isIsMovedOneBp() == true ) {
            extendBinding.rvApplets.setVisibility(View.GONE);
            extendBinding.layoutCardOnebp.cardOnebp.setVisibility(View.VISIBLE);
            bindCardOneBp();
        } else {
            extendBinding.rvApplets.setVisibility(View.VISIBLE);
            extendBinding.layoutCardOnebp.cardOnebp.setVisibility(View.GONE);
            bindApplets();

        }
        bindTools();
        return this;
    }

    @Override
    public View getView() {
        return itemBinding.getRoot();
    }

    public final void bindBeans( List<MarketingExtendBean> marketingExtendBeans ) {

        // Null or empty input returns early and leaves any lists from a previous call untouched.
        if( marketingExtendBeans == null || marketingExtendBeans.size() <= 0 ) {
            return;
        }

        for(int i=0; i<marketingExtendBeans.size(); i++) {
            MarketingExtendBean bean = marketingExtendBeans.get(i);
            // Types other than "miniapp" and "tool" are ignored. If a type appears more than once,
            // the last bean of that type wins.
            switch (bean.type) {
                case "miniapp":
                    appletList = bean.appEntryList;
                    break;
                case "tool":
                    toolList = bean.appEntryList;
                    break;
            }
        }
    }

    public final void bindCardOneBp() {

        // Only the first applet is shown in card mode. With no applets, or a null first entry, the
        // card is left as it was.
        if( appletList == null || appletList.size() <= 0 ) {
            return;
        }

        MarketingAppletsAndToolBean card = appletList.get(0);
        if(card == null ) {
            return;
        }

        extendBinding.layoutCardOnebp.tvAppletsTitle.getPaint().setFakeBoldText(true);
        extendBinding.layoutCardOnebp.tvAppletsDesc.setText(card.desc);
        extendBinding.layoutCardOnebp.tvAppletsTitle.setText(card.title);

        Glide.with(extendBinding.layoutCardOnebp.ivBack.getContext())
                .asBitmap()
                .load(card.img)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int bitmapH = resource.getHeight();
                        int bitmapW = resource.getWidth();

                        int screenWidth = SysUtils.getScreenWidth(extendBinding.layoutCardOnebp.ivBack.getContext());
                        float screenExpectedWidth = screenWidth - DensityUtils.dp2px(extendBinding.layoutCardOnebp.ivBack.getContext(), 28.0f);

                        // Scales the image to the screen width minus 28 dp and sets the card's
                        // height to keep the aspect ratio. For example, on a 1080 px screen where
                        // 28 dp is 84 px, the target width is 996 px, so a 664x300 bitmap
                        // stretches by 1.5 and the card becomes 450 px tall.
                        float stretched = screenExpectedWidth/bitmapW;

                        // The cast truncates, so any fractional pixel is dropped.
                        int bitmapExpectedH = (int) (bitmapH * stretched);

                        ViewGroup.LayoutParams params = extendBinding.layoutCardOnebp.cardOnebp.getLayoutParams();
                        params.height = bitmapExpectedH;
                        extendBinding.layoutCardOnebp.cardOnebp.setLayoutParams(params);

                        extendBinding.layoutCardOnebp.ivBack.setImageBitmap(resource);
                    }
                });

        // The small icon loads separately through ImageLoader2 with rounded-rectangle shaping.
        ImageLoader2.with(extendBinding.layoutCardOnebp.ivApplets.getContext())
                .shapeMode(ShapeMode.RECT_ROUND)
                .url(card.icon)
                .into(extendBinding.layoutCardOnebp.ivApplets);

        extendBinding.layoutCardOnebp.cardOnebp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and no URL is stored. For a logged-in user,
                // the URL is stored first. Status "3" then clears it and shows an eligibility
                // toast, "4" shows the card's desc and keeps the URL stored, and any other status
                // calls restorePreviousPage.
                if (AccountManager.isLogin()) {
                    NavigationUtil.setUrlData(card.url);
                    if(card.status.equals("3")) {
                        NavigationUtil.clearCacheData();
                        ToastUtils.showShortToast("不符合准入条件");
                    } else {
                        if(card.status.equals("4")) {
                            ToastUtils.showShortToast(card.desc);
                        } else  {
                            NavigationUtil.restorePreviousPage();
                        }
                    }
                } else {
                    AccountManager.login();
                }
            }
        });

    }

    public final void bindApplets() {

        if( appletList != null && appletList.size() > 0 ) {

            // A new adapter and a new horizontal layout manager are installed on every viewDrawing
            // call, replacing any earlier ones.
            MarketingAppletsAdapter adapter = new MarketingAppletsAdapter();
            adapter.setList( appletList );

            LinearLayoutManager layoutManager = new LinearLayoutManager( context );
            layoutManager.setOrientation( RecyclerView.HORIZONTAL );

            extendBinding.rvApplets.setLayoutManager( layoutManager );
            extendBinding.rvApplets.setAdapter( adapter );

            adapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    // The bean is read from the adapter's own data at the clicked position.
                    MarketingAppletsAndToolBean tool = adapter.getData().get(position);

                    if (AccountManager.isLogin()) {

                        String url = tool.url;
                        // For the "subway" biz code, the encoded login nick is appended to the
                        // URL. For example, the nick "a b" adds "&query=nickname=a+b".
                        if( tool.bizCode.equals("subway") ) {
                            String query = "&query=nickname=" + toURLEncoded(AccountManager.getLoginUserNick());
                            url += query;
                        }

                        NavigationUtil.setUrlData(url);
                        // Same status rules as the card: "3" clears the stored URL and shows a
                        // toast, "4" shows the desc, and anything else restores the page.
                        if (tool.status.equals("3")) {
                            NavigationUtil.clearCacheData();
                            ToastUtils.showShortToast("不符合准入条件");
                        } else if (tool.status.equals("4")) {
                            ToastUtils.showShortToast(tool.desc);
                        } else {
                            NavigationUtil.restorePreviousPage();
                        }
                    } else {
                        AccountManager.login();
                    }
                }

                @Override
                public void onItemLongClick(View v, int position) {

                }
            });

        } else {
            // With no applets the list is hidden. This branch only runs when the card is hidden
            // too, so neither applet view shows.
            extendBinding.rvApplets.setVisibility(View.GONE);
        }
    }

    public final void bindTools() {

        if( toolList != null && toolList.size() > 0 ) {

            // Visibility is set back to visible because an earlier call with no tools may have
            // hidden the grid.
            extendBinding.rvToolMenu.setVisibility(View.VISIBLE);

            MarketingToolAdapter adapter = new MarketingToolAdapter();
            adapter.setList( toolList );

            // Lays the tools out four per row.
            GridLayoutManager layoutManager = new GridLayoutManager( context, 4 );

            extendBinding.rvToolMenu.setLayoutManager( layoutManager );
            extendBinding.rvToolMenu.setAdapter( adapter );

            adapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    MarketingAppletsAndToolBean tool = adapter.getData().get(position);

                    // Status "5" only shows the desc and returns before any URL is stored, any
                    // page is opened or any login starts.
                    if(tool.status.equals("5")){
                        ToastUtils.showShortToast(tool.desc);
                        return;
                    }
                    // An autoLoginIn of -1 skips storing the URL, so a logged-out user is sent to
                    // login with no URL stored.
                    if(tool.autoLoginIn!=-1){
                        NavigationUtil.setUrlData(tool.url, tool.title);
                    }
                    // A logged-in user opens the page directly with its title. Anyone else is sent
                    // to login instead.
                    if (!AccountManager.isLogin()) {
                        AccountManager.login();
                    } else {
                        NavigationUtil.openPage(tool.url, tool.title);
                    }
                }

                @Override
                public void onItemLongClick(View v, int position) {

                }
            });
        } else {
            extendBinding.rvToolMenu.setVisibility(View.GONE);
        }

    }

}
