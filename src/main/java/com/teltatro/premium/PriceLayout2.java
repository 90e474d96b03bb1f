/*
 * Implements a price card view. It inflates price_layout_2 into itself, binds its child views, and
 * offers setters for the banner and original-price visibility and for the price, original price
 * and period texts. The original price is drawn struck through. productId and productDetails are
 * public fields kept with the card for callers to read; nothing here sets them.
 */
package com.teltatro.premium;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.ProductDetails;
import com.teltatro.R;

public class PriceLayout2 extends FrameLayout {

    @BindView(R.id.ivBanner)
    ImageView mIvBanner;
    @BindView(R.id.tv_original_price)
    TextView mTvOrignalPrice;
    @BindView(R.id.tv_period)
    TextView mTvPeroid;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.arrow)
    ImageView mArrow;

    @BindView(R.id.layout)
    CardView mCardView;

    public String productId;
    public ProductDetails productDetails;


    /**
     * Each constructor chains to the three-argument one, so inflation and binding happen however
     * the view is created, in code or from XML.
     */
    public PriceLayout2(Context context) {
        this(context, null);

    }

    public PriceLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }


    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated layout becomes a child of this card and the call
        // returns this card, so the binding searches the card's own children.
        View view = inflater.inflate(R.layout.price_layout_2, this, true);
        ButterKnife.bind(this, view);
    }


    public void setBannerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden banner takes no space.
        int visibility = visible ? VISIBLE : GONE;
        this.mIvBanner.setVisibility(visibility);
    }

    public void setOriginalPriceVisible(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        this.mTvOrignalPrice.setVisibility(visibility);
    }

    public void setOriginalPrice(String originPrice) {
        this.mTvOrignalPrice.setText(originPrice);
        // Sets the strike-through flag on the text view's paint on every call; nothing in this
        // class clears it.
        this.mTvOrignalPrice.getPaint().setStrikeThruText(true);
    }

    /**
     * The text goes into the period view.
     */
    public void setPaymentMethod(String peroid) {
        this.mTvPeroid.setText(peroid);
    }

    public void setPrice(String price) {
        this.mTvPrice.setText(price);
    }


}
