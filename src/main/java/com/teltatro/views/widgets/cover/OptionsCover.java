/*
 * Shows a multiple-choice question over the player. When the receiver group publishes an index
 * under "interactive_question_show", it builds one button per option, shows the cover, pauses
 * playback and stops the timer. The buttons slide up in a staggered animation, and each one
 * carries in its tag whether it is a right answer. A right answer plays a Lottie animation first,
 * while a wrong one skips it. Both paths then hide the cover, send receiver event -118, write
 * "forrbiden_seek" false and "covers_gone" true to the group, and call requestNotifyTimer.
 */
package com.teltatro.views.widgets.cover;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.InteractiveQuestion;
import com.teltatro.data.bean.unproguard.common.TextItem;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OptionsCover extends BaseCover {

    private Unbinder unbinder;

    @BindView(R.id.option_container)
    LinearLayout mOptionContainer;

    @BindView(R.id.option_layout)
    RelativeLayout mOptionLayout;

    @BindView(R.id.right_animation)
    LottieAnimationView mRightAnimation;

    /**
     * The constructor's context, used to create the option buttons.
     */
    Context context;

    /**
     * The constructor replaces this empty default with the caller's list. The published index
     * selects from it, so an out-of-range index fails in buildOptions.
     */
    List<InteractiveQuestion> options = new ArrayList<>();

    /**
     * The value must be an Integer. The buttons are built before the cover becomes visible, and
     * only then are playback paused and the timer stopped.
     */
    private IReceiverGroup.OnGroupValueUpdateListener groupValueListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"interactive_question_show"};
        }

        @Override
        public void onValueUpdate(String s, Object o) {
            if (s.equals("interactive_question_show")) {
                int index = (int) o;
                showOptions(OptionsCover.this, index);
                setInteractionVisible(OptionsCover.this, true);
                requestPause(null);
                requestStopTimer();
            }
        }
    };

    public OptionsCover(Context context, List<InteractiveQuestion> data) {
        super(context);
        this.options = data;
        this.context = context;
    }

    static void showOptions(OptionsCover optionsCover,int index) {
        optionsCover.buildOptions(index);
    }

    static void setInteractionVisible(OptionsCover optionsCover,boolean isShown) {
        optionsCover.setCoverShown(isShown);
    }



    /**
     * Removes the previous buttons first, so a second question replaces the earlier options
     * instead of adding to them.
     */
    private void buildOptions(int index) {
        List<TextItem> curOpt = options.get(index).Options;
        AnimatorSet as = new AnimatorSet();
        Collection<Animator> animations = new ArrayList<>();
        mOptionContainer.removeAllViews();
        for(int i = 0; i < curOpt.size(); i++) {
            TextItem item = curOpt.get(i);
            final Button button = new Button(context);
            PinyinTypefaceHelper.getInstance(this.getContext()).setNormalStyle(button);
            // The answer flag travels in the tag and is read back in the click listener by a
            // boolean cast. It must therefore be a non-null boolean value.
            button.setTag(item.IsAnswer);
            button.setText(item.Text);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.bg_btn_option);
            // Each button is full width and 44dp tall, with 15dp side margins and a 30dp bottom
            // margin. Weight 1 shares the container's extra space equally among the buttons.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(44)
            );
            layoutParams.weight = 1;
            layoutParams.bottomMargin = ScreenUtils.dpToPx(30);
            layoutParams.rightMargin = ScreenUtils.dpToPx(15);
            layoutParams.leftMargin = ScreenUtils.dpToPx(15);
            button.setLayoutParams(layoutParams);
            // Each button starts invisible and is shown only when its animation starts, so delayed
            // buttons never sit at their final spot before sliding in.
            button.setVisibility(View.INVISIBLE);
            // Each button slides up from 77dp below over 300ms, delayed 100ms per index. For
            // example, the third button (i = 2) starts at 200ms and lands at 500ms.
            ObjectAnimator y = ObjectAnimator.ofFloat(button, "translationY", ScreenUtils.dpToPx(77), 0);
            y.setDuration(300);
            y.setStartDelay(i*100);
            y.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    button.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animations.add(y);
            mOptionContainer.addView(button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final boolean res = (boolean) v.getTag();
                    if (res) {
                        // Taps are ignored while the success animation is running, so a double tap
                        // cannot start it twice.
                        if (mRightAnimation.isAnimating()) {
                            return;
                        }
                        // Listeners from earlier right answers are removed first. Otherwise their
                        // events and hide steps would run again when this animation plays.
                        mRightAnimation.removeAllAnimatorListeners();
                        mRightAnimation.setVisibility(View.VISIBLE);
                        mRightAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // Receiver event -119 carries the result under "bool_data". It is
                                // sent when the animation starts, before -118.
                                Bundle args = BundlePool.obtain();
                                args.putBoolean("bool_data",res);
                                notifyReceiverEvent(-119,args);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                setInteractionVisible(OptionsCover.this,false);
                                mRightAnimation.setVisibility(View.GONE);
                                notifyReceiverEvent(-118,null);
                                getGroupValue().putBoolean("forrbiden_seek",false,true);
                                getGroupValue().putBoolean("covers_gone",true,true);
                                requestNotifyTimer();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        mRightAnimation.playAnimation();
                    } else {
                        // A wrong answer skips the animation and event -119. It closes at once
                        // with the same steps the right-answer path runs at its end.
                        setInteractionVisible(OptionsCover.this,false);
                        notifyReceiverEvent(-118,null);
                        getGroupValue().putBoolean("forrbiden_seek",false,true);
                        getGroupValue().putBoolean("covers_gone",true,true);
                        requestNotifyTimer();
                    }
                }
            });
        }
        // Skipped when the question has no options, which leaves the cover shown with an empty
        // container.
        if (CollectionUtils.isNotEmptyCollection(animations)) {
            as.playTogether(animations);
            as.start();
        }
    }

    private void setCoverShown(boolean isShown) {
        if(isShown) {
            this.setCoverVisibility(View.VISIBLE);
        } else {
            this.setCoverVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public int getCoverLevel() {
        // High level band, so this cover ranks above the medium-level loading and intro covers.
        return levelHigh(20);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_options, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, this.getView());
        getGroupValue().registerOnGroupValueUpdateListener(groupValueListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(groupValueListener);
        unbinder.unbind();
    }

    /**
     * An empty handler bound to both containers. Because they are clickable, taps on the cover
     * background are consumed without any action.
     */
    @OnClick({R.id.option_container, R.id.option_layout})
    public void onViewClicked() {
    }
}
