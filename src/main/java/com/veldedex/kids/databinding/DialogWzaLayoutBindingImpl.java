/*
 * Builds the empty binding from root with a local field count of 0.
 */
package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogWzaLayoutBindingImpl extends DialogWzaLayoutBinding {
  public DialogWzaLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
