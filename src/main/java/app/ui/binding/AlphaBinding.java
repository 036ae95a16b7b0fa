/*
 * Declares the views of the alpha settings layout that data binding drives: a label, a reset
 * button, a seek bar and a value text, plus the view model they bind to. A subclass fills these
 * through the constructor and does the binding work behind setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.AlphaViewModel;

/**
 * Data binding of the alpha settings layout to an {@link AlphaViewModel}.
 */
public abstract class AlphaBinding extends ViewDataBinding {
  public final TextView alphaLabel;

  public final ImageButton alphaReset;

  public final SeekBar alphaSeekbar;

  public final TextView alphaValue;

  protected AlphaViewModel mViewmodel;

  protected AlphaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alphaLabel, ImageButton alphaReset, SeekBar alphaSeekbar, TextView alphaValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaLabel = alphaLabel;
    this.alphaReset = alphaReset;
    this.alphaSeekbar = alphaSeekbar;
    this.alphaValue = alphaValue;
  }

  public abstract void setViewModel(AlphaViewModel viewmodel);
}
