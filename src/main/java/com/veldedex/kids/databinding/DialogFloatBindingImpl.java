/*
 * Builds the float dialog binding by finding close_btn and float_text in root, in that order.
 */
package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldedex.kids.R;

public class DialogFloatBindingImpl extends DialogFloatBinding {
  public DialogFloatBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.close_btn),
        root.findViewById(R.id.float_text));
  }
}
