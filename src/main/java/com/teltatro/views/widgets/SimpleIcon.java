/*
 * Shows a topic's icon over a background tinted in the topic's colour; the layout is inflated and
 * bound in the constructor so setTopic works right after construction.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.TopicUtils;

public class SimpleIcon extends RelativeLayout {
    @BindView(R.id.lesson_bg)
    ImageView mTopicBg;
    @BindView(R.id.lesson_icon)
    RCImageView mTopicIcon;
    public SimpleIcon(Context context) {
        this(context, null);
    }

    public SimpleIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, since the bound fields are looked up among the
        // inflated children.
        View.inflate(context, R.layout.simple_icon, this);
        ButterKnife.bind(this);
        // Lets children draw outside this view's bounds.
        this.setClipChildren(false);
    }
    public void setTopic(Topic topic) {
        // The icon path depends on the current course as well as on topic.icon.
        String course = CourseUtils.getCurrentCourseId();
        String url = TopicUtils.getTopicIconPath(course, topic.icon,false);
        TopicUtils.loadTopicIcon(url,mTopicIcon);

        ColorStateList cr = ColorStateList.valueOf(ColorResources.getColorForCode(this.getContext(),topic.color));
        mTopicBg.setImageTintList(cr);
    }
}
