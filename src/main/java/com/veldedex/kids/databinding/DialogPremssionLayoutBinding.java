package com.veldedex.kids.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogPremssionLayoutBinding extends ViewDataBinding {
  public final TextView a;
  public final RadioGroup b;
  public final TextView c;
  public final ImageView d;
  public final RadioButton e;
  public final TextView f;
  public final Button g;
  public final Button h;
  public final TextView i;
  public final TextView j;

  protected DialogPremssionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView a, RadioGroup b, TextView c, ImageView d, RadioButton e, TextView f, Button g, Button h, TextView i, TextView j) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
  }
}
