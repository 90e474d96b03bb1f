/*
 * Feeds a RecyclerView with the rows of a course path: a spacer header, rows of one, two or three
 * topic icons, special single rows for tone lessons, HSK shortcuts and a finish notice, then a
 * footer. setData prepends an empty row so that row index equals adapter position. getItemViewType
 * picks a layout from the row's size and its first topic, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it and routes taps to one OnTopicClickListener.
 * setAttachedNode shows a game card under whichever row holds the node's topic, and a string
 * payload refreshes only the review badges.
 */
package com.teltatro.home.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.teltatro.R;
import com.teltatro.charlesson.activity.CharLessonIntroActivity;
import com.teltatro.charlesson.view.CharLessonFinishView;
import com.teltatro.data.bean.unproguard.common.LearnedTopic;
import com.teltatro.data.bean.unproguard.common.ShortcutItem;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.home.HomePageJumper;
import com.teltatro.kotlin.utils.LessonReviewStateCache;
import com.teltatro.newgame.view.detail.GameArcardView;
import com.teltatro.zalnevio.view.ZalneVioTopicView;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.TopicIcon;

import app.model.path.AttachedGameNode;
import cynevio.LessonProgressStore;

import java.util.ArrayList;
import java.util.List;

public class CourseTopicAdapter extends RecyclerView.Adapter<CourseTopicAdapter.TopicViewHolder> {

    /**
     * Payload string recognized by onBindViewHolder with payloads; notifying a position with it
     * refreshes only the review badges of that row's icons instead of rebinding the whole row.
     */
    public static final String UPDATE_REVIEW_STATE_PAYLOAD = "update_review_state";

    /**
     * View type codes. Types 1, 2 and 3 equal the row sizes that getItemViewType returns
     * unchanged, so a one-, two- or three-topic row gets the intro, double or triple layout
     * without an explicit mapping. Each code is also multiplied into getItemId.
     */
    public static final int TYPE_CHAR_LESSON_INTRO = 1;
    public static final int TYPE_DOUBLE_TOPIC = 2;
    public static final int TYPE_TRIPLE_TOPIC = 3;
    public static final int TYPE_HEADER = 4;
    public static final int TYPE_FOOTER = 5;
    public static final int TYPE_SPECIAL_SINGLE = 6;
    public static final int TYPE_FINISH = 7;
    public static final int TYPE_HSK_LEVEL = 8;
    public static final int TYPE_TONE_LESSON = 9;

    /**
     * Height in pixels given to the header spacer when it is created; changing it later affects
     * only header views inflated afterwards.
     */
    public int headerHeight = ScreenUtils.dpToPx(94.0F);
    /**
     * Rows of topics indexed by adapter position. Index 0 is the empty placeholder added by
     * setData. The footer position equals this list's size, so the footer has no row.
     */
    private List<List<Topic>> topicRows;
    /**
     * Game node whose topic's row shows the arcade card; null means no row shows it.
     */
    private AttachedGameNode attachedNode = null;

    /**
     * Copied into each icon's showBadge when a row is bound, so a change reaches a row only when
     * it is rebound.
     */
    public boolean showReviewState = true;
    /**
     * Copied into the icons' showProgress at bind time, not into their title width.
     */
    public boolean titleWidthToScreen = true;
    private Context context;
    private OnTopicClickListener listener;
    private String courseId;
    private LessonProgressStore courseConfig;

    /**
     * Uses the current course from CourseUtils. Both constructors turn on stable ids, which
     * getItemId supplies by combining view type and position.
     */
    public CourseTopicAdapter(Context c, OnTopicClickListener l) {
        this.context = c;
        this.listener = l;
        this.courseId = CourseUtils.getCurrentCourseId();
        this.courseConfig = CourseConfig.getCourseInfoById(courseId).dataSource;
        setHasStableIds(true);
    }

    public CourseTopicAdapter(Context c, String courseId, OnTopicClickListener l) {
        this.context = c;
        this.listener = l;
        this.courseId = courseId;
        this.courseConfig = CourseConfig.getCourseInfoById(courseId).dataSource;
        setHasStableIds(true);
    }

    /**
     * Inserts an empty row at index 0 of the caller's own list and keeps that list, so position 0
     * (the header) has a placeholder and row index equals adapter position. For example, 3 rows
     * become 4 entries and getItemCount reports 5: header, three rows, footer. Passing the same
     * list twice inserts a second placeholder, and no notify call is made here.
     */
    public void setData(List<List<Topic>> data) {

        // 增加一个 List<Topic> 保持位置
        data.add(0, new ArrayList<Topic>());
        this.topicRows = data;
    }

    /**
     * Returns early when the node would not change (both null, or equal by equals). Otherwise it
     * stores the node and rebinds every row, since the card may leave one row and appear on
     * another.
     */
    public void setAttachedNode(AttachedGameNode attachedNode) {
        if ((this.attachedNode == null && attachedNode == null) ||
                (this.attachedNode != null && this.attachedNode.equals(attachedNode))) {
            return;
        }
        this.attachedNode = attachedNode;
        notifyDataSetChanged();
    }

    /**
     * Shows the arcade card for a row that holds the attached topic and hides it otherwise. The
     * stub is inflated at most once per holder, because a ViewStub can be inflated only once. Its
     * inflate listener stores arcardView, which makes hasArcard true. Hiding is needed because a
     * recycled holder may still show a card from an earlier row.
     */
    private void updateArcardVisibility(TopicViewHolder holder, List<Topic> topics) {
        boolean containsAttachedNode = containsAttachedTopic(topics);
        if (containsAttachedNode) {
            // Inflate the arcard
            if (!holder.hasArcard()) {
                holder.arcardStub.inflate();
            }

            holder.arcardView.setAttachedNode(attachedNode);
            holder.arcardView.setVisibility(View.VISIBLE);
        } else if (holder.hasArcard()) {
            holder.arcardView.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the whole row and reports whether any topic id equals the attached node's topic id;
     * with no attached node it returns false.
     */
    private boolean containsAttachedTopic(List<Topic> topics) {
        boolean checkByAttachedNode = false;
        for (int i = 0; i < topics.size(); i++) {
            String topicId = topics.get(i).id;
            if (this.attachedNode != null && this.attachedNode.getTopicId().equals(topicId)) {
                checkByAttachedNode = true;
            }
        }

        return checkByAttachedNode;
    }

    /**
     * Forwards a tap on a tone lesson row to the listener, if one is set.
     */
    private void onTopicClicked(Topic topic, View v) {
        if (listener != null) {
            listener.onTopicClick(topic);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        // Each holder class is a separate subclass of TopicViewHolder, so only one branch matches.
        // Spacer and footer holders match none and stay as inflated.
        if (holder instanceof ZalneVioViewHolder) {
            final Topic topic = this.topicRows.get(position).get(0);
            final ZalneVioTopicView zalneVioView = ((ZalneVioViewHolder) holder).zalneVioView;

            zalneVioView.setTopic(topic);
            // Listeners are set anew on every bind so a recycled view reports the topic now bound,
            // not an earlier one.
            zalneVioView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTopicClicked(topic, view);
                }
            });
        } else if (holder instanceof CharLessonIntroViewHolder) {
            final Topic topic = this.topicRows.get(position).get(0);
            // Topic type 2 makes the title span the screen width. Any other type resets it, which
            // matters for recycled holders.
            if (topic.topicType == 2) {
                holder.primaryIcon.setTitleWidthToScreen(true);
            } else {
                holder.primaryIcon.setTitleWidthToScreen(false);
            }
            if (topic.showCharLessonIntro == true) {
                CharLessonIntroViewHolder introHolder = (CharLessonIntroViewHolder) holder;
                introHolder.introContainer.setVisibility(View.VISIBLE);
                // Old composition listeners are removed first, so a recycled holder does not
                // gather one listener per bind. The new listener starts the looping animation once
                // the asset has loaded, and setAnimation then starts that load.
                introHolder.introAnimation.removeAllLottieOnCompositionLoadedListener();
                introHolder.introAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(LottieComposition composition) {
                        ((CharLessonIntroViewHolder) holder).introAnimation.playAnimation();
                    }
                });
                introHolder.introAnimation.setAnimation("lottie/char_lesson_intro_on_main_path.json");
            } else {
                ((CharLessonIntroViewHolder) holder).introContainer.setVisibility(View.GONE);
            }

            holder.primaryIcon.showBadge = this.showReviewState;
            holder.primaryIcon.showProgress = this.titleWidthToScreen;
            holder.primaryIcon.setTopic(topic);
            holder.primaryIcon.setTopicClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicClick(topic);
                    }
                }
            });

            // Only intro, double and triple holders have the arcade stub, so only they call this.
            updateArcardVisibility(holder, this.topicRows.get(position));
        } else if (holder instanceof DoubleTopicViewHolder) {
            // Two-topic row: index 0 goes to the secondary icon and index 1 to the tertiary icon.
            // The payload path reads the same indexes.
            final Topic secondaryTopic = this.topicRows.get(position).get(0);
            final Topic tertiaryTopic = this.topicRows.get(position).get(1);

            holder.secondaryIcon.showBadge = this.showReviewState;
            holder.tertiaryIcon.showBadge = this.showReviewState;
            holder.secondaryIcon.showProgress =
                    holder.tertiaryIcon.showProgress =
                            this.titleWidthToScreen;

            holder.secondaryIcon.setTopic(secondaryTopic);
            holder.tertiaryIcon.setTopic(tertiaryTopic);

            updateArcardVisibility(holder, this.topicRows.get(position));

            holder.secondaryIcon.setTopicClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // 注意，listener.onTopicClick 的参数类型是 Topic
                        listener.onTopicClick(secondaryTopic);
                    }
                }
            });

            holder.tertiaryIcon.setTopicClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicClick(tertiaryTopic);
                    }
                }
            });


        } else if (holder instanceof TripleTopicViewHolder) {
            // Three-topic row: index 1 goes to the primary icon, index 0 to the secondary and
            // index 2 to the tertiary. The payload path reads the same indexes.
            final Topic secondaryTopic = this.topicRows.get(position).get(0);
            final Topic tertiaryTopic = this.topicRows.get(position).get(2);
            final Topic primaryTopic = this.topicRows.get(position).get(1);

            holder.primaryIcon.showBadge = this.showReviewState;
            holder.secondaryIcon.showBadge = this.showReviewState;
            holder.tertiaryIcon.showBadge = this.showReviewState;

            holder.primaryIcon.showProgress =
                    holder.secondaryIcon.showProgress =
                            holder.tertiaryIcon.showProgress =
                                    this.titleWidthToScreen;

            holder.secondaryIcon.setTopic(secondaryTopic);
            holder.tertiaryIcon.setTopic(tertiaryTopic);
            holder.primaryIcon.setTopic(primaryTopic);

            updateArcardVisibility(holder, this.topicRows.get(position));

            holder.secondaryIcon.setTopicClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicClick(secondaryTopic);
                    }
                }
            });

            holder.tertiaryIcon.setTopicClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicClick(tertiaryTopic);
                    }
                }
            });

            holder.primaryIcon.setTopicClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicClick(primaryTopic);
                    }
                }
            });
        } else if (holder instanceof HskLevelViewHolder) {
            List<Topic> topics = this.topicRows.get(position);
            // HSK rows are bound only when the first entry is a ShortcutItem; otherwise the holder
            // keeps whatever it showed before.
            if (topics.get(0) instanceof ShortcutItem) {
                final List<Topic> finalTopics = topics;
                ShortcutItem item = (ShortcutItem) topics.get(0);

                // Exactly one of three layouts is made visible. Passed with hskLevel -1 shows
                // lockedView, which gets no click listener. Passed with a real level shows
                // hskView, labelled for example HSK-3 for level 3. Not passed shows passedView.
                // Both tappable layouts report the ShortcutItem itself as the clicked topic.
                if (item.isPassed) {
                    if(item.hskLevel == -1){
                        ((HskLevelViewHolder) holder).lockedView.setVisibility(View.VISIBLE);
                        ((HskLevelViewHolder) holder).passedView.setVisibility(View.GONE);
                        ((HskLevelViewHolder) holder).hskView.setVisibility(View.GONE);
                    }else{
                        ((HskLevelViewHolder) holder).lockedView.setVisibility(View.GONE);
                        ((HskLevelViewHolder) holder).passedView.setVisibility(View.GONE);
                        ((HskLevelViewHolder) holder).hskView.setVisibility(View.VISIBLE);
                        ((HskLevelViewHolder) holder).hskLabel.setText("HSK-" + item.hskLevel);
                        ((HskLevelViewHolder) holder).hskView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onTopicClick(finalTopics.get(0));
                                }
                            }
                        });
                    }
                } else {
                    ((HskLevelViewHolder) holder).lockedView.setVisibility(View.GONE);
                    ((HskLevelViewHolder) holder).passedView.setVisibility(View.VISIBLE);
                    ((HskLevelViewHolder) holder).hskView.setVisibility(View.GONE);
                    ((HskLevelViewHolder) holder).passedView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onTopicClick(finalTopics.get(0));
                            }
                        }
                    });
                }
            }
        } else if (holder instanceof SingleTopicViewHolder) {
            // Special single rows always use the narrow title. They get no badge or progress flags
            // and no arcade card.
            final Topic topic = this.topicRows.get(position).get(0);
            holder.primaryIcon.setTitleWidthToScreen(false);
            holder.primaryIcon.setTopic(topic);

            holder.primaryIcon.setTopicClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicClick(topic);
                    }
                }
            });
        } else if (holder instanceof CharLessonFinishViewHolder) {
            // The finish notice is shown and its animation played only when isAllLearned is true.
            // A row that is not a LearnedTopic leaves the holder untouched.
            final Topic topic = this.topicRows.get(position).get(0);
            if (topic instanceof LearnedTopic) {
                LearnedTopic learnedTopic = (LearnedTopic) topic;
                if (learnedTopic.isAllLearned()) {
                    CharLessonFinishViewHolder finishHolder = (CharLessonFinishViewHolder) holder;

                    finishHolder.finishContainer.setVisibility(View.VISIBLE);
                    finishHolder.finishView.playFinishAnimation();
                } else {
                    ((CharLessonFinishViewHolder) holder).finishContainer.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Partial bind. With no payloads it falls back to a full bind. Each payload is cast to String,
     * so it must be one, and only UPDATE_REVIEW_STATE_PAYLOAD has an effect. That payload reads
     * each topic's current state from LessonReviewStateCache by id and updates the badges of
     * intro, double and triple rows, leaving the rest of the row as it was.
     */
    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        for (int i = 0; i < payloads.size(); i++) {
            String type = (String) payloads.get(i);
            if (type.equals(UPDATE_REVIEW_STATE_PAYLOAD)) {
                if (holder instanceof CharLessonIntroViewHolder) {
                    final Topic topic = this.topicRows.get(position).get(0);
                    holder.primaryIcon.updateBadge(LessonReviewStateCache.INSTANCE.getReviewState(topic.id));
                } else if (holder instanceof DoubleTopicViewHolder) {
                    final Topic secondaryTopic = this.topicRows.get(position).get(0);
                    final Topic tertiaryTopic = this.topicRows.get(position).get(1);

                    holder.secondaryIcon.updateBadge(LessonReviewStateCache.INSTANCE.getReviewState(secondaryTopic.id));
                    holder.tertiaryIcon.updateBadge(LessonReviewStateCache.INSTANCE.getReviewState(tertiaryTopic.id));

                } else if (holder instanceof TripleTopicViewHolder) {
                    final Topic secondaryTopic = this.topicRows.get(position).get(0);
                    final Topic tertiaryTopic = this.topicRows.get(position).get(2);
                    final Topic primaryTopic = this.topicRows.get(position).get(1);

                    holder.primaryIcon.updateBadge(LessonReviewStateCache.INSTANCE.getReviewState(primaryTopic.id));
                    holder.secondaryIcon.updateBadge(LessonReviewStateCache.INSTANCE.getReviewState(secondaryTopic.id));
                    holder.tertiaryIcon.updateBadge(LessonReviewStateCache.INSTANCE.getReviewState(tertiaryTopic.id));
                }
            }
        }
    }

    /**
     * Builds a holder for a view type. TYPE_HSK_LEVEL has no case of its own and falls to the
     * default, as does any unlisted type. TYPE_SPECIAL_SINGLE reuses the char lesson intro layout
     * but binds only its primary icon.
     */
    @NonNull
    @Override
    public CourseTopicAdapter.TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;

        switch (viewType) {
            case TYPE_DOUBLE_TOPIC:
                v = LayoutInflater.from(context).inflate(R.layout.item_home_course_double, parent, false);
                return new DoubleTopicViewHolder(v);
            case TYPE_TRIPLE_TOPIC:
                v = LayoutInflater.from(context).inflate(R.layout.item_home_course_triple, parent, false);
                return new TripleTopicViewHolder(v);
            case TYPE_HEADER:
                v = LayoutInflater.from(context).inflate(R.layout.item_home_section_header, parent, false);
                // The header's inflated height is overwritten with headerHeight, by default 94 dp
                // converted to pixels.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                layoutParams.height = headerHeight;
                v.setLayoutParams(layoutParams);

                return new SpacerViewHolder(v);
            case TYPE_CHAR_LESSON_INTRO:
                v = LayoutInflater.from(context).inflate(R.layout.item_home_course_double_char_lesson_intro, parent, false);
                return new CharLessonIntroViewHolder(v);
            case TYPE_FOOTER:
                v = LayoutInflater.from(context).inflate(R.layout.item_home_footer, parent, false);
                return new EmptyFooterViewHolder(v);
            case TYPE_SPECIAL_SINGLE:
                v = LayoutInflater.from(context).inflate(R.layout.item_home_course_double_char_lesson_intro, parent, false);
                return new SingleTopicViewHolder(v);
            case TYPE_FINISH:
                v = LayoutInflater.from(context).inflate(R.layout.item_home_course_finish_desc, parent, false);
                return new CharLessonFinishViewHolder(v);
            case TYPE_TONE_LESSON: {
                // Tone lesson rows have no layout file; the view is built in code and given
                // RecyclerView layout params of full width and content height.
                ZalneVioTopicView toneLayout = new ZalneVioTopicView(context);
                toneLayout.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ZalneVioViewHolder(toneLayout);
            }
            default:
                v = LayoutInflater.from(context).inflate(R.layout.item_home_course_hsk_third, parent, false);
                return new HskLevelViewHolder(v);
        }
    }


    /**
     * One more than topicRows, and that extra position is the footer. The count is 0 until setData
     * is called, so getItemViewType never reads a null list.
     */
    @Override
    public int getItemCount() {
        return this.topicRows == null ? 0 : this.topicRows.size() + 1;
    }

    /**
     * Stable id made from type and position: a triple row at position 5 gets 3 * 10000 + 5 =
     * 30005. Ids stay distinct while positions are below 10000, and they change when a row moves
     * or changes type.
     */
    @Override
    public long getItemId(int position) {
        return getItemViewType(position) * 10000L + position;
    }

    /**
     * Picks a layout. Position 0 is the header and position topicRows.size() is the footer. A
     * one-topic row is tested in this order: topicType 7, topicType 5, ShortcutItem, LearnedTopic,
     * so a topic type wins over the topic's class. Any other row returns its size, so one, two or
     * three topics give TYPE_CHAR_LESSON_INTRO, TYPE_DOUBLE_TOPIC or TYPE_TRIPLE_TOPIC.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == this.topicRows.size()) {
            return TYPE_FOOTER;
        }
        List<Topic> topics = this.topicRows.get(position);
        if (topics.size() == 1) {
            if (topics.get(0).topicType == 7) {
                return TYPE_TONE_LESSON;
            }
            if (topics.get(0).topicType == 5) {
                return TYPE_SPECIAL_SINGLE;
            }
            if (topics.get(0) instanceof ShortcutItem) {
                return TYPE_HSK_LEVEL;
            }
            if (topics.get(0) instanceof LearnedTopic) {
                return TYPE_FINISH;
            }
        }
        return topicRows.get(position).size();
    }

    /**
     * Holder for the footer; it adds nothing and no bind branch touches it.
     */
    private class EmptyFooterViewHolder extends TopicViewHolder {

        public EmptyFooterViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Common holder type so one adapter can bind every row. Each subclass fills only the icon and
     * stub fields its layout has, and the others stay null.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TopicIcon primaryIcon;
        public TopicIcon secondaryIcon;
        public TopicIcon tertiaryIcon;

        public ViewStub arcardStub;
        public GameArcardView arcardView;

        public TopicViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * True once the arcade stub has been inflated, because the stub's inflate listener is what
         * sets arcardView.
         */
        public boolean hasArcard() {
            return arcardView != null;
        }
    }

    public class SpacerViewHolder extends TopicViewHolder {

        public SpacerViewHolder(View v) {
            super(v);
        }
    }

    public class DoubleTopicViewHolder extends TopicViewHolder {
        private View divider;

        public DoubleTopicViewHolder(View itemView) {
            super(itemView);
            this.secondaryIcon = itemView.findViewById(R.id.secondary_topic);
            this.tertiaryIcon = itemView.findViewById(R.id.tertiary_topic);
            this.divider = itemView.findViewById(R.id.second_tertiary_divider);

            this.arcardStub = itemView.findViewById(R.id.topic_card_stub);
            // Records the inflated card so that hasArcard and updateArcardVisibility can use it
            // after the first inflate.
            this.arcardStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    arcardView = (GameArcardView) inflated;
                }
            });

            // The gap between the two icons is set to 8.8% of the screen width, for example 95 px
            // on a 1080 px screen. requestLayout applies the new width.
            this.divider.getLayoutParams().width = (int) (0.088f * ScreenUtils.getScreenWidth());
            this.divider.requestLayout();
        }
    }

    public class TripleTopicViewHolder extends TopicViewHolder {

        public TripleTopicViewHolder(View itemView) {
            super(itemView);
            this.primaryIcon = itemView.findViewById(R.id.triple_primary_topic);
            this.secondaryIcon = itemView.findViewById(R.id.secondary_topic);
            this.tertiaryIcon = itemView.findViewById(R.id.tertiary_topic);

            this.arcardStub = itemView.findViewById(R.id.topic_card_stub);
            this.arcardStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    arcardView = (GameArcardView) inflated;
                }
            });
        }

    }

    public class CharLessonIntroViewHolder extends TopicViewHolder {
        public View introContainer;
        public LottieAnimationView introAnimation;

        public CharLessonIntroViewHolder(View itemView) {
            super(itemView);
            this.primaryIcon = itemView.findViewById(R.id.primary_topic);
            this.introContainer = itemView.findViewById(R.id.first_lesson_on_main_path_anim_container);
            this.introAnimation = itemView.findViewById(R.id.first_lesson_on_main_path);

            this.arcardStub = itemView.findViewById(R.id.topic_card_stub);
            this.arcardStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    arcardView = (GameArcardView) inflated;
                }
            });

            // The intro animation loops without end once started. Tapping it opens
            // CharLessonIntroActivity from the view's own context.
            this.introAnimation.setRepeatCount(ValueAnimator.INFINITE);
            this.introAnimation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), CharLessonIntroActivity.class);
                    view.getContext().startActivity(i);
                }
            });
        }
    }

    public class CharLessonFinishViewHolder extends TopicViewHolder {
        public View finishContainer;
        public CharLessonFinishView finishView;
        public Button continueButton;

        public CharLessonFinishViewHolder(View itemView) {
            super(itemView);

            this.finishContainer = itemView.findViewById(R.id.char_lesson_finish_container);
            this.finishView = itemView.findViewById(R.id.char_lesson_finish_view);
            this.continueButton = itemView.findViewById(R.id.char_lesson_continue_button);

            // Continue sends 0 through postValue on HomePageJumper's char lesson tab value; the
            // row does not change its own views.
            this.continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomePageJumper.INSTANCE.getCharlessonTab().postValue(0);
                }
            });
        }
    }

    /**
     * Wraps a tone lesson view built in code; that view is both the item view and the widget that
     * gets bound.
     */
    public class ZalneVioViewHolder extends TopicViewHolder {
        public final ZalneVioTopicView zalneVioView;

        public ZalneVioViewHolder(ZalneVioTopicView view) {
            super(view);
            this.zalneVioView = view;
        }
    }

    /**
     * Holds the three alternative HSK layouts, and binding makes exactly one of them visible. This
     * holder has no arcade stub.
     */
    public class HskLevelViewHolder extends TopicViewHolder {
        public View passedView;
        public View lockedView;
        public View hskView;
        public TextView hskLabel;

        public HskLevelViewHolder(View itemView) {
            super(itemView);
            this.passedView = itemView.findViewById(R.id.passed_hsk_layout);
            this.lockedView = itemView.findViewById(R.id.locked_hsk_layout);
            this.hskView = itemView.findViewById(R.id.hsk_level_layout);
            this.hskLabel = itemView.findViewById(R.id.hsk_level_text);

        }
    }

    /**
     * Shares the intro layout but looks up only the primary icon, so binding never sets the intro
     * container or the arcade stub in it.
     */
    public class SingleTopicViewHolder extends TopicViewHolder {
        public SingleTopicViewHolder(View itemView) {
            super(itemView);
            this.primaryIcon = itemView.findViewById(R.id.primary_topic);
        }

    }

    /**
     * Receives the tapped topic; for HSK rows this is the ShortcutItem itself.
     */
    public interface OnTopicClickListener {
        void onTopicClick(Topic topic);
    }
}
