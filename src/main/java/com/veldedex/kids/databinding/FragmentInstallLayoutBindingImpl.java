package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentInstallLayoutBindingImpl extends FragmentInstallLayoutBinding {
  public FragmentInstallLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
