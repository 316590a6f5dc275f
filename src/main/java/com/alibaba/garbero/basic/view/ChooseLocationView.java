/*
 * Builds a location picker: a map with a fixed centre marker, a search field with typing
 * suggestions and a list of nearby places, reporting the chosen place through StatusListener. init
 * inflates the page, wires every part and asks the shared location client for one fix; a
 * successful fix moves the camera, and each time the camera settles a nearby search runs whose
 * results replace the list. Typed text goes through Inputtips, and the tips are turned into places
 * by PoiSearchHelper into the same result listener. Picking a row records it in lastSelectedItem
 * and moves the camera, and confirm hands that object to the listener. Scrolling the list animates
 * the map between 100dp and 250dp high, and the owner must call destory to release the map.
 */
package com.alibaba.garbero.basic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.garbero.basic.api.DrawableIds;
import app.pha.bridge.ViewIds;
import app.resources2.LayoutIds;
import com.alibaba.garbero.basic.api.ImageIds;
import com.alibaba.garbero.basic.api.LocationManager2;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import app.display.ScreenUtil2;
import poisearch.PoiSearchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click handler for close, confirm and cancel, as the list adapter's selection callback,
 * as the map's camera listener and as the receiver of typing suggestions.
 */
public class ChooseLocationView extends FrameLayout
        implements View.OnClickListener,
        ChooseLocationListAdapter.LocationSelectedListener ,AMap.OnCameraChangeListener  , Inputtips.InputtipsListener{

    private RecyclerView resultListView;

    private ImageView closeImage;
    private TBEditText searchEditText;
    private TextView cancelButton ;

    private TextureMapView textureMapView;

    private Marker centerMarker ;

    private ProgressBar progressBar ;

    private Button confirmButton;




    /**
     * onViewClose comes from the close image; onConfirmButtonClick receives lastSelectedItem,
     * which is a PoiItem, a Tip, or null when nothing was picked since the camera last settled on
     * its own.
     */
    public interface StatusListener{
        public void onViewClose();
        public void onConfirmButtonClick(Object result);
    }


    private StatusListener statusListener;

    public void setStatusListener(ChooseLocationView.StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Guards the two height animations: while true, both starters return at once, so only one
     * height change runs at a time; only onAnimationEnd sets it back to false.
     */
    private boolean isScaleAnimation = false ;

    /**
     * Typed as Object because it holds either a PoiItem from the list or a Tip from the
     * suggestions; onCameraChangeFinish resets it to null.
     */
    private Object lastSelectedItem = null ;

    /**
     * Every constructor runs init, so the view is fully wired whether created in code or from XML.
     */
    public ChooseLocationView(Context context) {
        super(context);
        init();
    }

    public ChooseLocationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChooseLocationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChooseLocationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * initRootLayout must come first because every later lookup searches the inflated page; the
     * location request at the end starts before the map's location source is ever activated.
     */
    public void init(){
        initRootLayout();
        initSearchComponent();
        initMapComponent();
        initSearchItemList();
        initListener();
        initProgressBar();

        startLoadData(null);
    }

    private void initProgressBar(){
        progressBar = findViewById(ViewIds.choose_location_load_progress);
    }

    /**
     * Both buttons share onClick, which tells them apart by comparing view identity.
     */
    private void initListener(){
        closeImage = findViewById(ViewIds.choose_location_close_image);
        confirmButton = findViewById(ViewIds.choose_location_confirm_button) ;

        confirmButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    private void initSearchCancelButton(){
        cancelButton = findViewById(ViewIds.choose_location_cancel_text);
        cancelButton.setOnClickListener(this);
        hideCancelSearchButton();
    }

    /**
     * Inflating with a null parent ignores the layout's own root params, so MATCH_PARENT params
     * are given when adding; the root is made focusable in touch mode so it can hold focus.
     */
    private void initRootLayout(){
        View root =  LayoutInflater.from(getContext()).inflate(LayoutIds.view_choose_location_page, null);

        LayoutParams al = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        root.setFocusableInTouchMode(true);
        root.setFocusable(true);

        addView(root, al);
    }

    /**
     * Wires the search field: typing feeds suggestions, gaining focus enters search mode, and a
     * keyboard-hide event leaves it.
     */
    private void initSearchComponent(){
        final TBEditText edit = findViewById(ViewIds.choose_location_search_edit);

        searchEditText = edit ;

        initSearchComponentIcon();

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, including deleting down to empty text, starts a new asynchronous
                // suggestion request whose answer arrives in onGetInputtips.
                String input = editable.toString();
                startInputTipsSearch(input);
            }
        });

        // This listener is where search mode ends: the field gives up focus and the map, cancel
        // button and idle styling come back.
        edit.setKeyBordHideListener(new TBEditText.KeyBoardHideListener() {
            @Override
            public void onKeyBordHide() {
                edit.clearFocus();
                onSearchEditTextCancel();
            }
        });

        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only gaining focus is handled here; losing focus alone does not restore the map.
                if(hasFocus){
                    onSearchEditTextClick();
                }
            }
        });


        // The cancel text starts hidden and only appears in search mode.
        initSearchCancelButton();
    }


    /**
     * Sets up the result list and ties its scrolling to the map's height.
     */
    private void initSearchItemList(){
        RecyclerView  recyclerView = findViewById(ViewIds.choose_location_list);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // These match the heights the two animations settle at, so the early returns below
            // stop repeat triggers once a target is reached.
            private int expandedHeight = ScreenUtil2.dpToPx(250);
            private int collapsedHeight = ScreenUtil2.dpToPx(100);

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Negative dy means the list moved back toward its start. For dy = -45 the size
                // check passes and a map under 250dp starts growing; dy = 12 is ignored because it
                // is not above 30 px.
                boolean scrollUp = dy<0 ;
                if(Math.abs(dy) > 30){
                    ViewGroup.LayoutParams lp  = getMapView().getLayoutParams();

                    if(scrollUp){
                        if(lp.height >= expandedHeight ){
                            return ;
                        }
                        startMapAnimationBig();
                    }else{
                        if(lp.height <= collapsedHeight){
                            return ;
                        }
                        startMapAnimationSmall();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        resultListView = recyclerView ;
    }


    /**
     * Looks the map up once and caches it; it needs the page from initRootLayout to be added
     * already.
     */
    private TextureMapView getMapView(){
        if(textureMapView == null){
            TextureMapView mapView =  findViewById(ViewIds.choose_location_map);
            textureMapView = mapView ;
        }
        return textureMapView ;
    }



    /**
     * A fresh option on each call: high accuracy mode without GPS first, address wanted, and a
     * single fix rather than continuous updates. The protocol setter is static, so it applies to
     * the option class as a whole, not just this object.
     */
    private AMapLocationClientOption getLocationOption(){
        AMapLocationClientOption mOption ;
        mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        return mOption ;
    }

    private static String TAG = "location_view" ;


    /**
     * Always zoom 16 and animated, so the camera listener registered when the move ends receives
     * onCameraChangeFinish.
     */
    private void moveCameraToLocation(double latitude , double longitude ){
        final LatLng target = new LatLng(latitude , longitude );

        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(target).zoom(16).build());
        getMapView().getMap().animateCamera(cameraUpdate);
    }


    private void onItemSelectedToUpdateCamera(LatLonPoint point , final String title){
        final LatLng selected = new LatLng(point.getLatitude() , point.getLongitude());
        // This listener replaces the view's own camera listener until this move settles. It only
        // sets the marker title and does not run the nearby POI search that onCameraChangeFinish
        // of this view does, then hands later moves back to this view.
        getMapView().getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                showMarker(title);
                getMapView().getMap().setOnCameraChangeListener(ChooseLocationView.this);
            }
        });
        // The temporary listener above is registered before this move starts so that the move's
        // finish reaches it instead of the view.
        moveCameraToLocation(selected.latitude, selected.longitude);
    }

    /**
     * A null location or a non-success error code is dropped silently; a good fix only moves the
     * camera, and the nearby search follows from onCameraChangeFinish.
     */
    private void onLocation(AMapLocation location ){
        RVLogger.e(TAG , "onLocation  = " + location );

        if(location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS){
            return ;
        }

        moveCameraToLocation(location.getLatitude(), location.getLongitude());

    }


    /**
     * Enters search mode: the map is hidden so the list takes the space, and the field gets its
     * focused style.
     */
    private void onSearchEditTextClick(){
        hideMapView();
        showCancelSearchButton();
        searchFocus();
    }

    /**
     * Leaves search mode; this runs from the keyboard-hide listener set in initSearchComponent.
     */
    private void onSearchEditTextCancel(){
        reShowMapView();
        hideCancelSearchButton();
        searchUnFocus();
    }

    /**
     * Hides the keyboard and then calls notifyOnKeyBoardHide on the field.
     */
    private void onSearchCanceled(){
        hideKeyBoard();
        searchEditText.notifyOnKeyBoardHide();
    }

    private void hideCancelSearchButton(){
        cancelButton.setVisibility(View.GONE);
    }

    private void showCancelSearchButton(){
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so a 16dp square is set first; the icon
     * sits at the start of the field with 6.5dp padding.
     */
    private void initSearchComponentIcon(){
        Drawable dw = getResources().getDrawable(ImageIds.search_icon);
        dw.setBounds(0,0, ScreenUtil2.dpToPx(16), ScreenUtil2.dpToPx(16));

        searchEditText.setCompoundDrawables(dw , null , null ,null );
        searchEditText.setCompoundDrawablePadding(ScreenUtil2.dpToPx(6.5f));
    }

    /**
     * The focused style drops the search icon; searchUnFocus puts it back through
     * initSearchComponentIcon.
     */
    private void searchFocus(){
        Drawable bg = getResources().getDrawable(DrawableIds.view_choose_location_search_boarder_focus);
        searchEditText.setBackgroundDrawable(bg );
        searchEditText.setCompoundDrawables( null , null , null ,null );
    }

    private void searchUnFocus(){
        Drawable bg = getResources().getDrawable(DrawableIds.view_choose_location_search_boarder);
        searchEditText.setBackgroundDrawable(bg );
        initSearchComponentIcon();
    }

    /**
     * Failures are printed and swallowed so the cancel flow goes on even if the keyboard cannot be
     * hidden.
     */
    private void hideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onCreate gets an empty Bundle, so no saved map state is restored. Rotation and zoom buttons
     * are off, and the view listens for camera moves itself.
     */
    private void initMapComponent(){
        TextureMapView mapView = getMapView();

        mapView.onCreate(new Bundle());

        mapView.getMap().setOnCameraChangeListener(this);
        mapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);


        // When the map turns on its location layer it calls activate, which asks for another
        // single fix; deactivate has nothing to stop.
        mapView.getMap().setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                startLoadData(onLocationChangedListener);
            }

            @Override
            public void deactivate() {

            }
        });


        // The built-in location dot is not shown; the centre marker marks the point instead.
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(false);
        myLocationStyle.myLocationType(0);
        mapView.getMap().setMyLocationStyle(myLocationStyle);
        //设置定位蓝点的Style

        mapView.getMap().setMyLocationEnabled(true);

        initCenterMarker();
    }

    /**
     * clear removes any existing overlays so the map holds just this one marker, pinned by screen
     * pixels rather than by coordinates.
     */
    private void initCenterMarker(){
        getMapView().getMap().clear();

        MarkerOptions options = new MarkerOptions();
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromResource(ImageIds.location_icon_2x));

        Marker centerMarker = getMapView().getMap().addMarker(options);

        this.centerMarker = centerMarker ;

        updateMarkerPosition();
    }


    /**
     * The shared client comes from LocationManager2; when it is null nothing happens and the
     * camera stays where it is. The option is set before startLocation so the single-fix settings
     * apply to this request.
     */
    private  void startLoadData(LocationSource.OnLocationChangedListener listener ){
        AMapLocationClient locationClient = LocationManager2.getInstance().getClient(getContext());

        if(locationClient == null ){
            return ;
        }

        locationClient.setLocationOption(getLocationOption());

        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                onLocation(aMapLocation);
            }
        });

        locationClient.startLocation();
    }



    /**
     * The scale factors are all 1, so the animation draws no scaling; it only serves as a 500 ms
     * clock. The height change happens in the interpolator, and the marker is hidden until the end
     * puts it back at the new centre.
     */
    private void startMapAnimationBig(){
        if(isScaleAnimation )
            return ;
        if(getMapView().getVisibility() != VISIBLE)
            return ;
        Animation scale = new ScaleAnimation(1.f ,1.f ,1f ,1f );

        scale.setDuration(500);

        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //hide center marker
                isScaleAnimation = true;
                hideCenterMarker();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //update center marker
                isScaleAnimation = false ;
                ViewGroup.LayoutParams lp =  getMapView().getLayoutParams();
                lp.height = ScreenUtil2.dpToPx(250);
                getMapView().setLayoutParams(lp);

                updateMarkerPosition();
                showCenterMarker();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scale.setInterpolator(new LinearInterpolator() {
            @Override
            public float getInterpolation(float x) {
                ViewGroup.LayoutParams lp =  getMapView().getLayoutParams();
                // Height is 100dp plus x times 150dp, with the dp part cut to an int: at x = 0.5
                // it is dpToPx(100) + dpToPx(75), so 175dp; at x = 0.333 the extra part is 49dp.
                lp.height = ScreenUtil2.dpToPx(100) + ScreenUtil2.dpToPx((int)(x*150));
                getMapView().setLayoutParams(lp);
                return  super.getInterpolation(x);
            }
        });


        // Set before the animation starts so a second scroll event that comes before
        // onAnimationStart is already rejected.
        isScaleAnimation = true ;



        getMapView().startAnimation(scale);
    }

    /**
     * Same as startMapAnimationBig but shrinks from 250dp to 100dp.
     */
    private void startMapAnimationSmall(){
        if(isScaleAnimation )
            return ;
        if(getMapView().getVisibility() != VISIBLE)
            return ;
        Animation scale = new ScaleAnimation(1.f ,1.f ,1f ,1f );

        scale.setDuration(500);

        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //hide center marker
                isScaleAnimation = true ;
                hideCenterMarker();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //update center marker
                isScaleAnimation = false ;

                ViewGroup.LayoutParams lp =  getMapView().getLayoutParams();
                lp.height = ScreenUtil2.dpToPx(100);
                getMapView().setLayoutParams(lp);

                updateMarkerPosition();
                showCenterMarker();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scale.setInterpolator(new LinearInterpolator() {
            @Override
            public float getInterpolation(float x) {
                ViewGroup.LayoutParams lp =  getMapView().getLayoutParams();
                // Height is 250dp minus x times 150dp: at x = 0.5 it is 250 - 75 = 175dp, and the
                // end pins it to exactly 100dp.
                lp.height = ScreenUtil2.dpToPx(250) - ScreenUtil2.dpToPx((int)(x*150));
                getMapView().setLayoutParams(lp);
                return  super.getInterpolation(x);
            }
        });

        isScaleAnimation = true ;



        getMapView().startAnimation(scale);
    }


    /**
     * A null title clears the marker's title; the marker is then placed again at the map's centre.
     */
    private void showMarker(String title){
        if(centerMarker == null )
            return ;
        centerMarker.setTitle(title);
        updateMarkerPosition();
    }

    private void hideCenterMarker(){
         if(centerMarker == null )
            return ;
         centerMarker.setVisible(false);
    }

    private void showCenterMarker(){
        centerMarker.setVisible(true);
    }

    private void updateMarkerPosition(){
        if(centerMarker == null )
            return ;
        // x is half the screen width and y is half the map's bottom edge in its parent, which is
        // the map's vertical centre when its top sits at 0. For example, a bottom of 500 px gives
        // y = 250.
        centerMarker.setPositionByPixels(ScreenUtil2.getScreenWidth()/2 , getMapView().getBottom() /2 );
    }

    private void startInputSearch(String keyword ){
        CameraPosition cp = getMapView().getMap().getCameraPosition();

        PoiSearchHelper.PoiSearchRequest request = getRequest(cp.target.latitude, cp.target.longitude, null) ;
        request.setWithBound(false);
        request.setKeyWord(keyword);
        startRequestPoiData(request , true);
    }

    /**
     * Shared by the nearby search and the suggestion search: each result replaces dataList and
     * wraps it in a new PoiDataAdapter, so the latest answer wins even when requests overlap. The
     * progress bar is hidden on the first result and stays hidden after that.
     */
    private PoiSearchHelper.PoiSearchResultListener poiSearchResultItemListener = new PoiSearchHelper.PoiSearchResultListener() {
        @Override
        public void onResult(List<PoiItem> poiItemList , int pageCode) {
            RVLogger.e(TAG ,  "poi request on result = " + poiItemList + "\npageCount = " + pageCode);

            dataList = poiItemList ;
            dataAdapter = new ChooseLocationListAdapter.PoiDataAdapter(dataList);

            hideProgressBar();
            updateDataInRecycleView(pageCode);
       }
    };

    private void startRequestPoiData(PoiSearchHelper.PoiSearchRequest request , boolean moreNeed){
        PoiSearchHelper.searchPoiByRequest(getContext(), request, poiSearchResultItemListener);
    }

    private void hideMapView(){
        getMapView().setVisibility(GONE);
    }

    private void hideProgressBar(){
        if(progressBar == null ){
            return ;
        }
        progressBar.setVisibility(GONE);
    }

    private void reShowMapView(){
        getMapView().setVisibility(VISIBLE);
    }

    private void updateDataInRecycleView(int pageCode){
        // post queues the swap on the view's message queue, so the RecyclerView is touched from
        // the UI thread whatever thread delivered the result. The first result creates and
        // attaches the adapter; later ones reuse it through setData.
        post(new Runnable() {
            @Override
            public void run() {

                final  ChooseLocationListAdapter adapter  ;
                if(resultListView.getAdapter() == null ){
                    adapter = new ChooseLocationListAdapter(dataAdapter);
                    adapter.setLocationSelectedListener(ChooseLocationView.this);
                    resultListView.setAdapter(adapter);
                }else if(resultListView.getAdapter() instanceof ChooseLocationListAdapter){
                    adapter = (ChooseLocationListAdapter) resultListView.getAdapter();
                    adapter.setData(dataAdapter);
                }
            }
        });
    }

    /**
     * The three checks are separate, and each click matches at most one of the three views.
     */
    @Override
    public void onClick(View view) {
        if(view == closeImage ){
            if(statusListener != null ){
                statusListener.onViewClose();
            }
        }
        if(view == confirmButton ){
            if(statusListener != null ){
                statusListener.onConfirmButtonClick(lastSelectedItem);
            }
        }
        if(view == cancelButton ){
            onSearchCanceled();
        }
    }

    private ChooseLocationListAdapter.DataAdapter dataAdapter ;
    private List<PoiItem> dataList = new ArrayList<>() ;

    /**
     * lastSelectedItem survives this camera move because the temporary listener set in
     * onItemSelectedToUpdateCamera replaces onCameraChangeFinish, which would reset it. Search
     * mode is left only when the map is hidden.
     */
    @Override
    public void onLocationSelected(PoiItem item) {

        if( item == null )
            return ;

        lastSelectedItem = item ;

        onItemSelectedToUpdateCamera(item.getLatLonPoint(), item.getTitle());

        if(getMapView().getVisibility() == GONE){
            onSearchCanceled();
        }

    }

    /**
     * A tip can only come from search mode, so search is always cancelled after the camera starts
     * moving.
     */
    @Override
    public void onLocationSelected(Tip tip) {
        if( tip == null )
            return ;

        lastSelectedItem = tip ;

        onItemSelectedToUpdateCamera(tip.getPoint(), tip.getName());
        onSearchCanceled();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Each time the camera settles, the title and the last pick are cleared and POIs around the
     * new centre are requested. The results replace the list contents.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //show marker
        showMarker( null );
        lastSelectedItem = null ;
        // A nearby request around the settled centre with no keyword and no city.
        startRequestPoiData(getRequest(cameraPosition.target.latitude, cameraPosition.target.longitude, null), true);

    }

    /**
     * Defaults for every search: empty keyword, radius 3000, no city unless given, and the first
     * page of 50 results; the bound flag is left as the helper sets it.
     */
    private PoiSearchHelper.PoiSearchRequest getRequest(double lat , double lon , String city){
        PoiSearchHelper.PoiSearchRequest request = new PoiSearchHelper.PoiSearchRequest();
        request.setKeyWord("");
        request.setRadius(3000d);
        request.setLatitude(lat);
        request.setLongitude(lon);
        request.setCity(city);
        request.setPageSize(50);
        request.setPageNum(1);
        return request ;
    }

    /**
     * Each call builds a new Inputtips with an empty city string, and this view receives the
     * answer; earlier requests are not cancelled.
     */
    private void startInputTipsSearch(String key){
        InputtipsQuery tipsQuery = new InputtipsQuery(key, "");
        Inputtips inputTips = new Inputtips(getContext() , tipsQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    /**
     * A null list is ignored; any other list is turned into places by PoiSearchHelper and ends up
     * in poiSearchResultItemListener, like a nearby search.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        if(list == null )
            return;
        PoiSearchHelper.searchPoiByTipList(getContext(), list, poiSearchResultItemListener);
    }

    /**
     * Pairs with the onCreate call in initMapComponent; the owner must call this when the view is
     * done so the map releases its resources.
     */
    public void destory(){
        getMapView().onDestroy();
    }


}
