/*
 * Builds the agreement page binding from three id lookups in root.
 */
package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldedex.kids.R;

public class ActivityYinsiLayoutBindingImpl extends ActivityYinsiLayoutBinding {
  public ActivityYinsiLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // tip_text and web_view are of different classes, so swapping them throws ClassCastException
    // at construction.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.back_layout),
        root.findViewById(R.id.tip_text),
        root.findViewById(R.id.web_view));
  }
}
