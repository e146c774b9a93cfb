/*
 * Builds the phone binding from four id lookups in root.
 */
package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldedex.kids.R;

public class ActivityPhoneLayoutBindingImpl extends ActivityPhoneLayoutBinding {
  public ActivityPhoneLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // If a view is missing from the layout, findViewById returns null and that null is stored in
    // the field.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.choose_check),
        root.findViewById(R.id.goto_button),
        root.findViewById(R.id.phone_edit),
        root.findViewById(R.id.xyb_button));
  }
}
