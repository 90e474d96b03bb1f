/*
 * Shows one topic as a card: an icon or animation, one or two title lines, a circular review badge
 * and a progress ring. The constructor sizes these parts as fractions of screen width, with
 * separate ratios for tablets and phones. setTopic is the main entry point. It sets the titles,
 * calls setIcon to pick an image by topic type, then applyState to colour the card by topic state,
 * then updateBadge from the review cache, and last counts finished lessons to fill the progress
 * ring. The public showBadge and showProgress flags are read during those calls, so they must be
 * set before setTopic to take effect.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.databinding.TopicCardBinding;
import com.teltatro.kotlin.utils.LessonReviewStateCache;
import com.teltatro.reading.utils.ReadingDataManager;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.common.DeviceUtils;
import com.teltatro.utils.common.ThemeResources;
import app.prefs.AppSettings;

import java.util.HashMap;

public class TopicIcon extends RelativeLayout {


    /**
     * Built per instance from the application context; only the reading-topic branch of setTopic
     * reads it.
     */
    LessonProgressStore progressStore;
    private TopicCardBinding binding;
    /**
     * Fraction of screen width used for both title widths: 0.22 on tablets and 0.30 on phones.
     * setTitleWidthToScreen reuses it to restore the narrow width.
     */
    private float widthRatio = 0.22f;
    /**
     * Read by applyState and updateBadge for states 2 and 3; when false, the badge card is hidden
     * even if a badge applies.
     */
    public boolean showBadge = true;
    /**
     * Read only by setIcon; when false, the title background is hidden for every topic type.
     */
    public boolean showProgress = true;
    private int colorIndex = 0;

    public TopicIcon(Context context) {
        this(context, null);
    }

    public TopicIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressStore = new LessonProgressStore(MainApplication.getContext());
        // The layout is attached to this view, so the binding's children become direct children of
        // this RelativeLayout.
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.item_topic, this, true);
        setClipChildren(false);
        boolean isTablet = DeviceUtils.isTablet(getContext());
        float reviewCardRatio;
        float reviewImageRatio;
        // Worked example on a 1080 px wide phone: titles 324 px wide, badge card 81 px square with
        // radius 40.5, badge image 54 px square.
        if (isTablet) {
            reviewCardRatio = 0.055f;
        } else {
            reviewCardRatio = 0.075f;
        }

        if (isTablet) {
            reviewImageRatio = 0.036f;
        } else {
            reviewImageRatio = 0.05f;
        }

        if (isTablet) {
            widthRatio = 0.22f;
        } else {
            widthRatio = 0.30f;
        }


        int iconSize = getIconSize(context);
        binding.iconContainer.getLayoutParams().width = iconSize;
        binding.iconContainer.getLayoutParams().height = iconSize;

        binding.topicTitle.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * widthRatio);
        binding.topicFirstLineTitle.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * widthRatio);

        binding.reviewIconCard.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * reviewCardRatio);
        binding.reviewIconCard.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * reviewCardRatio);
        // The radius is half the truncated card side, which makes the card a circle of exactly the
        // size set above.
        binding.reviewIconCard.setRadius(1F * (int) (ScreenUtils.getScreenWidth() * reviewCardRatio) / 2);

        binding.reviewIconImage.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * reviewImageRatio);
        binding.reviewIconImage.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * reviewImageRatio);

        setClipChildren(false);
    }

    /**
     * Worked example for a 1080 px wide phone at 3x density: 1080 * 0.24 = 259.2, plus 6 dp (18
     * px) = 277.2, truncated to 277 px square.
     */
    public static int getIconSize(Context ctx) {
        boolean isTablet = DeviceUtils.isTablet(ctx);
        float ratio = isTablet ? 0.18f : 0.24f;
        return (int) (ScreenUtils.getScreenWidth() * ratio + ScreenUtils.dpToPx(6f));
    }

    /**
     * Topic states are handled as follows. State 0 hides the badge and progress and uses theme
     * colours. State 1 shows an empty progress ring with no badge. States 2 and 3 show the ring
     * plus the complete or has-new badge. The topic colour code drives the icon and ring colours
     * for states 1 to 3. Any other value leaves the views as they were.
     */
    private void applyState(int state, int colorIndex) {
        this.colorIndex = colorIndex;

        switch (state) {
            case 0:
                binding.reviewIconCard.setVisibility(GONE);
                binding.progressBar.setVisibility(GONE);

                binding.iconImage.setBackgroundColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.v3_secondary_deep));
                binding.iconAnimation.setBackgroundColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.motion_deep_background));

                binding.topicTitle.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.default_primary_text));
                binding.topicFirstLineTitle.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.default_primary_text));

                // Only state 0 recolours the title background; other states keep the colour code
                // that setIcon gave it.
                binding.titleBackground.setBackgroundColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.mutant_shape));

                break;
            case 1:
                binding.reviewIconCard.setVisibility(GONE);
                binding.progressBar.setVisibility(VISIBLE);

                binding.progressBar.setToneColor(ColorResources.getColorForCode(getContext(), colorIndex));
                binding.progressBar.setBackArcColor(ThemeResources.getContrastColor(getContext(), colorIndex));
                // The ring is reset to 0 of 0 here. setTopic fills in real counts later for the
                // topic types it tracks.
                binding.progressBar.setCurrentValues(0);
                binding.progressBar.setMaxValues(0);

                binding.iconImage.setBackgroundColor(ColorResources.getColorForCode(getContext(), colorIndex));
                binding.iconAnimation.setBackgroundColor(ColorResources.getColorForCode(getContext(), colorIndex));

                binding.topicTitle.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.white_primary_text));
                binding.topicFirstLineTitle.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.white_primary_text));

                break;
            case 2:
                if (showBadge) {
                    binding.reviewIconImage.setImageResource(R.drawable.progress_complete);
                    binding.reviewIconCard.setVisibility(VISIBLE);
                } else {
                    binding.reviewIconCard.setVisibility(GONE);
                }

                binding.progressBar.setVisibility(VISIBLE);

                binding.progressBar.setToneColor(ColorResources.getColorForCode(getContext(), colorIndex));
                binding.progressBar.setBackArcColor(ThemeResources.getContrastColor(getContext(), colorIndex));

                binding.iconImage.setBackgroundColor(ColorResources.getColorForCode(getContext(), colorIndex));
                binding.iconAnimation.setBackgroundColor(ColorResources.getColorForCode(getContext(), colorIndex));


                binding.topicTitle.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.white_primary_text));
                binding.topicFirstLineTitle.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.white_primary_text));

                break;
            case 3:
                if (showBadge) {
                    binding.reviewIconImage.setImageResource(R.drawable.progress_has_new);
                    binding.reviewIconCard.setVisibility(VISIBLE);
                } else {
                    binding.reviewIconCard.setVisibility(GONE);
                }

                binding.progressBar.setVisibility(VISIBLE);

                binding.progressBar.setToneColor(ColorResources.getColorForCode(getContext(), colorIndex));
                binding.progressBar.setBackArcColor(ThemeResources.getContrastColor(getContext(), colorIndex));

                binding.iconImage.setBackgroundColor(ColorResources.getColorForCode(getContext(), colorIndex));
                binding.iconAnimation.setBackgroundColor(ColorResources.getColorForCode(getContext(), colorIndex));

                binding.topicTitle.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.white_primary_text));
                binding.topicFirstLineTitle.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.white_primary_text));

                break;
            default:
                break;

        }
    }

    /**
     * An empty or null title is ignored, so the view keeps whatever text it showed before.
     */
    private void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        binding.topicTitle.setText(title);
    }


    public void animateIcon(boolean play) {
        if (play) {
            binding.iconAnimation.playAnimation();
        } else {
            // Resets to the first frame after cancelling, so the stopped animation shows its start
            // frame and the next play begins from it.
            binding.iconAnimation.cancelAnimation();
            binding.iconAnimation.setFrame(0);
        }
    }

    public void setProgress(int cur, int max) {

        binding.progressBar.setMaxValues(max);
        binding.progressBar.setCurrentValues(cur);
    }


    /**
     * Null leaves the badge untouched. States 0 and 1 hide it, and 2 and 3 match applyState's
     * badge logic. Because setTopic calls this after applyState, a cached review state overrides
     * the badge that the topic state chose.
     */
    public void updateBadge(Integer badgeState) {
        if (badgeState == null) {
            return;
        }
        switch (badgeState) {
            case 0:
            case 1:
                binding.reviewIconCard.setVisibility(GONE);
                break;
            case 2:
                if (showBadge) {
                    binding.reviewIconImage.setImageResource(R.drawable.progress_complete);
                    binding.reviewIconCard.setVisibility(VISIBLE);
                } else {
                    binding.reviewIconCard.setVisibility(GONE);
                }
                break;
            case 3:
                if (showBadge) {
                    binding.reviewIconImage.setImageResource(R.drawable.progress_has_new);
                    binding.reviewIconCard.setVisibility(VISIBLE);
                } else {
                    binding.reviewIconCard.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }

    public void setIcon(Topic topic) {
        // Returning here also skips the visibility, rotation and title-background updates, so a
        // topic with no icon keeps the previous look.
        if (topic == null || TextUtils.isEmpty(topic.icon)) {
            return;
        }

        binding.iconImage.setVisibility(VISIBLE);
        binding.iconAnimation.setVisibility(GONE);

        binding.titleBackground.setColorCode(topic.color);
        // Only the sign of the angle matters: zero passes null, a positive angle passes true, a
        // negative angle passes false.
        if (topic.angle == 0) {
            binding.titleBackground.rotate(null);
        } else if (topic.angle > 0) {
            binding.titleBackground.rotate(true);
        } else {
            binding.titleBackground.rotate(false);
        }

        // Type 6 topics and tiles without progress hide the title background. Other topics show
        // it.
        if (topic.topicType == 6 || !showProgress) {
            binding.titleBackground.setVisibility(GONE);
        } else {
            binding.titleBackground.setVisibility(VISIBLE);
        }

        String iconName = "";

        // Icon paths by type, for an icon named "fruit": type 2 or 4 gives "topic/fruit.webp", and
        // a locked type 6 (state 0) gives "topic/fruit_lock.webp". Types 0 and 3 build the path
        // through TopicUtils, with true for locked, from the current course or from the
        // "pronuciation" folder. Types not listed here load no image but leave the image view
        // visible.
        switch (topic.topicType) {
            case 0:
                if (topic.topicState == 0) {
                    iconName = TopicUtils.getTopicIconPath(CourseUtils.getCurrentCourseId(), topic.icon, true);
                } else {
                    iconName = TopicUtils.getTopicIconPath(CourseUtils.getCurrentCourseId(), topic.icon, false);
                }
                TopicUtils.loadTopicIcon(iconName, binding.iconImage);
                break;
            case 2:
            case 4:
                iconName = "topic/" + topic.icon + ".webp";
                TopicUtils.loadTopicIcon(iconName, binding.iconImage);
                break;
            case 3:
                if (topic.topicState == 0) {
                    iconName = TopicUtils.getTopicIconPath("pronuciation", topic.icon, true);
                } else {
                    iconName = TopicUtils.getTopicIconPath("pronuciation", topic.icon, false);
                }
                TopicUtils.loadTopicIcon(iconName, binding.iconImage);
                break;
            case 6:
                if (topic.topicState == 0) {
                    iconName = "topic/" + topic.icon + "_lock.webp";
                } else {
                    iconName = "topic/" + topic.icon + ".webp";
                }
                TopicUtils.loadTopicIcon(iconName, binding.iconImage);
                break;
            // For reading topics, a locked state shows a fixed locked-book image. Otherwise the
            // book animates only when this topic's id equals the id ReadingDataManager asks to
            // highlight, and any other topic gets a still placeholder with the animation stopped.
            case 5:
                if (topic.topicState == 0) {
                    binding.iconAnimation.setVisibility(GONE);
                    binding.iconImage.setVisibility(VISIBLE);
                    TopicUtils.loadTopicIcon("topic/ic_reading_book_locked.webp", binding.iconImage);
                } else {
                    String topicId = ReadingDataManager.INSTANCE.getShouldHightlightTopicId();
                    binding.iconImage.setVisibility(GONE);
                    binding.iconAnimation.setVisibility(VISIBLE);
                    if (topicId != null && topicId.equals(topic.id)) {
                        binding.iconImage.setVisibility(GONE);
                        binding.iconAnimation.setVisibility(VISIBLE);
                        animateIcon(true);
                    } else {
                        binding.iconImage.setVisibility(VISIBLE);
                        binding.iconAnimation.setVisibility(GONE);
                        binding.iconImage.setImageResource(R.drawable.icon_reading_book_placeholder);
                        Glide.with(getContext())
                                .load(R.drawable.icon_reading_book_placeholder)
                                .dontAnimate()
                                .dontTransform()
                                .into(binding.iconImage);
                        animateIcon(false);
                    }
                }
                break;
        }


    }

    public void setTitleVisible(boolean isVisible) {
        if (isVisible) {
            binding.topicTitle.setVisibility(VISIBLE);
        } else {
            binding.topicTitle.setVisibility(GONE);
        }
    }

    /**
     * Layout params are changed in place, which does not trigger a new layout by itself, hence the
     * requestLayout call.
     */
    public void setTitleWidthToScreen(boolean isWidthToMax) {
        if (isWidthToMax) {
            binding.topicTitle.getLayoutParams().width = ScreenUtils.getScreenWidth();
        } else {
            binding.topicTitle.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * widthRatio);
        }

        binding.topicTitle.requestLayout();
    }

    public void setTopic(Topic topic) {
        if (topic == null) {
            return;
        }
        // Hidden first so a reused view does not keep a second line from an earlier topic; it is
        // shown again only when a subtitle exists.
        binding.topicFirstLineTitle.setVisibility(GONE);
        if (topic.topicType == 5) {
            setTitle(getContext().getString(R.string.Book_Customized_Title));
        } else {
            // With a subtitle, the topic title moves to the first line and the subtitle takes the
            // main title view.
            if (!TextUtils.isEmpty(topic.subTitle)) {
                binding.topicFirstLineTitle.setVisibility(VISIBLE);
                String title1 = ChineseTextUtils.formatTitle(topic.title, false);
                binding.topicFirstLineTitle.setText(title1);

                String title = ChineseTextUtils.formatTitle(topic.subTitle, false);
                setTitle(title);
            } else {
                String title = ChineseTextUtils.formatTitle(topic.title, false);
                setTitle(title);
            }
        }


        // setIcon runs before applyState so that state 0 can replace the title background colour
        // that setIcon set.
        setIcon(topic);
        applyState(topic.topicState, topic.color);

        Integer badgeState = LessonReviewStateCache.INSTANCE.getReviewState(topic.id);
        updateBadge(badgeState);

        // Topic types 2, 3 and 4 never show progress, whatever applyState did.
        if (topic.topicType == 2 || topic.topicType == 3 || topic.topicType == 4) {
            binding.progressBar.setVisibility(GONE);
            return;
        }

        int total = 0;
        int done = 0;
        boolean speak = AppSettings.getInstance(MainApplication.getContext()).getSpeakSetting();
        // Locked topics (state 0) skip counting, so the ring keeps the visibility that applyState
        // gave it.
        if ((topic.topicType == 0 || topic.topicType == 6) && topic.topicState != 0) {
            for (int i = 0; i < topic.lessons.size(); i++) {
                int lessonState = 0;
                Lesson curLesson = topic.lessons.get(i);
                // Lesson types 0, 2, 4, 5, 6, 50, 51 and 52 always count. Type 1 counts only when
                // the speak setting is on, and other types are ignored. Uncounted lessons keep
                // lessonState 0, so they can never add to done.
                switch (curLesson.type) {
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 50:
                    case 51:
                    case 52:
                        total++;
                        lessonState = curLesson.lessonState;
                        break;
                    case 1:
                        if (speak) {
                            total++;
                            lessonState = curLesson.lessonState;
                        }
                        break;
                    default:
                        break;
                }

                if (lessonState == 2) {
                    done++;
                }
            }
            // The ring is hidden when nothing counts and when every counted lesson is done.
            // Example: lessons of type 0 (state 2), type 2 (state 1) and type 1 (state 2) give 1/2
            // with speak off and 2/3 with speak on, so the ring stays visible.
            if (total == 0) {
                binding.progressBar.setVisibility(GONE);
            } else {
                if (done < total) {
                    binding.progressBar.setVisibility(VISIBLE);
                } else if (done >= total) {
                    binding.progressBar.setVisibility(GONE);
                }
                setProgress(done, total);
            }
        } else if (topic.topicType == 5 && topic.topicState != 0) {
            // Each reading info counts toward the total and is done when its stored state is 2 or
            // more. For example, stored states 2, missing and 1 give 1 of 3.
            HashMap<String, Integer> lessonStateMap = progressStore.getCourseProgress(CourseUtils.getCurrentCourseId());
            for (int i = 0; i < topic.readingInfos.size(); i++) {
                total++;
                Integer state = lessonStateMap.get(topic.readingInfos.get(i).getLid());
                if (state != null && state >= 2) done++;
            }
            if (total == 0) {
                binding.progressBar.setVisibility(GONE);
            } else {
                if (done < total) {
                    binding.progressBar.setVisibility(VISIBLE);
                } else if (done >= total) {
                    binding.progressBar.setVisibility(GONE);
                }
                setProgress(done, total);
            }
        }
    }

    /**
     * The listener goes on the icon container, not on this layout itself.
     */
    public void setTopicClickListener(OnClickListener clickListener) {
        binding.iconContainer.setOnClickListener(clickListener);
    }
}
