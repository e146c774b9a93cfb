/*
 * Holds the eight check boxes and the button of the first setup step layout; all are final and set
 * only in the constructor.
 */
package com.veldedex.kids.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySteponeLayoutBinding extends ViewDataBinding {
  public final CheckBox deviceCheck;
  public final CheckBox diancCheck;
  public final CheckBox houtaiCheck;
  public final CheckBox installappCheck;
  public final CheckBox locationCheck;
  public final CheckBox pupwindowCheck;
  public final CheckBox writeCheck;
  public final CheckBox wuzaCheck;
  public final Button xcxButton;

  /**
   * Eight CheckBox parameters come in a row, so a swapped pair still compiles, and code using one
   * field would then act on another box.
   */
  protected ActivitySteponeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox deviceCheck, CheckBox diancCheck, CheckBox houtaiCheck, CheckBox installappCheck, CheckBox locationCheck, CheckBox pupwindowCheck, CheckBox writeCheck, CheckBox wuzaCheck, Button xcxButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceCheck = deviceCheck;
    this.diancCheck = diancCheck;
    this.houtaiCheck = houtaiCheck;
    this.installappCheck = installappCheck;
    this.locationCheck = locationCheck;
    this.pupwindowCheck = pupwindowCheck;
    this.writeCheck = writeCheck;
    this.wuzaCheck = wuzaCheck;
    this.xcxButton = xcxButton;
  }
}
