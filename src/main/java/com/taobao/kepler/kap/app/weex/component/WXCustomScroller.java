/*
 * A Weex scroller component that keeps horizontal scrollers in step and records touch event names.
 * After the host view is set up, a horizontal inner view is added to a static map keyed by the
 * grandparent component's instance id. Each scroll change is then copied to every view in that
 * list. Destroying the activity drops the whole list for that id. addEvent stores the touchstart,
 * touchmove and touchend names when they are registered.
 */
package com.taobao.kepler.kap.app.weex.component;

import android.util.Log;
import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXScroller;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXCustomScroller extends WXScroller {
    /**
     * Each of these fields stays null until addEvent receives the matching event name, and then it
     * holds that name.
     */
    protected String mOnTouchStartType;
    protected String mOnTouchMoveType;
    protected String mOnTouchEndType;
    private final String ON_TOUCH_END = "touchend";
    private final String ON_TOUCH_MOVE = "touchmove";
    private final String ON_TOUCH_START = "touchstart";
    // Horizontal scroll views grouped by instance id so they scroll together
    protected  static Map<String,List<ViewGroup>> scrollerGroup = new HashMap<>();
    protected boolean mCrossScroller = false;

    public WXCustomScroller(WXSDKInstance instance, WXDomObject node, WXVContainer parent) {
        super(instance, node, parent);
    }

    public WXCustomScroller(WXSDKInstance instance, WXDomObject node, WXVContainer parent, String instanceId, boolean isLazy) {
        super(instance, node, parent, instanceId, isLazy);
    }

    @Override
    protected void onHostViewInitialized(ViewGroup host) {
        super.onHostViewInitialized(host);
        try {
            // Any exception from registration, such as a missing grandparent, is logged so that
            // host setup still finishes.
            initTouchListener();
        }catch (Exception e){
            Log.e("qap","" + e.getMessage(),e);
        }
    }

    protected void initTouchListener(){
        // The key comes from the grandparent, not from this component. onActivityDestroy uses the
        // same lookup, so both use the same map key.
        final String instanceId = getParent().getParent().getInstanceId();

        if(getInnerView()!=null){
            if(getInnerView() instanceof WXHorizontalScrollView) {
                if (!scrollerGroup.containsKey(instanceId)) {
                    scrollerGroup.put(instanceId, new ArrayList<ViewGroup>());
                }
                // Each initialization appends the view again. The map is static, so the list is
                // shared by every component that resolves to this id.
                scrollerGroup.get(instanceId).add(getInnerView());
                ((WXHorizontalScrollView) getInnerView()).setScrollViewListener(new WXHorizontalScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(WXHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                        Log.e("cmm","x:"+x+" y:"+y + " oldX:" + oldx + "oldy:"+oldy);
                        // Mirror the scroll position onto every scroller of the same instance
                        for (int i = 0; i < scrollerGroup.get(instanceId).size(); i++) {
                            // The loop includes the view that scrolled. For example, if views A
                            // and B share an id and A moves to x=120, both A and B get
                            // scrollTo(120, y).
                            scrollerGroup.get(instanceId).get(i).scrollTo(x,y);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void addEvent(String type) {
        super.addEvent(type);
        Log.e("cmm","type:"+type);

        // Only exact lowercase names match. Any other event type is handled by super alone.
        if (ON_TOUCH_END.equals(type)
                ) {
            mOnTouchEndType = type;
        } else if (ON_TOUCH_MOVE.equals(type)) {
            mOnTouchMoveType = type;
        } else if (ON_TOUCH_START.equals(type)) {
            mOnTouchStartType = type;
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        final String instanceId = getParent().getParent().getInstanceId();
        if(getInnerView()!=null) {
            if (getInnerView() instanceof WXHorizontalScrollView
                    && scrollerGroup.containsKey(instanceId)) {
                // This removes the entire list for the id, not just this view. A later destroy for
                // the same id finds no key and does nothing.
                scrollerGroup.remove(instanceId);
            }
        }
    }
}
