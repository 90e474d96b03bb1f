/*
 * Wires the views of a feedback screen into fields of FeedBackActivity, attaches a click handler
 * to the mask view, and undoes that wiring on unbind. The one-argument constructor searches from
 * the window's decor view, while the two-argument one accepts any root view. Each lookup goes
 * through Butterknife's Utils helpers, which throw if an id is missing or the view has the wrong
 * type; the quoted text names the field in that error message. After construction, unbind may run
 * only once. It clears every bound field and the mask's listener.
 */
package com.teltatro.profile.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target so unbind can reach it. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private FeedBackActivity activity;

  /**
   * Kept separately from target.mMask so unbind can still remove the listener after that field has
   * been set to null.
   */
  private View maskView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Using the decor view as the root lets every id in the activity's whole window tree be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.activity = target;

    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.feedback_email, "field 'mEmail'", EditText.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.feedback_c_layout, "field 'mInputLayout'", RCRelativeLayout.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mInput'", EditText.class);
    target.mPickPictureLayout = Utils.findRequiredViewAsType(source, R.id.feedback_upload_pic_container, "field 'mPickPictureLayout'", LinearLayout.class);
    target.mUpPicNumDes = Utils.findRequiredViewAsType(source, R.id.feedback_upload_pic_num_txt, "field 'mUpPicNumDes'", TextView.class);
    // The mask is first fetched as a plain View because it serves both as a bound field and as the
    // click source. castView then checks that it really is an HCProgressBar.
    View view = Utils.findRequiredView(source, R.id.mask, "field 'mMask' and method 'onViewClicked'");
    target.mMask = Utils.castView(view, R.id.mask, "field 'mMask'", HCProgressBar.class);
    maskView = view;
    // Butterknife's debouncing listener ignores further clicks until the current one has been
    // handled, so rapid taps call onViewClicked once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reads target from the enclosing constructor, which is why that parameter is final.
        // Because of this, the listener keeps a reference to the activity.
        target.onViewClicked();
      }
    });
    target.mCheckbox1 = Utils.findRequiredViewAsType(source, R.id.feedback_cb1, "field 'mCheckbox1'", CheckBox.class);
    target.mCheckBox1Txt = Utils.findRequiredViewAsType(source, R.id.feedback_cb1_text, "field 'mCheckBox1Txt'", TextView.class);
    target.mCheckbox1Layout = Utils.findRequiredViewAsType(source, R.id.feedback_cb1_container, "field 'mCheckbox1Layout'", RelativeLayout.class);
    target.mCheckbox2 = Utils.findRequiredViewAsType(source, R.id.feedback_cb2, "field 'mCheckbox2'", CheckBox.class);
    target.mCheckBox2Txt = Utils.findRequiredViewAsType(source, R.id.feedback_cb2_text, "field 'mCheckBox2Txt'", TextView.class);
    target.mCheckbox2Layout = Utils.findRequiredViewAsType(source, R.id.feedback_cb2_container, "field 'mCheckbox2Layout'", RelativeLayout.class);
    target.mCheckbox3 = Utils.findRequiredViewAsType(source, R.id.feedback_cb3, "field 'mCheckbox3'", CheckBox.class);
    target.mCheckBox3Txt = Utils.findRequiredViewAsType(source, R.id.feedback_cb3_text, "field 'mCheckBox3Txt'", TextView.class);
    target.mCheckbox3Layout = Utils.findRequiredViewAsType(source, R.id.feedback_cb3_container, "field 'mCheckbox3Layout'", RelativeLayout.class);
    target.mCheckbox4 = Utils.findRequiredViewAsType(source, R.id.feedback_cb4, "field 'mCheckbox4'", CheckBox.class);
    target.mCheckBox4Txt = Utils.findRequiredViewAsType(source, R.id.feedback_cb4_text, "field 'mCheckBox4Txt'", TextView.class);
    target.mCheckbox4Layout = Utils.findRequiredViewAsType(source, R.id.feedback_cb4_container, "field 'mCheckbox4Layout'", RelativeLayout.class);
    target.mAboutLayout = Utils.findRequiredViewAsType(source, R.id.about_us_btn_l, "field 'mAboutLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mOptionTitle = Utils.findRequiredViewAsType(source, R.id.feedback_option_title, "field 'mOptionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = activity;
    // A repeated unbind fails loudly here instead of silently doing nothing, since the first call
    // already set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above holds even if a later step throws.
    activity = null;

    target.mHeaderBar = null;
    target.mEmail = null;
    target.mInputLayout = null;
    target.mInput = null;
    target.mPickPictureLayout = null;
    target.mUpPicNumDes = null;
    target.mMask = null;
    target.mCheckbox1 = null;
    target.mCheckBox1Txt = null;
    target.mCheckbox1Layout = null;
    target.mCheckbox2 = null;
    target.mCheckBox2Txt = null;
    target.mCheckbox2Layout = null;
    target.mCheckbox3 = null;
    target.mCheckBox3Txt = null;
    target.mCheckbox3Layout = null;
    target.mCheckbox4 = null;
    target.mCheckBox4Txt = null;
    target.mCheckbox4Layout = null;
    target.mAboutLayout = null;
    target.mScrollView = null;
    target.mOptionTitle = null;

    // Dropping the listener releases the anonymous class and its captured target, so the view no
    // longer keeps the activity alive.
    maskView.setOnClickListener(null);
    maskView = null;
  }
}
