/*
 * Shows the outcome of a speaking attempt: a blank placeholder until showResult supplies text and
 * a colour code, then the text and an ear-pod icon that can animate. hasResult gates playback, so
 * startPlaying and stopPlaying do nothing before showResult or after reset.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.utils.bussiness.ColorResources;

public class SpeakingPractiseButton extends ConstraintLayout {


    public SpeakingPractiseButton(Context context) {
        this(context, null);
    }

    public SpeakingPractiseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakingPractiseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @BindView(R.id.iv_blank)
    public ImageView mIvBlank;
    @BindView(R.id.iv_ear_pod)
    ImageView mIvEarPod;
    @BindView(R.id.tv_result)
    TextView mTvResult;

    private boolean isPlaying = false;
    private boolean hasResult = false;

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the result layout as children of this view before binding, since binding looks
        // the fields up among them.
        inflater.inflate(R.layout.view_speaking_result, this, true);
        ButterKnife.bind(this);
    }

    public void stopPlaying() {
        if (hasResult) {
            isPlaying = false;
            mIvEarPod.setImageResource(R.drawable.icon_earpod_s_o);
        }
    }

    public boolean isShowingResult() {
        return this.hasResult;
    }

    public void reset() {
        // Returns to the placeholder state; a later startPlaying is ignored until showResult runs
        // again.
        hasResult = false;
        mTvResult.setVisibility(GONE);
        mIvEarPod.setVisibility(GONE);
        mIvBlank.setVisibility(VISIBLE);
    }

    public void showResult(String text, int colorCode) {
        hasResult = true;
        // INVISIBLE keeps the placeholder's space in the layout while the result is shown.
        mIvBlank.setVisibility(INVISIBLE);
        mTvResult.setVisibility(VISIBLE);
        mIvEarPod.setVisibility(VISIBLE);
        mTvResult.setText(text);
        mTvResult.setTextColor(ColorResources.getColorForCode(this.getContext(), colorCode));
        // Code 1 gives blue and 2 orange; 4 gives purple and replaces the text colour set above
        // with white; any other code falls back to orange.
        switch (colorCode) {
            case 1:
                mIvEarPod.setBackgroundResource(R.drawable.ear_pod_bg_blue);
                break;
            case 2:
                mIvEarPod.setBackgroundResource(R.drawable.ear_pod_bg_orange);
                break;
            case 4:
                mIvEarPod.setBackgroundResource(R.drawable.ear_pod_bg_purple);
                mTvResult.setTextColor(ContextCompat.getColor(this.getContext() ,R.color.common_white));
                break;
            default:
                mIvEarPod.setBackgroundResource(R.drawable.ear_pod_bg_orange);
                break;
        }
    }

    public void startPlaying() {
        if (hasResult) {
            // A second start first restores the static icon through stopPlaying, then loads the
            // animation again.
            if (isPlaying) {
                stopPlaying();
            }
            isPlaying = true;

            // This resource must be an AnimationDrawable, since the next line casts it to start
            // it.
            mIvEarPod.setImageResource(R.drawable.animation_small_ear_pod);

            ((AnimationDrawable) mIvEarPod.getDrawable()).start();
        }
    }


}
