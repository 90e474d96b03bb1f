/*
 * Shows a price block with a payment method, a per-month amount, a total, an optional hot icon
 * and, in the off-sale form, a struck-through original price. The constructor reads flags, two
 * colors and the texts from styled attributes into fields, then refreshViews inflates either the
 * off-sale or the normal layout and applies them. setHighlighted switches both flags and the
 * colors together and rebuilds. The payment, per-month and total setters update both the stored
 * text and the current view.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;

public class PriceLayout extends LinearLayout {

    private boolean showHot;
    /**
     * Chooses the off-sale layout with the original price; at construction it also decides whether
     * the original price attribute is read.
     */
    private boolean offSale;
    private boolean boldPrice;

    private int primaryColor;
    private int secondaryColor;

    /**
     * Stored copies of the shown texts, so refreshViews can apply them again after reinflating.
     */
    private StringBuilder paymentMethodText;
    private StringBuilder moneyText;
    private StringBuilder totalMoneyText;
    private StringBuilder originalPriceText;

    private View container;

    private ImageView hotIcon;

    private TextView paymentMethodView;
    private TextView moneyView;
    private TextView totalMoneyView;
    private TextView originalPriceView;

    private TextView perMonthView;
    private TextView totalTxtView;

    public PriceLayout(Context context) {
        this(context, null);
    }

    public PriceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indices 0 to 8 below follow the order of entries in the styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                StyleableAttrs.AvatarStyleables.PriceLayout);

        showHot = typedArray.getBoolean(0, false);
        offSale = typedArray.getBoolean(1, false);
        boldPrice = typedArray.getBoolean(2, false);

        primaryColor = typedArray.getColor(8,
                Color.parseColor("#333333"));
        secondaryColor = typedArray.getColor(6,
                Color.parseColor("#666666"));

        CharSequence paymentText = typedArray.getText(5);
        paymentMethodText = new StringBuilder();
        if (paymentText != null) {
            paymentMethodText.append(paymentText.toString());
        }

        CharSequence moneyTxt = typedArray.getText(3);
        moneyText = new StringBuilder();
        if (moneyTxt != null) {
            moneyText.append(moneyTxt.toString());
        }


        CharSequence totalMoneyTxt = typedArray.getText(7);
        totalMoneyText = new StringBuilder();
        if (totalMoneyTxt != null) {
            totalMoneyText.append(totalMoneyTxt.toString());

        }

        // The original price attribute is read only when offSale is set at construction, so a
        // later setHighlighted(true) shows an empty original price until setOriginalPrice is
        // called.
        originalPriceText = new StringBuilder();
        if (offSale) {
            CharSequence originalPriceTxt = typedArray.getText(4);
            if (originalPriceTxt != null) {
                originalPriceText.append(originalPriceTxt.toString());
            }
        }

        typedArray.recycle();

        refreshViews();
    }


    /**
     * Removes and reinflates all children from the stored fields. Text set through the payment
     * and money setters below is stored, so a rebuild keeps it.
     */
    private void refreshViews() {
        // Removes the previous children so that only one inflated layout is present after each
        // rebuild.
        removeAllViews();
        if (offSale) {
            // inflate with this as root attaches the children and returns this, so container is
            // this layout and the lookups search its children.
            container = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_price_off_sale, this);

            originalPriceView = (TextView) container.findViewById(R.id.original_price);
            originalPriceView.setText(originalPriceText);
            // Adds the strike-through flag and keeps the paint's other flags.
            originalPriceView.getPaint().setStrikeThruText(true);
        } else {
            container = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_price_normal, this);
        }
        // Both layouts must provide every id looked up here; the off-sale one also needs
        // original_price.
        container.findViewById(R.id.iv_hot).setVisibility(showHot ? VISIBLE : GONE);
        hotIcon = (ImageView) container.findViewById(R.id.iv_hot);

        paymentMethodView = (TextView) container.findViewById(R.id.payment_method);
        moneyView = (TextView) container.findViewById(R.id.money);
        totalMoneyView = (TextView) container.findViewById(R.id.total_money);

        perMonthView = (TextView) container.findViewById(R.id.tv_per_month);
        totalTxtView = (TextView) container.findViewById(R.id.total_txt);

        paymentMethodView.setTextColor(primaryColor);
        moneyView.setTextColor(primaryColor);
        totalMoneyView.setTextColor(secondaryColor);

        totalTxtView.setTextColor(secondaryColor);
        perMonthView.setTextColor(secondaryColor);

        // Refills from the stored builders, so text passed to the setters survives a rebuild.
        paymentMethodView.setText(paymentMethodText.toString());
        moneyView.setText(moneyText.toString());
        totalMoneyView.setText(totalMoneyText.toString());

        if (boldPrice) {
            paymentMethodView.getPaint().setFakeBoldText(true);
            moneyView.getPaint().setFakeBoldText(true);
            totalMoneyView.getPaint().setFakeBoldText(true);

            totalTxtView.getPaint().setFakeBoldText(true);
            perMonthView.getPaint().setFakeBoldText(true);
        } else {
            // Clears bold and keeps the paint's other flags.
            paymentMethodView.getPaint().setFakeBoldText(false);
            moneyView.getPaint().setFakeBoldText(false);
            totalMoneyView.getPaint().setFakeBoldText(false);

            totalTxtView.getPaint().setFakeBoldText(false);
            perMonthView.getPaint().setFakeBoldText(false);

        }
    }

    /**
     * true switches to the off-sale layout with the hot icon and the highlight colors; false
     * switches to the normal layout without the icon and the default colors. Either way the views
     * are rebuilt.
     */
    public void setHighlighted(boolean highlighted) {
        this.offSale = highlighted;
        this.showHot = highlighted;
        if (highlighted) {
            this.primaryColor = Color.parseColor("#28b971");
            this.secondaryColor = Color.parseColor("#118612");
        } else {
            this.primaryColor = Color.parseColor("#333333");
            this.secondaryColor = Color.parseColor("#666666");
        }
        refreshViews();
    }


    /**
     * Updates only the current view and not a stored field; it does nothing while
     * originalPriceView is still null.
     */
    public void setOriginalPrice(String price) {
        if (originalPriceView != null) {
            originalPriceView.setText(price);
            originalPriceView.getPaint().setStrikeThruText(true);
        }

    }

    public void setPaymentMethod(String paymentMethod) {
        // setLength(0) empties the builder so it can be reused.
        paymentMethodText.setLength(0);
        paymentMethodText.append(paymentMethod);
        this.paymentMethodView.setText(paymentMethod);
    }

    public void setPerMonthMoney(String perMonthMoney) {
        moneyText.setLength(0);
        moneyText.append(perMonthMoney);
        this.moneyView.setText(perMonthMoney);
    }

    public void setTotalMoney(String totalMoney) {
        totalMoneyText.setLength(0);
        // A leading space is stored and shown, so "99" appears as " 99".
        totalMoneyText.append(" ").append(totalMoney);
        this.totalMoneyView.setText(" " + totalMoney);
    }

}
