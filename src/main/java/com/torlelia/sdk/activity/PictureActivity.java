/*
 * Displays a single image, whose location string comes from the INTENT_PICTURE extra, in a
 * full-screen ImageView loaded through Picasso.
 */
package com.torlelia.sdk.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.internal.Utils;
import com.torlelia.framework.util.DimenUtills;
import com.squareup.picasso.Picasso;

public class PictureActivity extends BaseActivity {

    @BindView("R.id.imageView") ImageView imageView;
    public static final String INTENT_PICTURE = "intentPicture";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Utils.id(this, "R.layout.act_com_torlelia_sdk_picture"));
        ButterKnife.bind(this);

        // RGB_565 uses two bytes per pixel and has no alpha, and the image is resized to the
        // screen size and center-cropped, so the edges are trimmed instead of the image being
        // stretched.
        Picasso.with(this)
                .load(getIntent().getStringExtra(INTENT_PICTURE))
                .config(Bitmap.Config.RGB_565)
                .resize(DimenUtills.getScreenWidth(), DimenUtills.getScreenHeight())
                .centerCrop().into(imageView);

    }
}
