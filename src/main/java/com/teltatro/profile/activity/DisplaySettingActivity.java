/*
 * Settings screen with three pages, chosen by the int extra "d_s_a_type": 0 shows the Chinese
 * script choice, 1 the display style with its color seek bars, and 2 the font size. Any other
 * value sets up no page and no title. Each tap in onViewClicked first writes the choice to the
 * AppSettings held in settings and then updates the buttons, while a sample sentence from an asset
 * is drawn in a flow layout as a preview. If the script choice at destruction differs from the one
 * read when the activity was built, a CourseEvent for the current course is posted on the default
 * EventBus.
 */
package com.teltatro.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppSettings;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.event.CourseEvent;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.WordLayout;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;
import com.zalsalix.config.TextFontSizeConfig;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DisplaySettingActivity extends MainActivity implements TextFlowUtils.WordClickListener {

    @BindView(R.id.headerbar)
    HeaderBar mHeaderBar;
    @BindView(R.id.flow)
    PowerFlowLayout mFlow;
    @BindView(R.id.flow_contaienr)
    RelativeLayout mFlowContainer;
    @BindView(R.id.py)
    RelativeLayout mPy;
    @BindView(R.id.hz)
    RelativeLayout mHz;
    @BindView(R.id.both)
    RelativeLayout mBoth;
    @BindView(R.id.simple)
    RelativeLayout mSimple;
    @BindView(R.id.trad)
    RelativeLayout mTrad;
    @BindView(R.id.large)
    FrameLayout mLarge;
    @BindView(R.id.middle)
    FrameLayout mMiddle;
    @BindView(R.id.small)
    FrameLayout mSmall;
    @BindView(R.id.py_btn)
    Button mPyBtn;
    @BindView(R.id.hz_btn)
    Button mHzBtn;
    @BindView(R.id.both_btn)
    Button mBothBtn;
    @BindView(R.id.tone)
    RelativeLayout mTone;
    @BindView(R.id.tone_btn)
    Button mToneBtn;

    @BindView(R.id.font_size_container)
    FrameLayout mFontSizeContainer;
    @BindView(R.id.display_type_container)
    LinearLayout mDisplayTypeContainer;
    @BindView(R.id.display_chinese_container)
    LinearLayout mDisplayChineseContainer;
    @BindView(R.id.pyColorContainer)
    View mPyColorContainer;
    @BindView(R.id.pyMarkColor)
    TextView mPyColorTxt;
    @BindView(R.id.pyColorSeekbar)
    DiscreteSeekBar pyColorSeekbar;

    @BindView(R.id.textLarge)
    TextView mTextLarge;
    @BindView(R.id.textMiddle)
    TextView mTextMiddle;
    @BindView(R.id.textSmall)
    TextView mTextSmall;
    @BindView(R.id.tone_color_seekbar)
    DiscreteSeekBar toneColorSeekbar;
    @BindView(R.id.simple_btn)
    Button mSimpleBtn;
    @BindView(R.id.trad_btn)
    Button mTradBtn;

    /**
     * Page selector read from the intent in readEntryType; it stays 0 when the extra is absent.
     */
    private int entryType = 0;
    /**
     * DISPLAY_SIMPLE and DISPLAY_TRADITIONAL are script choices, while DISPLAY_BOTH is used as a
     * display style value in updateDisplaySetting and onViewClicked.
     */
    private static final int DISPLAY_SIMPLE = 0;
    private static final int DISPLAY_TRADITIONAL = 1;

    private static final int DISPLAY_BOTH = 2;

    private AppSettings settings;

    private Sentence2 sentenceData;

    /**
     * Both fields are read from AppSettings.getInstance() when the activity object is built.
     * applyChineseDisplay updates chineseDisplay, while initialChineseDisplay is kept for the
     * comparison in onDestroy.
     */
    int initialChineseDisplay = AppSettings.getInstance().getChineseDisplay();
    int chineseDisplay = AppSettings.getInstance().getChineseDisplay();

    private void readEntryType() {
        Intent intent = getIntent();
        entryType = intent.getIntExtra("d_s_a_type", 0);
    }

    /**
     * Records the choice for onDestroy, selects exactly one of the two script buttons and redraws
     * the preview; any value other than DISPLAY_SIMPLE selects the traditional button.
     */
    private void applyChineseDisplay(int display) {
        chineseDisplay = display;

        mSimpleBtn.setSelected(false);
        mTradBtn.setSelected(false);

        if (display == DISPLAY_SIMPLE) {
            mSimpleBtn.setSelected(true);
        } else {
            mTradBtn.setSelected(true);
        }

        refreshSample(false, 2);
    }

    /**
     * Clears all four style buttons and hides the color row, then selects one. Values 0 and 1
     * select a single button only, while DISPLAY_BOTH and 3 also show the color row with the
     * pinyin or the tone seek bar respectively. Any other value leaves nothing selected and the
     * row hidden.
     */
    private void updateDisplaySetting(int d) {
        mPyBtn.setSelected(false);
        mBothBtn.setSelected(false);
        mHzBtn.setSelected(false);
        mToneBtn.setSelected(false);
        mPyColorContainer.setVisibility(View.GONE);
        if (d == DISPLAY_BOTH) {
            mBothBtn.setSelected(true);
            mPyColorContainer.setVisibility(View.VISIBLE);
            mPyColorTxt.setText(R.string.display_py_color_text);
            pyColorSeekbar.setVisibility(View.VISIBLE);
            toneColorSeekbar.setVisibility(View.GONE);
        } else if (d == 0) {
            mPyBtn.setSelected(true);
        } else if (d == 1) {
            mHzBtn.setSelected(true);
        } else if (d == 3) {
            mToneBtn.setSelected(true);
            mPyColorContainer.setVisibility(View.VISIBLE);
            mPyColorTxt.setText(R.string.display_tone_color_text);
            pyColorSeekbar.setVisibility(View.GONE);
            toneColorSeekbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlights one of three size tiles with its selected background and white text, while the
     * other two keep the accent color; 0 selects large, 1 selects middle, and any other value
     * selects small.
     */
    private void updateFontSizeButtons(int size) {
        if (size == 0) {
            mLarge.setBackground(getResources().getDrawable(R.drawable.bg_setting_size_l_selected));
            mMiddle.setBackground(getResources().getDrawable(R.drawable.bg_setting_size_m));
            mSmall.setBackground(getResources().getDrawable(R.drawable.bg_setting_size_s));
            // 0xffffffff is opaque white in ARGB.
            mTextLarge.setTextColor(0xffffffff);
            mTextMiddle.setTextColor(getResources().getColor(R.color.colorAccent));
            mTextSmall.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (size == 1) {
            mLarge.setBackground(getResources().getDrawable(R.drawable.bg_setting_size_l));
            mMiddle.setBackground(getResources().getDrawable(R.drawable.bg_setting_size_m_selected));
            mSmall.setBackground(getResources().getDrawable(R.drawable.bg_setting_size_s));
            mTextMiddle.setTextColor(0xffffffff);
            mTextSmall.setTextColor(getResources().getColor(R.color.colorAccent));
            mTextLarge.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            mLarge.setBackground(getResources().getDrawable(R.drawable.bg_setting_size_l));
            mMiddle.setBackground(getResources().getDrawable(R.drawable.bg_setting_size_m));
            mSmall.setBackground(getResources().getDrawable(R.drawable.bg_setting_size_s_selected));
            mTextSmall.setTextColor(0xffffffff);
            mTextMiddle.setTextColor(getResources().getColor(R.color.colorAccent));
            mTextLarge.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * Shows only the script container and selects the button for the stored script, which also
     * redraws the preview.
     */
    private void showChineseDisplayPage() {
        mFontSizeContainer.setVisibility(View.GONE);
        mDisplayTypeContainer.setVisibility(View.GONE);
        mDisplayChineseContainer.setVisibility(View.VISIBLE);
        applyChineseDisplay(settings.getChineseDisplay());
    }

    private void showColorPage() {
        // Progress is set before the listeners are attached, and the listeners store only when
        // fromUser is true, so loading the stored values does not write them back.
        pyColorSeekbar.setProgress(AppSettings.getInstance().getDisplayAlpha());
        toneColorSeekbar.setProgress(AppSettings.getInstance().getDisplayToneAlpha());
        mFontSizeContainer.setVisibility(View.GONE);
        mDisplayTypeContainer.setVisibility(View.VISIBLE);
        mDisplayChineseContainer.setVisibility(View.GONE);

        pyColorSeekbar.setThumbColor(ContextCompat.getColor(this,
                R.color.colorAccent), ContextCompat.getColor(this, R.color.colorAccent));
        pyColorSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Each step of a drag by the user is stored at once, not only on release.
                if (fromUser) {
                    AppSettings.getInstance2(MainApplication.getContext()).setDisplayAlhpa(value);
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });


        toneColorSeekbar.setThumbColor(ContextCompat.getColor(this,
                R.color.colorAccent), ContextCompat.getColor(this, R.color.colorAccent));
        toneColorSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (fromUser) {
                    AppSettings.getInstance2(MainApplication.getContext()).setDisplayToneAlhpa(value);
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Selects the button, and where it applies the seek bar, that match the stored display
        // setting.
        updateDisplaySetting(settings.getDisplaySetting());
    }

    private void showFontSizePage() {
        mFontSizeContainer.setVisibility(View.VISIBLE);
        mDisplayTypeContainer.setVisibility(View.GONE);
        mDisplayChineseContainer.setVisibility(View.GONE);
        updateFontSizeButtons(settings.getDisplaySize());
    }

    /**
     * Shows the page for entryType and sets its title. The color page draws the preview with -1 as
     * the display mode, which skips the per-word mode pass in refreshSample.
     */
    private void setupPage() {
        switch (entryType) {
            case 0:
                showChineseDisplayPage();
                mHeaderBar.setTitle(getText(R.string.display_setting_chinese_display).toString());
                refreshSample(false, 2);
                break;
            case 1:
                showColorPage();
                mHeaderBar.setTitle(getText(R.string.display_setting_color).toString());
                refreshSample(true, -1);
                break;
            case 2:
                showFontSizePage();
                mHeaderBar.setTitle(getText(R.string.display_setting_font_text).toString());
                refreshSample(false, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the asset sentence_sample.txt, takes its "Sentence" object and maps it to Sentence2;
     * any failure is logged and the activity is finished.
     */
    private void loadSentenceSample() {
        try {
            String jsonStr = AssetUtils.readAssetText("sentence_sample.txt", this);
            JSONObject jsonObj = new JSONObject(jsonStr);
            String sentece = jsonObj.getJSONObject("Sentence").toString();
            sentenceData = JsonUtils.fromJson(sentece, Sentence2.class);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Rebuilds the preview: it removes the old word views and refills the flow layout from
     * sentenceData. Unless displayMode is -1, it then sets that mode on each WordLayout child
     * after layout.
     */
    private void refreshSample(boolean displayAnswerColor, final int displayMode) {
        mFlow.removeAllViews();

        TextFlowUtils.WordClickOptions params = new TextFlowUtils.WordClickOptions();

        TextFlowUtils.fillFlowLayout(sentenceData, mFlow, ThemeResources.getThemeAttrColor(this, R.attr.lessonTextColor),
                -1, -1, 4, 4, params, null, displayMode, false, true, true, this, -1, false, new TextFontSizeConfig.StrandardSize());

        if (displayMode != -1) {
            // Apply the display mode to each word once the flow layout has laid them out.
            mFlow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so it runs for a single layout pass;
                    // without this, every later layout would apply the mode again.
                    mFlow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int count = mFlow.getChildCount();
                    // No children means the sentence produced no word views, so there is nothing
                    // to update.
                    if (count == 0) {
                        return;
                    }

                    for (int index = 0; index < count; index++) {
                        View sw = mFlow.getChildAt(index);
                        // Only WordLayout children take a display mode; other child views are
                        // skipped.
                        if (sw instanceof WordLayout) {
                            ((WordLayout) sw).setDisplayMode(displayMode);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only the tile highlight changes here; the caller stores the size itself before this call.
     */
    private void changeFontSize(int value) {
        updateFontSizeButtons(value);
    }

    /**
     * Must run before setupPage, because every page reads its current value from settings.
     */
    private void loadSettings() {
        settings = AppSettings.getInstance2(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_display_setting);
        ButterKnife.bind(this);

        readEntryType();
        loadSettings();
        loadSentenceSample();
        setupPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted only when the script choice changed, so leaving without changes, or
        // switching back to the starting value, sends nothing.
        if (initialChineseDisplay != chineseDisplay) {
            CourseEvent event = new CourseEvent(CourseUtils.getCurrentCourseId());
            event.isChecked = true;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onWordClick(Word w, View v, BaseFragment.PlayCallback mPlayCallback) {

    }

    /**
     * Each case stores the new value in settings before refreshing the buttons. The tone case uses
     * display setting 3, which updateDisplaySetting treats like DISPLAY_BOTH but with the tone
     * seek bar.
     */
    @OnClick({R.id.simple, R.id.trad, R.id.py, R.id.hz, R.id.both, R.id.large, R.id.middle, R.id.small, R.id.tone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.simple:
                settings.setChineseDisplay(DISPLAY_SIMPLE);
                applyChineseDisplay(DISPLAY_SIMPLE);
                break;
            case R.id.trad:
                settings.setChineseDisplay(DISPLAY_TRADITIONAL);
                applyChineseDisplay(DISPLAY_TRADITIONAL);
                break;
            case R.id.py:
                settings.setDisplaySetting(0);
                updateDisplaySetting(0);
                break;
            case R.id.hz:
                settings.setDisplaySetting(1);
                updateDisplaySetting(1);
                break;
            case R.id.both:
                settings.setDisplaySetting(DISPLAY_BOTH);
                updateDisplaySetting(DISPLAY_BOTH);
                break;
            case R.id.large:
                settings.setDisplaySize(0);
                changeFontSize(0);
                break;
            case R.id.middle:
                settings.setDisplaySize(1);
                changeFontSize(1);
                break;
            case R.id.small:
                settings.setDisplaySize(2);
                changeFontSize(2);
                break;
            case R.id.tone:
                settings.setDisplaySetting(3);
                updateDisplaySetting(3);
                break;
            default:
                break;
        }
    }
}
