/*
 * Shows one picture with an optional caption, taken from a JSON object's "text" and "imageUrl"
 * fields. createView inflates the picture layout, attaches it to the given container and registers
 * the caption for text resizing. When the scale_tip_image flag is on, the picture is narrowed to
 * 72% of its laid-out width just before its first draw. bindData reads the JSON, loads the picture
 * and then shows or hides the caption, so createView must have run first.
 */
package com.teltatro.lesson.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.lesson.utils.StyledTextParser;
import com.teltatro.utils.ResourceUrlHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ImageTipView extends BaseTipView {

    private static final String TAG = "g";
    private final static String TEXT_KEY = "text";
    private final static String IMAGE_URL_KEY = "imageUrl";

    private View rootView;
    private TextView textView;
    private RoundedCornerImageView imageView;

    private boolean scaleImageWidth = false;
    private String text;
    private String imageUrl;

    public ImageTipView(Context context) {
        super(context);
        scaleImageWidth = context.getResources().getBoolean(R.bool.scale_tip_image);
    }

    private void loadImage(String imageUrl) {
        if (imageUrl == null) {
            return;
        }

        String directory = "";
        String extension = "";
        String filename = "";
        // Splits the URL at its last two slashes: for "a/b/img/x.png" group 1 is "a/b", group 2
        // "img" and group 3 "x.png". With fewer than two slashes nothing matches and filename
        // stays empty. Only filename and the https form of the URL are handed to the image view.
        String pattern = "(.*?)\\/([^\\/]*)/([^\\/]*)$";
        Pattern r = Pattern.compile(pattern);

        Matcher m = r.matcher(imageUrl);
        if (m.find()) {
            directory = m.group(1);
            extension = m.group(2);
            filename = m.group(3);
        }
        String url = ResourceUrlHelper.INSTANCE.toHttpsUrl(imageUrl);
        imageView.setPictureWithTip(filename, url, true);

    }

    @Override
    public void createView(ViewGroup rootView) {
        super.createView(rootView);
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.lesson_tip_picture, null, true);

        imageView = this.rootView.findViewById(R.id.lesson_review_picture);
        textView = this.rootView.findViewById(R.id.image_tip_title);

        if (scaleImageWidth) {
            imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                // 当布局绘制之前，onPreDraw就会被调用
                @Override
                public boolean onPreDraw() {
                    // 移除布局变化事件
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // Example: a laid-out width of 500 px becomes 360 px. The listener has already
                    // removed itself, so this runs once, and returning false cancels this draw so
                    // the narrower width is laid out first.
                    layoutParams.width = (int) (imageView.getWidth() * 0.72f);
                    imageView.setLayoutParams(layoutParams);
                    return false;
                }
            });
        }
        registerTextView(textView);
        rootView.addView(this.rootView);
    }

    @Override
    public void bindData(JSONObject jsonData) {
        try {
            // Each key is read on its own, so a missing "text" does not stop the image. A missing
            // key leaves the field at its previous value, which is null on the first bind.
            text = jsonData.getString(TEXT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            imageUrl = jsonData.getString(IMAGE_URL_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadImage(imageUrl);

        // An empty or missing caption is hidden, and the picture takes a top margin from
        // tip_text_view_margin instead.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.setMargins( 0, this.getContext().getResources().getDimensionPixelSize(R.dimen.tip_text_view_margin), 0,0);
            imageView.setLayoutParams(layoutParams);
        } else {
            textView.setVisibility(View.VISIBLE);
            StyledTextParser.setStyledText(text, textView,getContext());
        }
    }

}
