/*
 * A tooltip bubble that shows either plain text with optional pinyin, a card, or a scrollable word
 * bubble, and places itself above or below an anchor view inside its parent. Construction inflates
 * the children and registers a pre-draw listener. show() or updateToolTip() then sets the content
 * and anchor. The next onPreDraw fixes the widths and calls updatePosition, which sets the x
 * position, translationY, arrow placement and pivot, and plays a fade-and-scale animation the
 * first time. A click removes the tooltip, through the owning ToolTipRelativeLayout when one was
 * set.
 */
package com.teltatro.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as its own pre-draw listener, which triggers positioning, and as its own click listener,
 * which dismisses it.
 */
public class ToolTipView2 extends LinearLayout implements ViewTreeObserver.OnPreDrawListener, View.OnClickListener {
    private static final String TAG = "s0";
    private CenterLineRelativeLayout centerLineLayout;
    private View parentView;
    private View anchorView;
    private TextView pinyinView;
    private TextView textView;
    private TextView titleView;
    private PinyinTextBuilder toolTip;
    private ImageView topArrow;
    private ImageView bottomArrow;
    private ToolTipRelativeLayout parentLayout;
    private RelativeLayout contentLayout;
    private ViewGroup textContainer;
    private ImageView decorImage;
    private HC3WordBubbleView wordBubbleView;
    private HC3BubbleScrollView bubbleScrollView;
    /**
     * Pixels kept free at the bottom of the parent when measuring room below the anchor; the
     * setter clamps this to zero or more.
     */
    private int bottomReservedSpace;

    /**
     * Text container width read in onPreDraw; updatePosition caps it at maxWidth and uses it to
     * center the bubble on the anchor.
     */
    private int contentWidth;
    /**
     * Starts as a dimension resource; show() replaces it with the screen width.
     */
    private int maxWidth;
    private int edgeSpacing;

    // Top of our anchor item, relative to parent view.
    private int anchorTop;
    /**
     * Anchor's left edge in the parent's coordinates, in pixels.
     */
    private int anchorLeft;

    /**
     * Set by onPreDraw; while false, content updates wait for the pre-draw pass instead of
     * repositioning. wrapBack clears it when it re-registers the listener.
     */
    private boolean isLaidOut = false;
    // Whether we've animated in yet.
    private boolean hasAnimatedIn = false;

    // Card var
    private boolean isGlobalTip = false;

    private CardView cardView;
    /**
     * True in word-bubble mode (show) and false in text/card mode (updateToolTip); it makes
     * onPreDraw wrap the width and skip positioning until the scroll view is visible.
     */
    private boolean isAnchoredToView = false;
    private boolean noEdgeMargin = false;
    /**
     * When true and noEdgeMargin is false, the bubble may hang 10dp past the parent's left edge.
     */
    private boolean edgeMarginCollapse = true;


    public ToolTipView2(Context context) {
        super(context);
        initViews(context);
    }

    public ToolTipView2(Context context, View view) {
        super(context);
        this.parentView = view;
        initViews(context);
    }

    /**
     * Needs anchorView and toolTip set and a View parent; every coordinate it computes is relative
     * to that parent.
     */
    private void updatePosition() {
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);

        Rect rect = new Rect();
        ((View) this.getParent()).getDrawingRect(rect);

        int[] parentLocation = new int[2];
        ((View) this.getParent()).getLocationOnScreen(parentLocation);
        int anchorViewWidth = anchorView.getWidth();
        int anchorViewHeight = anchorView.getHeight();

        // Subtracting the parent's screen position converts to parent coordinates, e.g. anchor at
        // screen (300, 800) and parent at (0, 200) gives anchorLeft 300, anchorTop 600.
        this.anchorLeft = anchorLocation[0] - parentLocation[0];
        this.anchorTop = anchorLocation[1] - parentLocation[1];

        final int anchorCenterX = this.anchorLeft + (anchorViewWidth / 2);

        int toolTipHeight = this.contentLayout.getHeight();

        // If toolTip is larger than maxWidth, re-measure to accommodate.
        int toolTipWidth = this.contentLayout.getWidth();
        // Re-measuring at exactly maxWidth gives the height the wrapped content will really need.
        if (toolTipWidth > maxWidth) {
            int width = maxWidth;
            this.contentLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            toolTipHeight = this.contentLayout.getMeasuredHeight();
        }
        // Both spaces are clamped at 0; the space below also excludes the anchor's height and
        // bottomReservedSpace.
        int spaceAbove = Math.max(0, this.anchorTop - rect.top);
        int spaceBelow = Math.max(0, rect.bottom - this.anchorTop - anchorViewHeight - this.bottomReservedSpace);
        if (bubbleScrollView.getVisibility() != View.GONE) {
            // Use the portion above/below for this vertical slice. Reserve a little space for the
            // arrow at the anchor.
            int arrowHeight = Math.max(topArrow.getMeasuredHeight(), bottomArrow.getMeasuredHeight());
            int reservedForArrow = arrowHeight;
            int bubbleGap = ScreenUtils.dpToPx(15.0F);
            // E.g. above 600, below 400, arrow 20, and a 15dp gap of 30px gives a 550px viewport;
            // the floor of 1 keeps it positive.
            int availableVertical = Math.max(spaceAbove, spaceBelow) - reservedForArrow - bubbleGap;
            availableVertical = Math.max(1, availableVertical);
            bubbleScrollView.setMaxViewportHeight(availableVertical);

            // Re-measures with the width capped so the height reflects the limited scroll
            // viewport.
            widthWrap(availableVertical);
            toolTipHeight = this.contentLayout.getMeasuredHeight();
        }
        // toolTipTop puts the bubble's bottom on the anchor's top; toolTipBottom puts its top just
        // under the anchor.
        final int toolTipTop = this.anchorTop - toolTipHeight;
        final int toolTipBottom = Math.max(0, this.anchorTop + anchorViewHeight);
        int toolTipLeft;
        if (this.contentWidth > this.maxWidth) {
            this.contentWidth = this.maxWidth;
        }

        int margin = 0;
        if (this.edgeMarginCollapse && !this.noEdgeMargin) {
            // A negative margin lets the left clamp allow a 10dp overhang past the parent's edge.
            margin = ScreenUtils.dpToPx(10.0F) * -1;
        }

        // E.g. anchorCenterX 100 and contentWidth 400 give -100, which is clamped to the margin
        // (-20 at 2x density). The right-edge check below runs last, so it wins when both edges
        // conflict.
        toolTipLeft = Math.max(margin, anchorCenterX - (this.contentWidth / 2));
        final boolean wouldExceedRightEdge = toolTipLeft + this.contentWidth > rect.right;
        if (wouldExceedRightEdge) {
            toolTipLeft = rect.right - this.contentWidth;
        }
        setX(toolTipLeft);

        // Direction 0 forces above, 1 forces below; otherwise pick the side with enough room.
        final int direction = this.toolTip.getDirection();
        // E.g. height 300, above 200, below 250: it fits on neither side, and below is at least as
        // large as above, so it shows below.
        boolean showBelow = (direction == 0)
                ? false
                : direction == 1 || spaceBelow >= toolTipHeight || (spaceAbove < toolTipHeight && spaceBelow >= spaceAbove);
        // Must follow setX, because positionArrows reads getX().
        this.positionArrows(anchorCenterX, showBelow);

        setTranslationY(showBelow ? toolTipBottom : toolTipTop);
        if (showBelow) {
            topArrow.setVisibility(View.VISIBLE);
            bottomArrow.setVisibility(View.GONE);
        } else {
            topArrow.setVisibility(View.GONE);
            bottomArrow.setVisibility(View.VISIBLE);
        }
        // The pivot sits on the edge facing the anchor, so the scale-in grows out of the arrow
        // side.
        setPivotX(getMeasuredWidth() / 2);
        if (showBelow) {
            setPivotY(0f);
        } else {
            setPivotY(getMeasuredHeight());
        }
        // Only the first placement animates, over 150 ms from zero alpha and scale; later calls
        // just make sure the bubble is visible.
        if (!hasAnimatedIn) {
            hasAnimatedIn = true;
            setVisibility(View.VISIBLE);
            Collection<Animator> animatorList = new ArrayList<>(3);
            animatorList.add(ObjectAnimator.ofFloat(this, "alpha", 0f, 1f));
            animatorList.add(ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f));
            animatorList.add(ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f));
            AnimatorSet animatorSetDown = new AnimatorSet();
            animatorSetDown.playTogether(animatorList);
            animatorSetDown.setDuration(150L);
            animatorSetDown.start();
        } else if (getVisibility() != VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the layout into this view, caches its children, reads the size resources, and
     * registers the pre-draw listener so the first layout pass triggers positioning.
     */
    private void initViews(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.tooltip_layout_two, this, true);
        setClickable(true);
        setOnClickListener(this);

        contentLayout = findViewById(R.id.content_layout);
        centerLineLayout = findViewById(R.id.center_line_layout);

        this.pinyinView = findViewById(R.id.pinyin_text_view);
        PinyinTypefaceHelper.getInstance(getContext()).setNormalStyle(this.pinyinView);

        this.topArrow = findViewById(R.id.top_arrow);

        this.textContainer = findViewById(R.id.tool_tip_container);
        this.textView = findViewById(R.id.text_view);

        this.bottomArrow = findViewById(R.id.bottom_arrow);

        this.cardView = findViewById(R.id.reading_spell_card);
        this.titleView = findViewById(R.id.card_content);
        this.decorImage = findViewById(R.id.card_decor);
        this.wordBubbleView = findViewById(R.id.word_bubble);
        this.bubbleScrollView = findViewById(R.id.word_bubble_scroll);
        this.maxWidth = context.getResources().getDimensionPixelSize(R.dimen.maxWidth_tool_tip);
        this.edgeSpacing = context.getResources().getDimensionPixelSize(R.dimen.edge_spacing_tool_tip);

        this.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onClick(View view) {
        if (this.parentLayout != null) {
            this.parentLayout.dismissAll();
        } else {
            dismiss();
        }
    }

    /**
     * Clickability is dropped at once, but the removal is posted to the main looper so it runs
     * after the current callback. If the view has no parent, nothing is removed.
     */
    public void dismiss() {
        final ViewManager parent = (ViewManager) this.getParent();
        setClickable(false);
        if (parent != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    parent.removeView(ToolTipView2.this);
                }
            });
        }
    }

    /**
     * Word-bubble mode: the card and center line are hidden, and the scroll view stays INVISIBLE
     * (measured but not drawn) until the bubble view runs wrapBack.
     */
    public void show(View anchorView, Word word, List<View> mPopupList) {
        isAnchoredToView = true;
        ToolTipView2.this.setVisibility(INVISIBLE);
        noEdgeMargin = true;
        this.maxWidth = ScreenUtils.getScreenWidth();
        this.toolTip = new PinyinTextBuilder();
        this.anchorView = anchorView;
        cardView.setVisibility(GONE);
        centerLineLayout.setVisibility(GONE);
        wordBubbleView.setVisibility(VISIBLE);
        bubbleScrollView.setVisibility(INVISIBLE);
        // Resets the width to wrap content and reveals the scroll view. If a pre-draw pass already
        // ran, it re-registers the listener so onPreDraw positions the bubble again. The parent
        // must use RelativeLayout.LayoutParams.
        final Runnable wrapBack = new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(params);
                bubbleScrollView.setVisibility(View.VISIBLE);
                if (isLaidOut) {
                    isLaidOut = false;
                    getViewTreeObserver().addOnPreDrawListener(ToolTipView2.this);
                }
                requestLayout();
            }
        };
        this.wordBubbleView.bindWordWithCallback(word, mPopupList, wrapBack);
        // Repositions immediately only when the bubble is already laid out and the scroll view is
        // already showing.
        if (this.isLaidOut && this.bubbleScrollView.getVisibility() == View.VISIBLE) {
            updatePosition();
        }
    }

    /**
     * Positions the arrows appropriately to point toward the anchor.
     */
    public void positionArrows(int anchorMidX, boolean showBelow) {
        // Position the appropriate arrow to appear near the anchor.

        int pointerHeight = showBelow ? this.topArrow.getMeasuredWidth() : this.bottomArrow.getMeasuredWidth();
        // Anchor midpoint in this view's coordinates minus half the arrow width, e.g. 300 - 100 -
        // 24/2 = 188. Both arrows are moved, and visibility decides which one shows.
        float translation = anchorMidX - getX() - (pointerHeight / 2);
        this.topArrow.setX(translation);
        this.bottomArrow.setX(translation);
    }

    public void setBottomReservedSpace(int bottomReservedSpace) {
        this.bottomReservedSpace = Math.max(0, bottomReservedSpace);
    }

    /**
     * Does nothing when unchanged, and repositions only when laid out, configured and attached.
     */
    public void setEdgeMarginCollapseEnabled(boolean enabled) {
        if (edgeMarginCollapse == enabled) {
            return;
        }
        edgeMarginCollapse = enabled;
        if (isLaidOut && toolTip != null && getParent() != null) {
            updatePosition();
        }
    }

    public void setParentView(ToolTipRelativeLayout parent) {
        this.parentLayout = parent;
    }

    /**
     * Text/card mode: the same text goes to both the plain text view and the card title. Pinyin is
     * shown only when present. Card mode hides the center line and switches to white arrows.
     * Without a prior layout, positioning waits for onPreDraw.
     */
    public void updateToolTip(final PinyinTextBuilder newToolTip, final View anchorView, boolean isCard) {
        isAnchoredToView = false;
        isGlobalTip = isCard;
        this.toolTip = newToolTip;
        this.anchorView = anchorView;
        if (newToolTip.getText() != null) {
            this.textView.setText(newToolTip.getText());
            this.titleView.setText(newToolTip.getText());
        }
        if (newToolTip.hasPinyin() && newToolTip.getPinyin() != null) {
            this.pinyinView.setTextColor(getContext().getResources().getColor(R.color.toolTip_Pinyin));
            this.pinyinView.setText(newToolTip.getPinyin());
            this.pinyinView.setVisibility(VISIBLE);
            centerLineLayout.setHasDivider(true);
        }
        if (isCard) {
            this.cardView.setVisibility(VISIBLE);
            centerLineLayout.setVisibility(GONE);
            this.topArrow.setImageResource(R.drawable.icon_tooltip_arrow_white);
            this.bottomArrow.setImageResource(R.drawable.icon_tooltip_arrow_white);
        }
        if (this.isLaidOut) {
            updatePosition();
        }
    }

    /**
     * OnPreDrawListener method. If we haven't measured yet and we have a target, do so. Otherwise,
     * let the draw pass continue.
     */
    @Override
    public boolean onPreDraw() {
        // Unregister listener.
        getViewTreeObserver().removeOnPreDrawListener(this);

        // The listener removes itself, so this runs once per registration; wrapBack is what
        // re-adds it.
        isLaidOut = true;
        this.contentWidth = this.textContainer.getWidth();

        // Caps the text container at maxWidth through its layout params.
        if (this.contentWidth > this.maxWidth) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.textContainer.getLayoutParams();
            params.width = this.maxWidth;
            this.textContainer.setLayoutParams(params);
        }
        this.contentWidth = this.textContainer.getWidth();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // Wraps the width while the word bubble is still hidden; otherwise it is fixed to
        // contentWidth.
        params.width = isAnchoredToView && (bubbleScrollView != null && bubbleScrollView.getVisibility() != VISIBLE)
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : this.contentWidth;
        setLayoutParams(params);
        if (toolTip != null) {
            // Returning true lets the draw go ahead while positioning is skipped for a detached
            // view or a pending word bubble.
            if (getParent() == null) {
                return true;
            }
            if (isAnchoredToView && bubbleScrollView != null && bubbleScrollView.getVisibility() != VISIBLE) {
                return true;
            }
            updatePosition();
        }

        if (isGlobalTip){
            int cardHeight = cardView.getMeasuredHeight();
            params = (RelativeLayout.LayoutParams) decorImage.getLayoutParams();
            // E.g. a card 200px tall gives height 140, width 140*258/162 rounded to 223, and
            // leftMargin -55.
            params.height = (int) (cardHeight * 0.7f + 0.5f);
            params.width = (int) (params.height * 258.f / 162.f + 0.5f);
            params.leftMargin = (int) (params.width * 0.25f) * -1;
            decorImage.setLayoutParams(params);
        }

        // Returning true always lets the frame draw.
        return true;
    }

    /**
     * Measures the content with an AT_MOST width of the smaller of maxWidth and its current
     * measured width. It falls back to maxWidth before the first measure, and the height is
     * unconstrained.
     */
    private void widthWrap(int height) {
        int w1 = contentLayout.getMeasuredWidth();
        if (w1 <= 0) {
            w1 = this.maxWidth;
        }
        int w = Math.min(this.maxWidth, w1);
        contentLayout.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }
}
