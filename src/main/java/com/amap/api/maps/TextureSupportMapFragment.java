/*
 * Hosts a map in a support-library fragment by forwarding its lifecycle callbacks to a delegate
 * that is created lazily and cached. The delegate is first loaded by reflection, with a directly
 * built MapFragmentDelegateImpl as the fallback. newInstance marshals the map options into the
 * arguments bundle, and onCreateView hands them to the delegate when there is no saved state.
 * getMap wraps the delegate's map once and keeps that wrapper until onDestroy clears it. Most
 * callbacks print and swallow any Throwable the delegate throws.
 */
package com.amap.api.maps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import androidx.fragment.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.mapcore.util.LoaderHelper;
import com.amap.api.mapcore.util.ReflectionUtil;
import com.amap.api.mapcore.util.MapFragmentDelegateImpl;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IFragmentDelegate;

/**
 * MapFragment 的替代品(Textureview模式)。
 */
public class TextureSupportMapFragment extends Fragment {

	/**
	 * The wrapper is built on the first getMap call that finds a map and is cleared in onDestroy,
	 * so repeated calls return the same object.
	 */
	private AMapWrapper map;

	/**
	 * 内部代理类，实现地图生命周期
	 */
	private IFragmentDelegate mapFragmentDelegate;

	/**
	 * 地图Fragment的创建方法
	 * 
	 * @return 创建的MapFragment
	 */
	public static TextureSupportMapFragment newInstance() {
		return newInstance(new AMapOptions());
	}

	/**
	 * 地图Fragment的创建方法，将会返回一个填充好参数的MapFragment
	 * 
	 * @param aMapOptions
	 *            地图参数选项
	 * @return 创建的MapFragment
	 */
	public static TextureSupportMapFragment newInstance(AMapOptions aMapOptions) {
		TextureSupportMapFragment supportMapFragment = new TextureSupportMapFragment();
		Bundle argument = new Bundle();
		try {
			// The options are written to a Parcel, and its raw bytes are stored under
			// "MapOptions". If writing fails, the fragment still gets an empty arguments bundle.
			Parcel obtain2 = Parcel.obtain();
			aMapOptions.writeToParcel(obtain2, 0);
			argument.putByteArray("MapOptions", obtain2.marshall());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		supportMapFragment.setArguments(argument);
		return supportMapFragment;
	}

	/**
	 * 获取内部代理类，实现地图生命周期
	 */
	protected IFragmentDelegate getMapFragmentDelegate(Context context) {
		if (mapFragmentDelegate == null) {
			try {
				// Any failure here is ignored and leaves the field null, so the fallback below
				// runs. Both paths pass the constructor argument 1.
				mapFragmentDelegate = (IFragmentDelegate) ReflectionUtil.loadInstance(context, LoaderHelper.getSdkInfo(),
						"com.amap.api.wrapper.MapFragmentDelegateWrapper", MapFragmentDelegateImpl.class, new Class[] { int.class }, new Object[] { 1 });
			} catch (Throwable e) {
			}
			if (mapFragmentDelegate == null) {
				mapFragmentDelegate = new MapFragmentDelegateImpl(1);
				// The context is set explicitly only on the fallback instance.
				mapFragmentDelegate.setContext(context);
			}
		}
		return mapFragmentDelegate;
	}

	private IFragmentDelegate getDelegate() {
		// The delegate is created once, so later calls reuse it regardless of the activity passed
		// in.
		return getMapFragmentDelegate(getActivity());
	}

	/**
	 * 获取地图对象
	 */
	public AMapWrapper getMap() {
		IFragmentDelegate delegate = getDelegate();
		if (delegate != null) {
			IAMap delegateMap;
			try {
				delegateMap = delegate.getMap();
				// Returning null here caches nothing, so a later call can try again once the
				// delegate has a map.
				if (delegateMap == null) {
					return null;
				}
			} catch (Throwable e1) {
				return null;
			}
			if (map == null) {
				map = new AMapWrapper(delegateMap);
			}
			return map;
		}
		return null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
		try {
			IFragmentDelegate delegate = getMapFragmentDelegate(activity);
			// A fresh default AMapOptions is passed, so the inflation attributes are not turned
			// into options here.
			delegate.onInflate(activity, new AMapOptions(), savedInstanceState);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup viewGroup, Bundle bundle) {
		View mapView = null;
		try {
			// Saved state takes precedence. On first creation the bundle is null, so the
			// marshalled newInstance options reach the delegate.
			if (bundle == null) {
				bundle = getArguments();
			}
			mapView = getDelegate().onCreateView(layoutInflater, viewGroup,
					bundle);

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return mapView;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			getDelegate().onResume();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	// 系统调用的方法，非用户调用，用户在使用地图时，请调用地图生命周期管理

	@Override
	public void onPause() {
		super.onPause();
		try {
			getDelegate().onPause();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		try {
			// The delegate releases its view before the fragment's own teardown runs.
			getDelegate().onDestroyView();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		try {
			getDelegate().onDestroy();
			// The cached wrapper is cleared only if the delegate's onDestroy did not throw.
			map = null;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		try {
			getDelegate().onLowMemory();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		try {
			// The delegate writes its state into the bundle before super saves the fragment state.
			getDelegate().onSaveInstanceState(outState);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void setArguments(Bundle args) {
		try {
			super.setArguments(args);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback has no try/catch, unlike the others, so exceptions from the delegate
        // propagate to the caller.
        if (isVisibleToUser) {
        	getDelegate().setVisibility(View.VISIBLE);
        } else {
        	getDelegate().setVisibility(View.GONE);
        }
    }
}
