/*
 * Holds the ten views of the permission guide dialog: title, description, brand and steps texts, a
 * guide image, a radio group with one named radio button, setting and retry buttons, and a contact
 * text.
 */
package com.veldedex.kids.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogPremssionLayoutBinding extends ViewDataBinding {
  public final TextView contactText;
  public final RadioGroup guideRadioGroup;
  public final TextView titleText;
  public final ImageView guideImage;
  public final RadioButton dhRadio;
  public final TextView descText;
  public final Button settingButton;
  public final Button retryButton;
  public final TextView brandText;
  public final TextView stepsText;

  /**
   * Parameters are not grouped by type, and the five TextView slots are spread among the others,
   * so a wrong order shows only as a runtime type mismatch or a misbound view.
   */
  protected DialogPremssionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contactText, RadioGroup guideRadioGroup, TextView titleText, ImageView guideImage, RadioButton dhRadio, TextView descText, Button settingButton, Button retryButton, TextView brandText, TextView stepsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactText = contactText;
    this.guideRadioGroup = guideRadioGroup;
    this.titleText = titleText;
    this.guideImage = guideImage;
    this.dhRadio = dhRadio;
    this.descText = descText;
    this.settingButton = settingButton;
    this.retryButton = retryButton;
    this.brandText = brandText;
    this.stepsText = stepsText;
  }
}
