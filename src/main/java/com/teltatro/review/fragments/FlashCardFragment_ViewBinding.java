/*
 * Connects FlashCardFragment's annotated view fields to an inflated layout and sends clicks to its
 * onViewClicked. The constructor finds each required id in the source view, casts it to the
 * field's type and assigns it on the fragment. For the eight clickable views it also keeps its own
 * reference and installs a debouncing click listener. unbind undoes all of this by nulling every
 * fragment field and detaching and dropping the listeners, and it may run only once. The fragment
 * reaches this through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.teltatro.review.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.AutofitTextView;
import com.teltatro.views.widgets.CustomButton;

public class FlashCardFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a second call.
     */
    private FlashCardFragment target;
    /**
     * Clickable views are kept here so unbind can detach their listeners after the fragment's own
     * fields are cleared.
     */
    private View collectView;
    private View frontContainerView;
    private View backCollectView;
    private View backContainerView;
    private View detailView;
    private View speakerView;
    private View backDetailView;
    private View backSpeakerView;

    @UiThread
    public FlashCardFragment_ViewBinding(final FlashCardFragment target, View source) {
        this.target = target;
        // A missing id or a view of another type throws; the quoted string names the field in that
        // message.
        target.mTitleGuideline = (Guideline) Utils.findRequiredViewAsType(source, R.id.title_guideline, "field 'mTitleGuideline'", Guideline.class);
        target.mTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // Clickable views are first found as a plain View and then cast, so the same object can be
        // stored for removing the listener later.
        View view = Utils.findRequiredView(source, R.id.collect, "field 'mCollect' and method 'onViewClicked'");
        target.mCollect = (ImageButton) Utils.castView(view, R.id.collect, "field 'mCollect'", ImageButton.class);
        this.collectView = view;
        // The debouncing listener drops quick repeat clicks, so a fast double tap on a card does
        // not start two flips.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same method, which tells them apart by view id.
                target.onViewClicked(v);
            }
        });
        target.mTrans = (AutofitTextView) Utils.findRequiredViewAsType(source, R.id.trans, "field 'mTrans'", AutofitTextView.class);
        target.mPinyin = (AutofitTextView) Utils.findRequiredViewAsType(source, R.id.pinyin, "field 'mPinyin'", AutofitTextView.class);
        target.mHanzi = (AutofitTextView) Utils.findRequiredViewAsType(source, R.id.hanzi, "field 'mHanzi'", AutofitTextView.class);
        target.mChineseContainer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.chinese_container, "field 'mChineseContainer'", LinearLayout.class);
        // Both card containers are clickable; a tap on either one flips the card.
        View view2 = Utils.findRequiredView(source, R.id.front_container, "field 'mFrontContainer' and method 'onViewClicked'");
        target.mFrontContainer = (CardView) Utils.castView(view2, R.id.front_container, "field 'mFrontContainer'", CardView.class);
        this.frontContainerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.back_collect, "field 'mBackCollect' and method 'onViewClicked'");
        target.mBackCollect = (ImageButton) Utils.castView(view3, R.id.back_collect, "field 'mBackCollect'", ImageButton.class);
        this.backCollectView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBackTrans = (AutofitTextView) Utils.findRequiredViewAsType(source, R.id.back_trans, "field 'mBackTrans'", AutofitTextView.class);
        target.mBackPinyin = (AutofitTextView) Utils.findRequiredViewAsType(source, R.id.back_pinyin, "field 'mBackPinyin'", AutofitTextView.class);
        target.mBackHanzi = (AutofitTextView) Utils.findRequiredViewAsType(source, R.id.back_hanzi, "field 'mBackHanzi'", AutofitTextView.class);
        target.mBackChineseContainer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.back_chinese_container, "field 'mBackChineseContainer'", LinearLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.back_container, "field 'mBackContainer' and method 'onViewClicked'");
        target.mBackContainer = (CardView) Utils.castView(view4, R.id.back_container, "field 'mBackContainer'", CardView.class);
        this.backContainerView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mConstraint = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.constraint, "field 'mConstraint'", ConstraintLayout.class);
        // Not clickable; this is the parent view that flipCard animates.
        target.mContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
        target.mPinyinInTransSide = (AutofitTextView) Utils.findRequiredViewAsType(source, R.id.pinyin_in_trans_side, "field 'mPinyinInTransSide'", AutofitTextView.class);
        target.mEnglishContainer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.english_container, "field 'mEnglishContainer'", LinearLayout.class);
        target.mBackPinyinInTransSide = (AutofitTextView) Utils.findRequiredViewAsType(source, R.id.back_pinyin_in_trans_side, "field 'mBackPinyinInTransSide'", AutofitTextView.class);
        target.mBackEnglishContainer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.back_english_container, "field 'mBackEnglishContainer'", LinearLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.detail, "field 'mDetail' and method 'onViewClicked'");
        target.mDetail = (ImageButton) Utils.castView(view5, R.id.detail, "field 'mDetail'", ImageButton.class);
        this.detailView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.speaker, "field 'mSpeaker' and method 'onViewClicked'");
        target.mSpeaker = (CustomButton) Utils.castView(view6, R.id.speaker, "field 'mSpeaker'", CustomButton.class);
        this.speakerView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.back_detail, "field 'mBackDetail' and method 'onViewClicked'");
        target.mBackDetail = (ImageButton) Utils.castView(view7, R.id.back_detail, "field 'mBackDetail'", ImageButton.class);
        this.backDetailView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last clickable view; from here on all eight listeners point back at the same fragment.
        View view8 = Utils.findRequiredView(source, R.id.back_speaker, "field 'mBackSpeaker' and method 'onViewClicked'");
        target.mBackSpeaker = (CustomButton) Utils.castView(view8, R.id.back_speaker, "field 'mBackSpeaker'", CustomButton.class);
        this.backSpeakerView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashCardFragment target = this.target;
        // A second call throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // From here the fragment's view fields are null. Its EventBus handlers cannot reach them,
        // because it unregisters in onStop, which comes before onDestroyView.
        target.mTitleGuideline = null;
        target.mTitle = null;
        target.mCollect = null;
        target.mTrans = null;
        target.mPinyin = null;
        target.mHanzi = null;
        target.mChineseContainer = null;
        target.mFrontContainer = null;
        target.mBackCollect = null;
        target.mBackTrans = null;
        target.mBackPinyin = null;
        target.mBackHanzi = null;
        target.mBackChineseContainer = null;
        target.mBackContainer = null;
        target.mConstraint = null;
        target.mContainer = null;
        target.mPinyinInTransSide = null;
        target.mEnglishContainer = null;
        target.mBackPinyinInTransSide = null;
        target.mBackEnglishContainer = null;
        target.mDetail = null;
        target.mSpeaker = null;
        target.mBackDetail = null;
        target.mBackSpeaker = null;
        // Each anonymous listener holds the fragment, so removing them stops the views from
        // keeping the fragment reachable.
        this.collectView.setOnClickListener(null);
        this.collectView = null;
        this.frontContainerView.setOnClickListener(null);
        this.frontContainerView = null;
        this.backCollectView.setOnClickListener(null);
        this.backCollectView = null;
        this.backContainerView.setOnClickListener(null);
        this.backContainerView = null;
        this.detailView.setOnClickListener(null);
        this.detailView = null;
        this.speakerView.setOnClickListener(null);
        this.speakerView = null;
        this.backDetailView.setOnClickListener(null);
        this.backDetailView = null;
        this.backSpeakerView.setOnClickListener(null);
        this.backSpeakerView = null;
    }
}
