/*
 * Inflates the toast_message layout into a short toast, looking up the layout and its text view by
 * name through Utils.id at run time rather than through R constants.
 */
package com.torlelia.sdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torlelia.butterknife.internal.Utils;

public class ToastUtils {

    /**
     * A short toast showing msg in the toast_message layout; the caller shows it.
     */
    public static Toast makeText(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(Utils.id(context, "R.layout.toast_message"), null);
        TextView textView = view.findViewById(Utils.id(context, "R.id.toastText"));
        textView.setText(msg);
        // A Toast made with its constructor has no view of its own, so setView must run before the
        // caller shows it.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
