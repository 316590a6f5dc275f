/*
 * Builds the home-screen "营销推广" card, which holds a row of applet entries and a row of tool
 * entries. viewDrawing splits the incoming beans by type into the two lists kept in fields. When
 * GlobalsV2.isIsMovedOneBp() is true it shows a single large card for the first applet; otherwise
 * it shows a horizontal applet list. It then rebuilds the tool row. Applet taps require login and
 * act on the bean's status code, while tool taps may toast and stop, or store navigation data and
 * then open the page or ask for login. create must run before viewDrawing, which relies on the
 * bindings it creates.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.extend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.HomeItemRootBinding;
import com.taobao.kepler.databinding.MarketingExtendViewBinding;
import com.taobao.kepler.utils.DimenUtil;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler2.GlobalsV2;
import com.taobao.kepler2.common.account.AccountManagerV2;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.util.CommonNavigationUtil;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.kepler2.common.util.ToastUtil;
import com.taobao.kepler2.framework.image.ImageLoader;
import com.taobao.kepler2.framework.image.ShapeMode;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Marketing营销推广
 **/
public class MarketingExtendLoader implements ViewLoaderInterface<List<MarketingExtendBean>, MarketingExtendLoader> {

    private HomeItemRootBinding rootBinding;
    private MarketingExtendViewBinding mViewBinding;
    /**
     * Kept so the load methods can build their layout managers.
     */
    private Context context;
    /**
     * Filled by parser from the "miniapp" entry; the value is kept across viewDrawing calls when a
     * later list lacks that type.
     */
    private List<MarketingAppletsAndToolBean> appletsBeanList;
    /**
     * Filled by parser from the "tool" entry; the value is kept across calls in the same way as
     * the applet list.
     */
    private List<MarketingAppletsAndToolBean> toolBeanList;

    @Override
    public ViewLoaderInterface create(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootBinding = DataBindingUtil.bind(inflater.inflate(R.layout.home_item_root, null));
        rootBinding.titleView.setTitle("营销推广");
        mViewBinding = DataBindingUtil.bind(inflater.inflate(R.layout.marketing_extend_view, null));

        ((LinearLayout) rootBinding.getRoot()).addView(mViewBinding.getRoot());
        return this;
    }

    @Override
    public View getView() {
        return rootBinding.getRoot();
    }

    @Override
    public MarketingExtendLoader viewDrawing(List<MarketingExtendBean> marketingBeans) {
        // Must run first, because both branches below and loadToolMenu read the lists it sets.
        parser(marketingBeans);
        if (GlobalsV2.isIsMovedOneBp()) {
            mViewBinding.rvApplets.setVisibility(View.GONE);
            mViewBinding.layoutCardOnebp.cardOnebp.setVisibility(View.VISIBLE);
            // In this mode the applet list stays hidden and only the first applet is drawn, as a
            // card.
            loadOnebpApplets();
        } else {
            mViewBinding.rvApplets.setVisibility(View.VISIBLE);
            mViewBinding.layoutCardOnebp.cardOnebp.setVisibility(View.GONE);
            // loadAppletsMenu hides rvApplets again when there are no applets, overriding the
            // VISIBLE set just above.
            loadAppletsMenu();
        }
        loadToolMenu();
        return this;
    }

    private void loadOnebpApplets() {
        // Only index 0 is used; any further applets are ignored in this mode.
        if (appletsBeanList != null && appletsBeanList.size() > 0) {
            MarketingAppletsAndToolBean onebpBean = appletsBeanList.get(0);
            if (onebpBean != null) {
                // 标题加粗
                mViewBinding.layoutCardOnebp.tvAppletsTitle.getPaint().setFakeBoldText(true);
                mViewBinding.layoutCardOnebp.tvAppletsDesc.setText(onebpBean.desc);
                mViewBinding.layoutCardOnebp.tvAppletsTitle.setText(onebpBean.title);
                // Glide decodes the image as a Bitmap and sets it as the background of rlBack only
                // once it is ready.
                Glide.with(mViewBinding.layoutCardOnebp.rlBack.getContext()).asBitmap().load(onebpBean.img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        mViewBinding.layoutCardOnebp.rlBack.setBackground(drawable);
                    }
                });
                ImageLoader.with(mViewBinding.layoutCardOnebp.ivApplets.getContext()).shapeMode(ShapeMode.OVAL).url(onebpBean.icon).into(mViewBinding.layoutCardOnebp.ivApplets);
                mViewBinding.layoutCardOnebp.cardOnebp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The url is stored with setUrlData before the status check, so status "3"
                        // clears it again with clearCacheData. Status "4" leaves it stored and
                        // shows the bean's desc. Any other status proceeds with
                        // restorePreviousPage. A logged-out tap only starts login.
                        if (AccountManagerV2.isLogin()) {
                            CommonNavigationUtil.setUrlData(onebpBean.url);
                            if (onebpBean.status.equals("3")) {
                                CommonNavigationUtil.clearCacheData();
                                ToastUtil.showShortToast("不符合准入条件");
                            } else if (onebpBean.status.equals("4")){
                                ToastUtil.showShortToast(onebpBean.desc);
                            } else {
                                CommonNavigationUtil.restorePreviousPage();
                            }
                        } else {
                            AccountManagerV2.login();
                        }
                    }
                });
            }
        }
    }

    private void loadAppletsMenu() {
        if (appletsBeanList != null && appletsBeanList.size() > 0) {
            final MarketingAppletsAdapter marketingAdapter = new MarketingAppletsAdapter();
            // With more than three applets, side margins are zero and 3.5 is passed with the
            // measured width. With three or fewer, the item count is passed and 16dp side margins
            // are set. For example, 5 applets take the first branch, while 2 applets call
            // setAverage(8, 2).
            if (appletsBeanList.size() > 3) {
                // Left and right are 0, top is 13dp and bottom is 14dp; because the side margins
                // are zero, the returned width is the full screen width.
                int recycleWidth = setRvMargin(0, 0, 13, 14, mViewBinding.rvApplets);
                marketingAdapter.setAverage(8, 3.5f, recycleWidth, 16);
            } else {
                marketingAdapter.setAverage(8, appletsBeanList.size());
                // This overload sets only left and right, so the top and bottom margins become 0.
                setRvMargin(16);
            }
            marketingAdapter.setList(appletsBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mViewBinding.rvApplets.setLayoutManager(linearLayoutManager);
            mViewBinding.rvApplets.setAdapter(marketingAdapter);

            marketingAdapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // pos indexes this adapter's data, which is the applet list captured when the
                    // menu was built.
                    MarketingAppletsAndToolBean bean = marketingAdapter.getData().get(pos);
                    if (AccountManagerV2.isLogin()) {
                        String url = bean.url;
                        // For bizCode "subway", the URL-encoded nick is appended after '&'. A null
                        // or empty nick gives an empty value, leaving url + "&query=nickname=".
                        if (bean.bizCode.equals("subway")) {
                            url += "&query=nickname=" + toURLEncoded(AccountManagerV2.getLoginUserNick());
                        }
                        // The status handling matches the onebp card, except that the stored url
                        // may carry the appended nick.
                        CommonNavigationUtil.setUrlData(url);
                        if (bean.status.equals("3")) {
                            CommonNavigationUtil.clearCacheData();
                            ToastUtil.showShortToast("不符合准入条件");
                        } else if (bean.status.equals("4")){
                            ToastUtil.showShortToast(bean.desc);
                        } else {
                            CommonNavigationUtil.restorePreviousPage();
                        }
                    } else {
                        AccountManagerV2.login();
                    }
                }

                @Override
                public void onItemLongClick(View view, int pos) {

                }
            });
        } else {
            // With no applets, the row is hidden rather than left empty.
            mViewBinding.rvApplets.setVisibility(View.GONE);
        }
    }

    /**
    *  设置margin 返回去掉左右margin后的recycle宽度
    **/
    private int  setRvMargin (int leftMargin, int rightMargin, int topMargin, int bottomMargin, RecyclerView recyclerView) {
        // Existing params are reused when they already carry margins; otherwise a
        // MarginLayoutParams that copies their width and height replaces them.
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        MarginLayoutParams marginLayoutParams;
        if (params instanceof MarginLayoutParams){
            marginLayoutParams = (MarginLayoutParams) params;
        } else{
            marginLayoutParams = new MarginLayoutParams(params);
        }
        int leftPixels = DimenUtil.dp2px(recyclerView.getContext(), leftMargin);
        int rightPixels = DimenUtil.dp2px(recyclerView.getContext(), rightMargin);
        marginLayoutParams.setMargins(leftPixels,
                DimenUtil.dp2px(recyclerView.getContext(), topMargin),
                rightPixels,
                DimenUtil.dp2px(recyclerView.getContext(), bottomMargin));
        recyclerView.setLayoutParams(marginLayoutParams);
        // Returns the screen width minus the side margins in px. For example, on a 1080px screen
        // with 16dp on each side, where dp2px turns 32dp into 96px, the result is 1080 - 96 = 984.
        return SysUtils.getScreenWidth(recyclerView.getContext()) - DimenUtil.dp2px(recyclerView.getContext(), leftMargin + rightMargin);
    }

    public static String toURLEncoded(String paramString) {
        // Null or empty input short-circuits to "".
        if (paramString == null || paramString.equals("")) {
            return "";
        }

        try {
            // Decodes the default-charset bytes as UTF-8, which is a round trip on Android because
            // the default charset there is UTF-8. URLEncoder then form-encodes the result, so "a
            // b" becomes "a+b".
            String str = new String(paramString.getBytes(), StandardCharsets.UTF_8);
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
            // Any failure is logged together with the input, and the method falls through to
            // return an empty string, as it does for null input.
            LogUtil.e(localException + "  -- > " + paramString);
        }

        return "";
    }

    private void loadToolMenu() {
        // With a null or empty tool list nothing happens, so rvToolMenu keeps whatever adapter and
        // visibility it already had.
        if (toolBeanList != null && toolBeanList.size() > 0) {
            final MarketingToolAdapter marketingToolAdapter = new MarketingToolAdapter();
            // The item count is passed as the second setAverage argument; unlike the applet row,
            // there is no over-three branch and no margin change.
            marketingToolAdapter.setAverage(10, toolBeanList.size());
            marketingToolAdapter.setList(toolBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mViewBinding.rvToolMenu.setLayoutManager(linearLayoutManager);
            mViewBinding.rvToolMenu.setAdapter(marketingToolAdapter);
            marketingToolAdapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    MarketingAppletsAndToolBean bean = marketingToolAdapter.getData().get(pos);
                    // This check comes before the login check, so logged-out users also get the
                    // toast.
                    if (bean.status.equals("5")) { //status=5时，直接弹出提示，不再跳转
                        ToastUtil.showShortToast(bean.desc);
                        return;
                    }
                    if (bean.autoLoginIn != -1) { //不等于-1时需要带上参数
                        // This runs even when the user is not logged in, so the url and title are
                        // stored before login starts.
                        CommonNavigationUtil.setUrlData(bean.url, bean.title);
                    }
                    if (!AccountManagerV2.isLogin()) {
                        AccountManagerV2.login();
                    } else {
                        // Only logged-in users reach openPage; a logged-out tap ends after
                        // starting login.
                        CommonNavigationUtil.openPage(bean.url, bean.title);
                    }
                }

                @Override
                public void onItemLongClick(View view, int pos) {

                }
            });
        }
    }

    /**
     * Sets equal left and right margins on rvApplets and zeroes the top and bottom; unlike the
     * five-argument overload, it returns no width.
     */
    private void setRvMargin(int margin) {
        ViewGroup.LayoutParams params = mViewBinding.rvApplets.getLayoutParams();
        MarginLayoutParams marginLayoutParams;
        if (params instanceof MarginLayoutParams){
            marginLayoutParams = (MarginLayoutParams) params;
        } else{
            marginLayoutParams = new MarginLayoutParams(params);
        }
        marginLayoutParams.setMargins(DimenUtil.dp2px(mViewBinding.rvApplets.getContext(), margin), 0, DimenUtil.dp2px(mViewBinding.rvApplets.getContext(), margin), 0);
        mViewBinding.rvApplets.setLayoutParams(marginLayoutParams);
    }

    private void parser(List<MarketingExtendBean> marketingBeans) {
        // Null or empty input leaves both lists as they were. Types other than "miniapp" and
        // "tool" are ignored, and when a type repeats, the last entry's list wins.
        if (marketingBeans != null && marketingBeans.size() > 0) {
            for (int i = 0; i < marketingBeans.size(); i++) {
                MarketingExtendBean extendBean = marketingBeans.get(i);
                switch (extendBean.type) {
                    case "miniapp":
                        appletsBeanList = extendBean.appEntryList;
                        break;
                    case "tool":
                        toolBeanList = extendBean.appEntryList;
                        break;
                }
            }
        }
    }
}
