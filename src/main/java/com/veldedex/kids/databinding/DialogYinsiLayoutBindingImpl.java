package com.veldedex.kids.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldedex.kids.R;

public class DialogYinsiLayoutBindingImpl extends DialogYinsiLayoutBinding {
  public DialogYinsiLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.agree_button),
        root.findViewById(R.id.refuse_button),
        root.findViewById(R.id.yh_xiyi_text),
        root.findViewById(R.id.ys_xiyi_text));
  }
}
