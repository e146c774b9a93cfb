/*
 * Builds the second step binding from four id lookups in root; zjbd_button is taken as a TextView
 * to match the superclass field.
 */
package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldedex.kids.R;

public class ActivitySteptwoLayoutBindingImpl extends ActivitySteptwoLayoutBinding {
  public ActivitySteptwoLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.az_wenti_text),
        root.findViewById(R.id.code_image),
        root.findViewById(R.id.xcx_button),
        root.findViewById(R.id.zjbd_button));
  }
}
