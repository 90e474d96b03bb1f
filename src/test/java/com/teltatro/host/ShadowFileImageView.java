package com.teltatro.host;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * ImageView.setImageURI with a file:// address decodes through a file descriptor whose closing
 * Robolectric cannot do on this JDK without opening java.io (which breaks OkDownload's files).
 * Under Robolectric a file address is decoded from its path instead, as the device would show it;
 * other addresses go the framework's way. Registered in robolectric.properties.
 */
@Implements(ImageView.class)
public class ShadowFileImageView extends ShadowView {
    @RealObject
    private ImageView realImageView;

    @Implementation
    protected void setImageURI(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            realImageView.setImageDrawable(Drawable.createFromPath(uri.getPath()));
            return;
        }
        reflector(ImageViewReflector.class, realImageView).setImageURI(uri);
    }

    @ForType(ImageView.class)
    interface ImageViewReflector {
        @Direct
        void setImageURI(Uri uri);
    }
}
