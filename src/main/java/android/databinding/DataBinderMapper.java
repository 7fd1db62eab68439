/*
 * Maps a layout id to its binding object: only the input fragment layout gets a
 * FragmentInputBinding, while multi-view binding, tag lookup and id-to-name conversion always
 * return null or 0.
 */
package android.databinding;

import android.view.View;

import la.com.bcel.laoroadtax.R;
import la.com.bcel.laoroadtax.databinding.FragmentInputBinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return layoutId == R.layout.fragment_input ? new FragmentInputBinding(bindingComponent, view) : null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
