/*
 * Shows up to three stars that pop in one after another. showStars maps a state to a star count
 * and builds a scale-and-fade animation for each of those stars. It chains them into animatorSet
 * and posts a delayed message; the Handler starts whatever animatorSet holds when the message
 * arrives. The star views come from an inflated layout bound through ButterKnife.
 */
package com.teltatro.game.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GameStarsView extends FrameLayout {

    @BindView(R.id.one)
    ImageView mOne;

    @BindView(R.id.two)
    ImageView mTwo;

    @BindView(R.id.three)
    ImageView mThree;

    private Context context;

    /**
     * Filled by initViews in the order one, two, three, so a count of n animates the first n
     * stars.
     */
    private List<ImageView> stars = new ArrayList<>();
    private List<Animator> animators = new ArrayList<>();
    private AnimatorSet animatorSet = new AnimatorSet();

    private static final int ANIMATION_DURATION = 200;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the view. A failed start is only logged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (animatorSet != null) {
                try {
                    animatorSet.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    public GameStarsView(@NonNull Context context) {
        this(context, null);
    }

    public GameStarsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameStarsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private AnimatorSet createStarAnimator(View view) {
        // Each star grows from 0 to 1.2 and settles at 1.0 while fading in, all within 200 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.0f, 1.2f, 1.0f});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.0f, 1.2f, 1.0f});
        ObjectAnimator animatorTrans = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});

        AnimatorSet animatorSetScale = new AnimatorSet();
        animatorSetScale.playTogether(animatorX, animatorY, animatorTrans);
        animatorSetScale.setDuration(ANIMATION_DURATION);
        animatorSetScale.setInterpolator(new AccelerateDecelerateInterpolator());

        return animatorSetScale;
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout under this view. bind then fills mOne,
        // mTwo and mThree before they go into stars.
        View view = mInflater.inflate(2131559221, this, true);
        ButterKnife.bind(this, view);

        stars.add(mOne);
        stars.add(mTwo);
        stars.add(mThree);
    }

    public void showStars(int gameState) {
        int counts = 0;
        // States 1, 2 and 3 give that many stars. Case 3 falls through into default, which changes
        // nothing, and any other state gives 0.
        switch (gameState) {
            case 2:
                counts = 2;
                break;
            case 1:
                counts = 1;
                break;
            case 3:
                counts = 3;
            default:
                break;
        }

        animators.clear();

        for (int i = 0; i < counts; i++) {
            AnimatorSet animator = createStarAnimator(stars.get(i));
            animators.add(animator);
        }

        // With no stars to show, the earlier set and any pending message are left untouched.
        if (CollectionUtils.isNotEmptyCollection(animators)) {
            // Removing the pending message and cancelling the old set means only the newest
            // request plays. State 2 then plays two 200 ms animations back to back, starting about
            // 500 ms later.
            handler.removeMessages(1);
            animatorSet.cancel();
            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(animators);
            handler.sendEmptyMessageDelayed(1, 500);
        }

    }
}
