/*
 * Declares the views of the offset settings layout and the OffsetViewModel they bind to. These are
 * an enable switch, a spacer, labels and a unit text, an editable value, and increase, decrease
 * and reset controls for the X and Y offsets. A subclass hands the views over through the
 * constructor and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.OffsetViewModel;

/**
 * Data binding of the offset settings layout to an {@link OffsetViewModel}.
 */
public abstract class OffsetBinding extends ViewDataBinding {
  /**
   * A Space, so it only takes up room in the layout and draws nothing.
   */
  public final Space center;

  public final MaterialSwitch offsetEnable;

  public final TextView offsetLabelX;

  public final TextView offsetLabelY;

  public final TextView offsetTextview;

  public final EditText offsetValue;

  public final TextView offsetXUnit;

  public final ImageButton offsetXdecrease;

  public final ImageButton offsetXincrease;

  public final Button offsetXreset;

  public final ImageButton offsetYIncrease;

  public final ImageButton offsetYdecrease;

  public final Button offsetYreset;

  protected OffsetViewModel mViewmodel;

  /**
   * The views must be passed in this parameter order; _localFieldCount is the number of observable
   * slots that the subclass tracks.
   */
  protected OffsetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space center, MaterialSwitch offsetEnable, TextView offsetLabelX, TextView offsetLabelY,
      TextView offsetTextview, EditText offsetValue, TextView offsetXUnit,
      ImageButton offsetXdecrease, ImageButton offsetXincrease, Button offsetXreset,
      ImageButton offsetYIncrease, ImageButton offsetYdecrease, Button offsetYreset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.offsetEnable = offsetEnable;
    this.offsetLabelX = offsetLabelX;
    this.offsetLabelY = offsetLabelY;
    this.offsetTextview = offsetTextview;
    this.offsetValue = offsetValue;
    this.offsetXUnit = offsetXUnit;
    this.offsetXdecrease = offsetXdecrease;
    this.offsetXincrease = offsetXincrease;
    this.offsetXreset = offsetXreset;
    this.offsetYIncrease = offsetYIncrease;
    this.offsetYdecrease = offsetYdecrease;
    this.offsetYreset = offsetYreset;
  }

  public abstract void setViewModel(OffsetViewModel viewmodel);
}
