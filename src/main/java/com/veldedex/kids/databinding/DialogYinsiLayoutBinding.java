/*
 * Holds the agree and refuse buttons and the two agreement link texts that PrivacyDialog wires up.
 */
package com.veldedex.kids.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogYinsiLayoutBinding extends ViewDataBinding {
  public final Button agreeButton;
  public final Button refuseButton;
  public final TextView yhXiyiText;
  public final TextView ysXiyiText;

  /**
   * There are two Button and two TextView parameters; swapping agreeButton and refuseButton
   * compiles, and agree would then act as refuse.
   */
  protected DialogYinsiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button agreeButton, Button refuseButton, TextView yhXiyiText, TextView ysXiyiText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.refuseButton = refuseButton;
    this.yhXiyiText = yhXiyiText;
    this.ysXiyiText = ysXiyiText;
  }
}
