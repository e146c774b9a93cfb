package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentInstallLayoutBinding extends ViewDataBinding {
  protected FragmentInstallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
