/*
 * Builds the settings binding by finding each row by id in root.
 */
package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldedex.kids.R;

public class ActivitySettingLayoutBindingImpl extends ActivitySettingLayoutBinding {
  public ActivitySettingLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The lookups follow the superclass parameter order, from back_layout to user_notice_layout;
    // moving one would attach a row to another row's listener.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.back_layout),
        root.findViewById(R.id.cancel_layout),
        root.findViewById(R.id.contact_layout),
        root.findViewById(R.id.faq_layout),
        root.findViewById(R.id.uninstall_layout),
        root.findViewById(R.id.user_notice_layout));
  }
}
