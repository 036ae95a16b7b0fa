/*
 * Wraps a LinearLayout that holds two MaterialSwitch views and a Button found by id. inflate
 * creates the layout and bind looks up the three children, failing if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import me.pelvato.custom.aim.crosshair.R;

public final class SwitchButtonBinding {

    private final LinearLayout rootView;

    public final MaterialSwitch switchOne;

    public final Button button;

    public final MaterialSwitch switchTwo;

    private SwitchButtonBinding(
            LinearLayout layoutRoot,
            MaterialSwitch switchOne,
            Button button,
            MaterialSwitch switchTwo
    ) {
        this.rootView = layoutRoot;
        this.switchOne = switchOne;
        this.button = button;
        this.switchTwo = switchTwo;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view is inflated unattached and added by hand when attach is true, so parent must be
     * non-null in that case.
     */
    public static SwitchButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.switch_button, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Children are looked up in order switch_one, switch_three, switch_two. The first one not
     * found ends the search, and its resource name goes into the NullPointerException. Example: if
     * switch_one is found but switch_three is not, i holds switch_three's id and the message names
     * it. The root itself is cast to LinearLayout.
     */
    public static SwitchButtonBinding bind(View root) {
        // Tracks the id of the view being looked up, for the error message.
        int i = R.id.switch_one;
        MaterialSwitch switchOne = (MaterialSwitch) ViewBindings.findChildViewById(root, R.id.switch_one);
        if (switchOne != null) {
            i = R.id.switch_three;
            Button button = (Button) ViewBindings.findChildViewById(root, R.id.switch_three);
            if (button != null) {
                i = R.id.switch_two;
                MaterialSwitch switchTwo = (MaterialSwitch) ViewBindings.findChildViewById(root, R.id.switch_two);
                if (switchTwo != null) {
                    return new SwitchButtonBinding((LinearLayout) root, switchOne, button, switchTwo);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(i))
        );
    }
}
