/*
 * Declares the views of the app filter item layout (a container, a switch, a title and a reset
 * button) and the AppFilterViewModel they bind to. A subclass receives the views through the
 * constructor in this order and implements setViewModel to store the view model and schedule a
 * rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.AppFilterViewModel;

/**
 * Data binding of the app filter item layout to an {@link AppFilterViewModel}.
 */
public abstract class AppFilterBinding extends ViewDataBinding {
  public final ConstraintLayout corosshairAppItemContainer;

  public final MaterialSwitch crosshairAppSwitch;

  public final TextView crosshairAppTitle;

  public final Button resetCrosshairApp;

  protected AppFilterViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots that the subclass tracks through
   * onFieldChange.
   */
  protected AppFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout corosshairAppItemContainer, MaterialSwitch crosshairAppSwitch,
      TextView crosshairAppTitle, Button resetCrosshairApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.corosshairAppItemContainer = corosshairAppItemContainer;
    this.crosshairAppSwitch = crosshairAppSwitch;
    this.crosshairAppTitle = crosshairAppTitle;
    this.resetCrosshairApp = resetCrosshairApp;
  }

  public abstract void setViewModel(AppFilterViewModel viewmodel);
}
