/*
 * Builds the index binding by looking up both buttons by id in root, with a local field count of
 * 0.
 */
package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldedex.kids.R;

public class ActivityIndexLayoutBindingImpl extends ActivityIndexLayoutBinding {
  public ActivityIndexLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Arguments go by position and must follow the superclass parameter order.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.bh_button),
        root.findViewById(R.id.xcx_button));
  }
}
