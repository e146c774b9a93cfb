/*
 * Builds the permission dialog binding from ten id lookups in root.
 */
package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldedex.kids.R;

public class DialogPremssionLayoutBindingImpl extends DialogPremssionLayoutBinding {
  public DialogPremssionLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The order here must follow the superclass parameter list, so guide_radio_group stays second
    // and dh_radio fifth.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.contact_text),
        root.findViewById(R.id.guide_radio_group),
        root.findViewById(R.id.title_text),
        root.findViewById(R.id.guide_image),
        root.findViewById(R.id.dh_radio),
        root.findViewById(R.id.desc_text),
        root.findViewById(R.id.setting_button),
        root.findViewById(R.id.retry_button),
        root.findViewById(R.id.brand_text),
        root.findViewById(R.id.steps_text));
  }
}
