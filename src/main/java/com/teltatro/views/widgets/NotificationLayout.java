/*
 * Banner view inflated from a layout with an icon, a title and a content line, its views bound by
 * ButterKnife. Resource ids for the three come from XML attributes; the icon falls back to a
 * default drawable, while a missing title or content (id -1) hides that view. The setters later
 * make a view visible again and set its resource.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.AppResources;
import com.teltatro.R;

public class NotificationLayout extends FrameLayout {
    @BindView(R.id.iv_icon)
    public ImageView mIcon;

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.tv_content)
    public TextView mContent;

    @BindView(R.id.cl_main_container)
    ConstraintLayout mMainContainer;

    /**
     * -1 marks an attribute that was not given.
     */
    private int titleResId = -1;
    private int contentResId = -1;
    private int iconResId = -1;

    public NotificationLayout(@NonNull Context context) {
        this(context, null);
    }

    public NotificationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read before inflating so initViews can apply them; indexes 0, 1 and 2 hold content, icon
        // and title.
        TypedArray t = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.NotificationLayout);
        iconResId = t.getResourceId(1, 2131232046);
        contentResId = t.getResourceId(0, -1);
        titleResId = t.getResourceId(2, -1);
        t.recycle();
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2131559144, this, true);

        // Fills the @BindView fields; it has to come after inflate, which adds the views it looks
        // up, and before the fields are used below.
        ButterKnife.bind(this);

        mIcon.setImageResource(iconResId);
        if (titleResId != -1) {
            mTitle.setText(titleResId);
        } else {
            mTitle.setVisibility(GONE);
        }

        if (contentResId != -1) {
            mContent.setText(contentResId);
        } else {
            mContent.setVisibility(GONE);
        }
    }

    /**
     * Also undoes the GONE set when no content attribute was given.
     */
    public void setContent(int resid) {
        mContent.setVisibility(VISIBLE);
        mContent.setText(resid);
    }

    public void setIcon(int iconResid) {
        mIcon.setVisibility(VISIBLE);
        mIcon.setImageResource(iconResid);
    }

    public void setTitle(int resid) {
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(resid);

    }
}
