/*
 * Full-screen chooser panel with a listening-mode card, a translation-mode card and a close
 * button. The host supplies all three click handlers through the two setters after construction.
 * The three-argument constructor, which the others delegate to, inflates the layout into this view
 * and binds the fields. It then moves the close button down by the status bar height so that the
 * button is not drawn under the bar.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;

public class ChooseLayout extends FrameLayout {

    @BindView(R.id.listening_mode)
    CardView mListeningMode;
    @BindView(R.id.trans_mode)
    CardView mTransMode;
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;

    public ChooseLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Passing null for either listener clears that card's click handler.
     */
    public void setModeClickListeners(OnClickListener listenningListener, OnClickListener transListener) {
        mListeningMode.setOnClickListener(listenningListener);
        mTransMode.setOnClickListener(transListener);
    }

    public void setBackListener(OnClickListener listener) {
        mCloseBtn.setOnClickListener(listener);
    }

    public ChooseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init view
        View.inflate(context, R.layout.layout_imm_choose, this);
        ButterKnife.bind(this);
        // The cast needs the close button's parent in the inflated layout to give it
        // margin-capable params; a parent that doesn't would make this line throw
        // ClassCastException.
        MarginLayoutParams params = (MarginLayoutParams)mCloseBtn.getLayoutParams();
        params.topMargin = ScreenUtils.getStatusBarHeight();
        mCloseBtn.setLayoutParams(params);
    }
}
