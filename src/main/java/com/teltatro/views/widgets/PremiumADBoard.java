package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.zalsalix.ui.common.FlowerIcon;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The premium advert on the home screen (inflated from a view stub). Its open button does what a
 * tap on the board does: it runs the board's click listener.
 */
public class PremiumADBoard extends RelativeLayout {
    @BindView(R.id.ci_open)
    FlowerIcon mButton;

    public PremiumADBoard(Context context) {
        super(context);
    }

    public PremiumADBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PremiumADBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        mButton.setOnClickListener(v -> performClick());
    }
}
