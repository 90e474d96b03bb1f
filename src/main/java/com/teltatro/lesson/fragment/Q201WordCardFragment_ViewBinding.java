/*
 * Wires Q201WordCardFragment's view fields to the views with matching ids inside the inflated
 * layout, and routes clicks from five of them to the fragment's onViewClicked through debouncing
 * listeners. The constructor does all lookups and listener setup at once. unbind reverses this by
 * nulling the fragment's fields and detaching the listeners, and it can succeed only once per
 * binding.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;

public class Q201WordCardFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null state to detect a second call.
     */
    private Q201WordCardFragment target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners after the
     * fragment's own fields have been nulled.
     */
    private View titleSpeakerView;

    private View senSpeakerView;

    private View remeberBtnView;

    private View forgetBtnView;

    private View fontLayoutView;

    @UiThread
    public Q201WordCardFragment_ViewBinding(final Q201WordCardFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
        target.mTitlePinyin = Utils.findRequiredViewAsType(source, R.id.title_pinyin, "field 'mTitlePinyin'", TextView.class);
        // Views that carry both a field and a click handler are found once, cast for the field,
        // remembered for unbind, then given a listener.
        view = Utils.findRequiredView(source, R.id.title_speaker, "field 'mTitleSpeaker' and method 'onViewClicked'");
        target.mTitleSpeaker = Utils.castView(view, R.id.title_speaker, "field 'mTitleSpeaker'", RelativeLayout.class);
        titleSpeakerView = view;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to onViewClicked; the handler adds its own ClickThrottle check on top for forget and
        // remember.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mContainer1 = Utils.findRequiredViewAsType(source, R.id.container_1, "field 'mContainer1'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.sen_speaker, "field 'mSenSpeaker' and method 'onViewClicked'");
        target.mSenSpeaker = Utils.castView(view, R.id.sen_speaker, "field 'mSenSpeaker'", RelativeLayout.class);
        senSpeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSenPinyin = Utils.findRequiredViewAsType(source, R.id.sen_pinyin, "field 'mSenPinyin'", TextView.class);
        target.mSenHanzi = Utils.findRequiredViewAsType(source, R.id.sen_hanzi, "field 'mSenHanzi'", TextView.class);
        target.mSenTrans = Utils.findRequiredViewAsType(source, R.id.sen_trans, "field 'mSenTrans'", TextView.class);
        target.mContainer2 = Utils.findRequiredViewAsType(source, R.id.container_2, "field 'mContainer2'", RelativeLayout.class);
        target.mTrans = Utils.findRequiredViewAsType(source, R.id.trans, "field 'mTrans'", TextView.class);
        target.mContainer3 = Utils.findRequiredViewAsType(source, R.id.container_3, "field 'mContainer3'", RelativeLayout.class);
        target.mScrollviewLayout = Utils.findRequiredViewAsType(source, R.id.scrollview_layout, "field 'mScrollviewLayout'", LinearLayout.class);
        target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.remeber_btn, "field 'mRemeberBtn' and method 'onViewClicked'");
        target.mRemeberBtn = Utils.castView(view, R.id.remeber_btn, "field 'mRemeberBtn'", TextView.class);
        remeberBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_btn, "field 'mForgetBtn' and method 'onViewClicked'");
        target.mForgetBtn = Utils.castView(view, R.id.forget_btn, "field 'mForgetBtn'", TextView.class);
        forgetBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.bottom_btn_container, "field 'mBottomBtnContainer'", LinearLayout.class);
        target.mFontPinyin = Utils.findRequiredViewAsType(source, R.id.font_pinyin, "field 'mFontPinyin'", TextView.class);
        target.mFontHanzi = Utils.findRequiredViewAsType(source, R.id.font_hanzi, "field 'mFontHanzi'", TextView.class);
        target.mFontContent = Utils.findRequiredViewAsType(source, R.id.font_content, "field 'mFontContent'", LinearLayout.class);
        // font_speaker gets no click listener here; the fragment attaches its custom click
        // listener itself in bindModel.
        target.mFontSpeaker = Utils.findRequiredViewAsType(source, R.id.font_speaker, "field 'mFontSpeaker'", CustomButton.class);
        view = Utils.findRequiredView(source, R.id.font_layout, "field 'mFontLayout' and method 'onViewClicked'");
        target.mFontLayout = Utils.castView(view, R.id.font_layout, "field 'mFontLayout'", FrameLayout.class);
        fontLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleSpeakerIcon = Utils.findRequiredViewAsType(source, R.id.title_speaker_icon, "field 'mTitleSpeakerIcon'", ImageView.class);
        target.mSenSpeakerIcon = Utils.findRequiredViewAsType(source, R.id.sen_speaker_icon, "field 'mSenSpeakerIcon'", ImageView.class);
        target.mSenLiteralTrans = Utils.findRequiredViewAsType(source, R.id.sen_literal_trans, "field 'mSenLiteralTrans'", TextView.class);
        target.mWordLiteralTrans = Utils.findRequiredViewAsType(source, R.id.word_literal_trans, "field 'mWordLiteralTrans'", TextView.class);
        target.mSenAuthenticTrans = Utils.findRequiredViewAsType(source, R.id.sen_authentic_trans, "field 'mSenAuthenticTrans'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q201WordCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view tree. This is
        // why any fragment code that touches these fields after onDestroyView meets null.
        target.mTitleTxt = null;
        target.mTitlePinyin = null;
        target.mTitleSpeaker = null;
        target.mContainer1 = null;
        target.mSenSpeaker = null;
        target.mSenPinyin = null;
        target.mSenHanzi = null;
        target.mSenTrans = null;
        target.mContainer2 = null;
        target.mTrans = null;
        target.mContainer3 = null;
        target.mScrollviewLayout = null;
        target.mMain = null;
        target.mRemeberBtn = null;
        target.mForgetBtn = null;
        target.mBottomBtnContainer = null;
        target.mFontPinyin = null;
        target.mFontHanzi = null;
        target.mFontContent = null;
        target.mFontSpeaker = null;
        target.mFontLayout = null;
        target.mTitleSpeakerIcon = null;
        target.mSenSpeakerIcon = null;
        target.mSenLiteralTrans = null;
        target.mWordLiteralTrans = null;
        target.mSenAuthenticTrans = null;

        // Removing the listeners breaks the path from each view back to the fragment through the
        // anonymous listener classes.
        titleSpeakerView.setOnClickListener(null);
        titleSpeakerView = null;
        senSpeakerView.setOnClickListener(null);
        senSpeakerView = null;
        remeberBtnView.setOnClickListener(null);
        remeberBtnView = null;
        forgetBtnView.setOnClickListener(null);
        forgetBtnView = null;
        fontLayoutView.setOnClickListener(null);
        fontLayoutView = null;
    }
}
