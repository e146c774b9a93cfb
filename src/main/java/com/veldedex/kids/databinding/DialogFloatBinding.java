/*
 * Holds the close text and the message text of the float dialog layout, both TextView.
 */
package com.veldedex.kids.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFloatBinding extends ViewDataBinding {
  public final TextView closeBtn;
  public final TextView floatText;

  /**
   * Both parameters are TextView, so the order closeBtn then floatText must be kept.
   */
  protected DialogFloatBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeBtn, TextView floatText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.floatText = floatText;
  }
}
