/*
 * Builds the user notice binding from three id lookups in root, passed in the superclass parameter
 * order.
 */
package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldedex.kids.R;

public class ActivityUserNoticeBindingImpl extends ActivityUserNoticeBinding {
  public ActivityUserNoticeBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.back_layout),
        root.findViewById(R.id.yh_xiyi_text),
        root.findViewById(R.id.ys_xiyi_text));
  }
}
