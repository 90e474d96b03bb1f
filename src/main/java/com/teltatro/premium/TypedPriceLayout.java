/*
 * Inflates a price panel into itself, with three PriceLayout options for year, months and one
 * month plus a card and a mask, binds those fields, and sizes the card to the screen. At
 * construction the card width is set to the screen width minus 60dp and the card is made disabled
 * and not clickable. adjustWidth and setMargins later change only the card's width or side
 * margins, and each writes the changed layout params back to the card.
 */
package com.teltatro.premium;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;

public class TypedPriceLayout extends LinearLayout {

    @BindView(R.id.year)
    public PriceLayout mYear;
    @BindView(R.id.months)
    public PriceLayout mMonths;
    @BindView(R.id.one_month)
    public PriceLayout mOneMonth;
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.mask_for_exchange)
    FrameLayout mMaskForExchange;

    public TypedPriceLayout(Context context) {
        this(context, null);
    }

    public TypedPriceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypedPriceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children are added to this layout and the call
        // returns this layout itself, so the bind below searches this view's own children.
        View view = layoutInflater.inflate(R.layout.layout_price_layout, this, true);
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams parms = mCardView.getLayoutParams();
        // For example, a 1080 px wide screen at density 3 gives 1080 - 180 = 900 px.
        parms.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60);
        mCardView.setLayoutParams(parms);
        mCardView.setEnabled(false);
        // The card is made disabled and not clickable, so it does not react to taps.
        mCardView.setClickable(false);
    }

    public void setMargins(float left, float right) {
        // The cast assumes the card's parent is a LinearLayout; under any other parent this throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCardView.getLayoutParams();
        int leftMargin = ScreenUtils.dpToPx(left);
        int rightMargin = ScreenUtils.dpToPx(right);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        mCardView.setLayoutParams(lp);

    }

    public void adjustWidth(){
        ViewGroup.LayoutParams parms = mCardView.getLayoutParams();
        // This leaves 30dp of the screen width outside the card instead of 60dp; for example, 1080
        // px at density 3 gives 990 px.
        parms.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30);
        mCardView.setLayoutParams(parms);
    }
}
