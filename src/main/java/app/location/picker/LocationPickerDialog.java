/*
 * Shows a location chooser in a bottom dialog and reports the outcome to a single
 * LocationResultListener. The constructor builds the dialog and its ChooseLocationView at once,
 * and startChooseLocation shows it. A confirmed selection is turned into JSON and delivered before
 * the dialog is dismissed, while a cancel or the view's close button reports a user cancel. On
 * every dismissal the view's destory is posted to run on the view.
 */
package app.location.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.UiThread;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.basic.api.GarberoStyles;
import com.alibaba.garbero.basic.view.ChooseLocationView;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;

import app.display.ScreenUtil2;

public class LocationPickerDialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, ChooseLocationView.StatusListener {

    public Context context;
    public ChooseLocationView locationView;
    public Dialog dialog;
    /**
     * May be null; every callback checks it first, so results and cancels are then dropped.
     */
    public LocationResultListener resultListener;

    /**
     * Creates the Dialog and view, so it must run on the UI thread; set the listener before the
     * dialog is shown so no callback is lost.
     */
    @UiThread
    public LocationPickerDialog(Context context) {
        this.context = context;
        setUpDialog();
    }

    /**
     * Accepts a PoiItem or a Tip; for any other object every value stays default, giving latitude
     * and longitude 0 and null strings. A Tip supplies no province or city, so those stay null.
     * The address goes under both snippet and address, and the title under both name and title.
     */
    public final JSONObject poiToJson(Object poi) {
        JSONObject resultJs = new JSONObject();
        double lat = 0;
        double lng = 0;
        String title = null;
        String address = null;
        String province = null;
        String city = null;
        String poiId = null;
        if (poi instanceof PoiItem) {
            PoiItem poiItem = (PoiItem) poi;
            lat = poiItem.getLatLonPoint().getLatitude();
            lng = poiItem.getLatLonPoint().getLongitude();
            title = poiItem.getTitle();
            address = poiItem.getSnippet();
            province = poiItem.getProvinceName();
            city = poiItem.getCityName();
            poiId = poiItem.getPoiId();
        }
        if (poi instanceof Tip) {
            Tip tip = (Tip) poi;
            lat = tip.getPoint().getLatitude();
            lng = tip.getPoint().getLongitude();
            title = tip.getName();
            address = tip.getAddress();
            poiId = tip.getPoiID();
        }

        resultJs.put("snippet", address);
        resultJs.put("name", title);
        resultJs.put("title", title);
        resultJs.put("latitude", lat);
        resultJs.put("longitude", lng);
        resultJs.put("address", address);
        resultJs.put("provinceName", province);
        resultJs.put("cityName", city);
        resultJs.put("poiId", poiId);
        return resultJs;
    }

    public final void setUpDialog() {
        // The window is sized in onCreate, once it exists: full width, anchored at the bottom, and
        // 75% of the screen height, e.g. a 1600 px screen gives 1200 px.
        dialog = new Dialog(context, GarberoStyles.TbBottomDialog) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Window window = getWindow();
                if (window != null) {
                    //noinspection ConstantConditions
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.height = (int) (ScreenUtil2.getScreenHeight() * 0.75);
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    //noinspection ConstantConditions
                    window.setAttributes(lp);
                    // A transparent background means only the location view's own drawing is
                    // visible.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

            }
        };
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        locationView = new ChooseLocationView(context);
        locationView.setStatusListener(this);
        dialog.setContentView(locationView);
        // Cancelable lets back-press cancel the dialog, which calls onCancel and then onDismiss.
        dialog.setCancelable(true);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (resultListener != null) {
            resultListener.onUserCancel();
        }
    }

    @Override
    public void onConfirmButtonClick(Object poiItem) {
        if (poiItem == null) {
            return;
        }
        if (resultListener != null) {
            resultListener.onResult(poiToJson(poiItem));
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onViewClose() {
        if (resultListener != null) {
            resultListener.onUserCancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (locationView == null) {
            return;
        }
        // destory is posted to the view's message queue instead of called here, and any exception
        // from it is only printed.
        locationView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    locationView.destory();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public void startChooseLocation() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setResultListener(LocationResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * onResult also receives snippet, provinceName, cityName and poiId besides the keys listed
     * below.
     */
    public interface LocationResultListener {
        /**
         * user cancel notifiy
         */
        void onUserCancel();

        /**
         * result callback
         *
         * @param params { "name": 位置名称,
         *               "title": 位置名称,
         *               "address": 详细地址,
         *               "latitude": lat,
         *               "longitude": lon}
         */
        void onResult(JSONObject params);
    }

}
