/*
 * Declares typed handles for a debug layout with a text field, three buttons and a container, plus
 * static methods that inflate activity_debug_layout_v2 or bind a view already built from it. All
 * overloads end in ViewDataBinding with that layout id. The subclass passes each view once through
 * the constructor.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ActivityDebugLayoutV2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnCheckVersion;

  @NonNull
  public final Button debugOpenH5Btn;

  @NonNull
  public final Button debugOpenH5Scan;

  @NonNull
  public final EditText debugOpenH5Text;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * ActivityDebugLayoutV2BindingImpl passes 0 local fields here.
   */
  public ActivityDebugLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCheckVersion, Button debugOpenH5Btn, Button debugOpenH5Scan,
      EditText debugOpenH5Text, LinearLayout llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckVersion = btnCheckVersion;
    this.debugOpenH5Btn = debugOpenH5Btn;
    this.debugOpenH5Scan = debugOpenH5Scan;
    this.debugOpenH5Text = debugOpenH5Text;
    this.llContainer = llContainer;
  }

  @NonNull
  public static ActivityDebugLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDebugLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller adds the root where it belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDebugLayoutV2Binding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDebugLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent, the attach flag and the Object component are all passed through to the library
    // unchanged.
    return (ActivityDebugLayoutV2Binding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_debug_layout_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDebugLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other overloads; only the parent (null) and the attach choice (false)
    // differ.
    return (ActivityDebugLayoutV2Binding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_debug_layout_v2, null, false, component);
  }

  @Deprecated
  public static ActivityDebugLayoutV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDebugLayoutV2Binding) ViewDataBinding.bind(component, view,
        R.layout.activity_debug_layout_v2);
  }
}
