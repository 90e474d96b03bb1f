/*
 * A compound view that inflates a price card holding three PriceLayout2 panels into itself and
 * binds them with ButterKnife. It sizes the card from the screen width. Every constructor funnels
 * into the three-argument one, so inflation and sizing happen once per instance. setMargins and
 * setCardWidth later adjust the card's layout params.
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

public class TypedPriceLayout2 extends LinearLayout {
    @BindView(R.id.card_view)
    CardView mCardView;

    @BindView(R.id.mask_for_exchange)
    FrameLayout mMaskForExchange;

    @BindView(R.id.panel_year)
    public PriceLayout2 mYear;

    @BindView(R.id.panel_months)
    public PriceLayout2 mMonths;

    @BindView(R.id.panel_one_month)
    public PriceLayout2 mOneMonth;

    public TypedPriceLayout2(Context context) {
        this(context, null);
    }

    public TypedPriceLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypedPriceLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * Inflating with attachToRoot true adds the card under this layout. Binding must follow
     * inflation, because the fields are null until then.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_typed_price_items2, this, true);
        ButterKnife.bind(this, view);

        ViewGroup.LayoutParams p = mCardView.getLayoutParams();
        // The card is the screen width minus 60 dp. For example, if dpToPx(60) gives 180 on a
        // 1080-pixel-wide screen, the card is 900 px wide.
        p.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60.0F);
        mCardView.setLayoutParams(p);

        // The card is disabled and not clickable, so the card itself takes no clicks.
        mCardView.setEnabled(false);
        mCardView.setClickable(false);
    }

    public void setMargins(float ldp, float rdp) {
        // The cast to LinearLayout.LayoutParams requires the card's parent to be a LinearLayout;
        // otherwise it throws ClassCastException.
        LayoutParams p =(LayoutParams) mCardView.getLayoutParams();
        p.leftMargin = ScreenUtils.dpToPx(ldp);
        p.rightMargin = ScreenUtils.dpToPx(rdp);
        mCardView.setLayoutParams(p);
    }

    public void setCardWidth() {
        ViewGroup.LayoutParams p = mCardView.getLayoutParams();
        // Widens the card to the screen width minus 30 dp, replacing the 60 dp inset set in
        // initView.
        p.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30.0F);
        mCardView.setLayoutParams(p);
    }
}
