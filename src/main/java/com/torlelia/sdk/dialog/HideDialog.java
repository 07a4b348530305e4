/*
 * Full-screen translucent confirmation dialog whose layout is inflated from a loaded plugin's
 * resources. The ok button runs the listener given to setOnClickedListener and then dismisses;
 * cancel only dismisses. An animated image is started after layout, and any failure while starting
 * it is ignored.
 */
package com.torlelia.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torlelia.core.instant.virtualapk.PluginManager;
import com.torlelia.sdk.R;

public class HideDialog extends Dialog {

    private View.OnClickListener mListener;

    public HideDialog(Context context) {
        this(context, android.R.style.Theme_Translucent);
    }

    public HideDialog(Context context, int theme) {
        // Both constructors end here and pass the fixed fullscreen translucent no-title theme to
        // Dialog, whatever theme value arrives.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The plugin must already be loaded; the cloned inflater uses the plugin context so
        // R.layout and R.id resolve against the plugin's resources.
        Context pluginContext = PluginManager.getInstance().getLoadedPlugin("com.torlelia.plugin.sdk").getPluginContext();

        LayoutInflater inflater = LayoutInflater.from(getContext()).cloneInContext(pluginContext);

        View root = inflater.inflate(R.layout.dialog_hide, null);
        setContentView(root);

        root.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping ok does nothing and the dialog stays open.
                if (mListener != null) {
                    mListener.onClick(v);
                    dismiss();
                }
            }
        });
        root.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        try {
            final ImageView imageView = root.findViewById(R.id.hideImageView);
            // Starting the AnimationDrawable is posted to the view's queue so it runs after the
            // view is attached; a drawable of another type makes the cast throw, which is caught.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        AnimationDrawable drawable = (AnimationDrawable)imageView.getDrawable();
                        drawable.start();
                    } catch (Exception ignore) {
                    } catch (Error ignore) {

                    }

                }
            });
        } catch (Exception e) {

        }
    }

    public HideDialog setOnClickedListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }
}
