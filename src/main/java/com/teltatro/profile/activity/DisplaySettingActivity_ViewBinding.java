/*
 * Binds DisplaySettingActivity's view fields to views found by id in a layout, and sends taps on
 * nine option containers to the activity's onViewClicked(View). The constructor looks up every
 * view, writes it into the activity's package-visible fields and keeps each clickable container in
 * a private field. unbind later uses those same private fields to null the activity's references
 * and detach the listeners. The binding must be built after the layout is set, and unbind works
 * once per instance: a second call finds the activity already cleared and throws.
 */
package com.teltatro.profile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;

public class DisplaySettingActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; unbind sets it to null, which marks this
   * binding as used up.
   */
  private DisplaySettingActivity activity;

  /**
   * Each of the nine View fields from here on keeps a clickable container found in the
   * constructor, only so unbind can remove its click listener and drop the reference.
   */
  private View pyView;

  private View hzView;

  private View bothView;

  private View toneView;

  private View simpleView;

  private View tradView;

  private View smallView;

  private View middleView;

  private View largeView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public DisplaySettingActivity_ViewBinding(DisplaySettingActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class at an id, makes the ButterKnife lookup throw, and
   * the field named in the description string is reported.
   */
  @UiThread
  public DisplaySettingActivity_ViewBinding(final DisplaySettingActivity activity, View source) {
    this.activity = activity;

    // Reused for each clickable container. It is found untyped first so the same instance can be
    // cast into the activity's field, stored for unbind and given a listener.
    View view;
    activity.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    activity.mFlow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mFlow'", PowerFlowLayout.class);
    activity.mFlowContainer = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'mFlowContainer'", RelativeLayout.class);
    activity.mPyBtn = Utils.findRequiredViewAsType(source, R.id.py_btn, "field 'mPyBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.py, "field 'mPy' and method 'onViewClicked'");
    activity.mPy = Utils.castView(view, R.id.py, "field 'mPy'", RelativeLayout.class);
    pyView = view;
    // All nine listeners pass on the tapped view itself, so onViewClicked has to tell the options
    // apart by the view's id; the debouncing base class drops a second tap that follows too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mHzBtn = Utils.findRequiredViewAsType(source, R.id.hz_btn, "field 'mHzBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.hz, "field 'mHz' and method 'onViewClicked'");
    activity.mHz = Utils.castView(view, R.id.hz, "field 'mHz'", RelativeLayout.class);
    hzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mBothBtn = Utils.findRequiredViewAsType(source, R.id.both_btn, "field 'mBothBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.both, "field 'mBoth' and method 'onViewClicked'");
    activity.mBoth = Utils.castView(view, R.id.both, "field 'mBoth'", RelativeLayout.class);
    bothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mToneBtn = Utils.findRequiredViewAsType(source, R.id.tone_btn, "field 'mToneBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.tone, "field 'mTone' and method 'onViewClicked'");
    activity.mTone = Utils.castView(view, R.id.tone, "field 'mTone'", RelativeLayout.class);
    toneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // The three option groups are bound the same way as above: a label Button or TextView, then a
    // clickable container routed to onViewClicked, then the group's enclosing layout.
    activity.mDisplayTypeContainer = Utils.findRequiredViewAsType(source, R.id.display_type_container, "field 'mDisplayTypeContainer'", LinearLayout.class);
    activity.mSimpleBtn = Utils.findRequiredViewAsType(source, R.id.simple_btn, "field 'mSimpleBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.simple, "field 'mSimple' and method 'onViewClicked'");
    activity.mSimple = Utils.castView(view, R.id.simple, "field 'mSimple'", RelativeLayout.class);
    simpleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mTradBtn = Utils.findRequiredViewAsType(source, R.id.trad_btn, "field 'mTradBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.trad, "field 'mTrad' and method 'onViewClicked'");
    activity.mTrad = Utils.castView(view, R.id.trad, "field 'mTrad'", RelativeLayout.class);
    tradView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mDisplayChineseContainer = Utils.findRequiredViewAsType(source, R.id.display_chinese_container, "field 'mDisplayChineseContainer'", LinearLayout.class);
    activity.mTextSmall = Utils.findRequiredViewAsType(source, R.id.text_small, "field 'mTextSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.small, "field 'mSmall' and method 'onViewClicked'");
    activity.mSmall = Utils.castView(view, R.id.small, "field 'mSmall'", FrameLayout.class);
    smallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mTextMiddle = Utils.findRequiredViewAsType(source, R.id.text_middle, "field 'mTextMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.middle, "field 'mMiddle' and method 'onViewClicked'");
    activity.mMiddle = Utils.castView(view, R.id.middle, "field 'mMiddle'", FrameLayout.class);
    middleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mTextLarge = Utils.findRequiredViewAsType(source, R.id.text_large, "field 'mTextLarge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.large, "field 'mLarge' and method 'onViewClicked'");
    activity.mLarge = Utils.castView(view, R.id.large, "field 'mLarge'", FrameLayout.class);
    largeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mFontSizeContainer = Utils.findRequiredViewAsType(source, R.id.font_size_container, "field 'mFontSizeContainer'", FrameLayout.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    activity.mPyColorContainer = Utils.findRequiredView(source, R.id.py_color_container, "field 'mPyColorContainer'");
    // The two seek bars and the colour text are only looked up here and get no listeners, so any
    // handling for them is set up by the activity itself.
    activity.pyColorSeekbar = Utils.findRequiredViewAsType(source, R.id.py_color_seekbar, "field 'pyColorSeekbar'", DiscreteSeekBar.class);
    activity.toneColorSeekbar = Utils.findRequiredViewAsType(source, R.id.tone_color_seekbar, "field 'toneColorSeekbar'", DiscreteSeekBar.class);
    activity.mPyColorTxt = Utils.findRequiredViewAsType(source, R.id.py_color_txt, "field 'mPyColorTxt'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, as the CallSuper marker requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    DisplaySettingActivity activity = this.activity;
    // A second unbind finds the field already null and throws, rather than touching views that
    // were already released.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so the instance counts as unbound from this point even if a
    // later step fails.
    this.activity = null;

    activity.mHeaderBar = null;
    activity.mFlow = null;
    activity.mFlowContainer = null;
    activity.mPyBtn = null;
    activity.mPy = null;
    activity.mHzBtn = null;
    activity.mHz = null;
    activity.mBothBtn = null;
    activity.mBoth = null;
    activity.mToneBtn = null;
    activity.mTone = null;
    activity.mDisplayTypeContainer = null;
    activity.mSimpleBtn = null;
    activity.mSimple = null;
    activity.mTradBtn = null;
    activity.mTrad = null;
    activity.mDisplayChineseContainer = null;
    activity.mTextSmall = null;
    activity.mSmall = null;
    activity.mTextMiddle = null;
    activity.mMiddle = null;
    activity.mTextLarge = null;
    activity.mLarge = null;
    activity.mFontSizeContainer = null;
    activity.mPyColorContainer = null;
    activity.pyColorSeekbar = null;
    activity.toneColorSeekbar = null;
    activity.mPyColorTxt = null;

    // Removing each listener means a tap after unbind no longer calls into the activity, whose
    // view fields are now null.
    pyView.setOnClickListener(null);
    pyView = null;
    hzView.setOnClickListener(null);
    hzView = null;
    bothView.setOnClickListener(null);
    bothView = null;
    toneView.setOnClickListener(null);
    toneView = null;
    simpleView.setOnClickListener(null);
    simpleView = null;
    tradView.setOnClickListener(null);
    tradView = null;
    smallView.setOnClickListener(null);
    smallView = null;
    middleView.setOnClickListener(null);
    middleView = null;
    largeView.setOnClickListener(null);
    largeView = null;
  }
}
