/*
 * Builds the first step binding from nine id lookups in root.
 */
package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldedex.kids.R;

public class ActivitySteponeLayoutBindingImpl extends ActivitySteponeLayoutBinding {
  public ActivitySteponeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // findViewById infers each return type from the parameter, so a view of another class at an id
    // fails with ClassCastException; same-class views in the wrong order do not fail at all.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.device_check),
        root.findViewById(R.id.dianc_check),
        root.findViewById(R.id.houtai_check),
        root.findViewById(R.id.installapp_check),
        root.findViewById(R.id.location_check),
        root.findViewById(R.id.pupwindow_check),
        root.findViewById(R.id.write_check),
        root.findViewById(R.id.wuza_check),
        root.findViewById(R.id.xcx_button));
  }
}
