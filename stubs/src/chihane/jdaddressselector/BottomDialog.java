// Stand-in for BottomDialog of the JDAddressSelector library (not served here): only the members this app calls.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog pinned to the bottom of the screen showing an AddressSelector. */
public class BottomDialog extends Dialog {

    private final AddressSelector mSelector;

    public BottomDialog(Context context, AddressSelector selector) {
        super(context);
        mSelector = selector;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(selector.getView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (320 * context.getResources().getDisplayMetrics().density));
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mSelector.setOnAddressSelectedListener(listener);
    }
}
