// Stand-in for the toast helper T of the mlxy utils library (not served here): only the members this app calls.
package mlxy.utils;

import android.content.Context;
import android.widget.Toast;

public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
