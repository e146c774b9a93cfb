/*
 * Holds the check box, the two buttons and the text field of the phone layout; all are set once
 * here and final afterwards.
 */
package com.veldedex.kids.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhoneLayoutBinding extends ViewDataBinding {
  public final CheckBox chooseCheck;
  public final Button gotoButton;
  public final EditText phoneEdit;
  public final Button xybButton;

  /**
   * The two Button parameters share a type, so swapping gotoButton and xybButton compiles but
   * binds the wrong views.
   */
  protected ActivityPhoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox chooseCheck, Button gotoButton, EditText phoneEdit, Button xybButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseCheck = chooseCheck;
    this.gotoButton = gotoButton;
    this.phoneEdit = phoneEdit;
    this.xybButton = xybButton;
  }
}
