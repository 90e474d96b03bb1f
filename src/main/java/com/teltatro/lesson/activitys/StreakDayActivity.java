/*
 * Shows a streak-progress screen and decides where the user goes next. Callers start it through
 * launch or launchWithPayload, which pass day counts, a back type and optionally a reading count
 * and a payload string as intent extras. onCreate reads them once and marks the streak completed
 * when both day counts match and are non-zero. It then fills either a completion subtitle or a
 * "days left" sentence whose digits are enlarged and restyled. A Lottie animation plays once its
 * composition loads, over a marker range chosen by completion. The back key is swallowed, so
 * onViewClicked on the continue button is the only way out; it routes by the widget check,
 * completion, back type and payload.
 */
package com.teltatro.lesson.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.utils.bussiness.WidgetHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.newgame.common.GameUnlockActivity;
import com.teltatro.newgame.common.RushModeUnlockActivity;
import com.teltatro.views.widgets.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StreakDayActivity extends MainActivity {
  @BindView(R.id.lottie_view)
  LottieAnimationView mLottieView;
  @BindView(R.id.complete_txt)
  TextView mCompleteTxt;
  @BindView(R.id.cur_porgress)
  TextView mCurPorgress;
  @BindView(R.id.total_porgress)
  TextView mTotalPorgress;
  @BindView(R.id.progress_layout)
  LinearLayout mProgressLayout;
  @BindView(R.id.last_desc)
  TextView mLastDesc;
  @BindView(R.id.continue_btn)
  TextView mContinueBtn;
  @BindView(R.id.sub_title)
  TextView mSubTitle;

  /**
   * The day counters and the reading count default to 0 when their extras are missing; payload
   * stays null in that case.
   */
  private int currentDays = 0;
  private int totalDays = 0;
  private int releaseReadingCount = 0;
  private boolean completed = false;
  private int backType = 0; // 1：返回到lesson列表页
  private String payload;
  /**
   * Captured once in onCreate, so a later change in the widget check does not alter where continue
   * leads.
   */
  private boolean fromWidgetPitch = false;

  /**
   * Passes no reading count or payload, so the screen sees 0 and null for them.
   */
  public static void launch(Context context, int currentDays, int totalDays, int backType) {
    Intent intent = new Intent(context, StreakDayActivity.class);
    intent.putExtra("current_days", currentDays);
    intent.putExtra("total_days", totalDays);
    intent.putExtra("back_type", backType);
    context.startActivity(intent);
  }

  public static void launchWithPayload(
      Context context,
      int currentDays,
      int totalDays,
      int backType,
      int releaseReadingCount,
      String payload) {
    Intent intent = new Intent(context, StreakDayActivity.class);
    intent.putExtra("current_days", currentDays);
    intent.putExtra("total_days", totalDays);
    intent.putExtra("back_type", backType);
    intent.putExtra("release_reading_count", releaseReadingCount);
    intent.putExtra("intent_payload", payload);
    context.startActivity(intent);
  }

  /**
   * Completed streaks play from marker "1" to "out", others from "in" to "1". The range is named
   * by markers in the composition, which is why this runs from the composition-loaded callback.
   */
  private void playLottie() {
    if (completed) {
      mLottieView.setMinAndMaxFrame("1", "out", false);
    } else {
      mLottieView.setMinAndMaxFrame("in", "1", false);
    }
    mLottieView.playAnimation();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_streak_day);
    ButterKnife.bind(this);
    // A restored instance closes at once instead of rebuilding from the saved state.
    if (savedInstanceState != null) {
      this.finish(2);
      return;
    }
    payload = getIntent().getStringExtra("intent_payload");
    currentDays = getIntent().getIntExtra("current_days", 0);
    totalDays = getIntent().getIntExtra("total_days", 0);
    backType = getIntent().getIntExtra("back_type", 0);
    releaseReadingCount = getIntent().getIntExtra("release_reading_count", 0);
    // The zero check keeps a launch without extras (0 of 0) from counting as complete. Example: 7
    // of 7 is complete; 3 of 7 is not.
    completed = totalDays != 0 && currentDays == totalDays;
    fromWidgetPitch = WidgetHelper.INSTANCE.shouldShowWidget(StreakDayActivity.this);
    if (completed) {
      mCompleteTxt.setVisibility(View.VISIBLE);
      mCurPorgress.setVisibility(View.GONE);
      mTotalPorgress.setVisibility(View.GONE);
      mSubTitle.setVisibility(View.VISIBLE);
      // The completion subtitle is formatted with the total day count.
      String subTile = String.format(getResources().getString(R.string.no_day_streak), totalDays);
      mSubTitle.setText(subTile);
      mLastDesc.setText(R.string.start_another_challenge);
    } else {
      mCompleteTxt.setVisibility(View.GONE);
      mCurPorgress.setVisibility(View.VISIBLE);
      mTotalPorgress.setVisibility(View.VISIBLE);
      mCurPorgress.setText(String.valueOf(currentDays));
      mTotalPorgress.setText(" / " + totalDays);
      mSubTitle.setVisibility(View.GONE);
      // Example: 3 of 7 gives left = 4, which is inserted as " 4 " so the number stands apart from
      // the surrounding words.
      int left = totalDays - currentDays;
      String sentence = String.format(getResources().getString(R.string.days_left_challenge), " " + left + " ");
      // Each match is a single digit, so a count like 12 yields two adjacent ranges, each styled
      // separately. Any digits in the resource text itself are matched too, while the minus sign
      // of a negative left is not.
      Pattern p = Pattern.compile("[0-9]");
      Matcher m = p.matcher(sentence);
      List<Pair<Integer, Integer>> indexs = new ArrayList<>();
      while (m.find()) {
        indexs.add(new Pair<>(m.start(), m.end()));
      }
      SpannableStringBuilder builder = new SpannableStringBuilder(sentence);
      // New span objects are made for each range because attaching the same span instance again
      // moves it rather than adding a copy. EXCLUSIVE_INCLUSIVE lets text inserted right after a
      // digit take on that digit's style.
      for (int i = 0; i < indexs.size(); ++i) {
        builder.setSpan(
            new AbsoluteSizeSpan(ScreenUtils.dpToPx(24.0F)),
            indexs.get(i).first,
            indexs.get(i).second,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(
            new CustomTypefaceSpan(PinyinTypefaceHelper.getInstance(this).getDigitalPinyinTypeface()),
            indexs.get(i).first,
            indexs.get(i).second,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(
            new ForegroundColorSpan(ThemeResources.getThemeAttrColor(this, R.attr.colorTextPrimary)),
            indexs.get(i).first,
            indexs.get(i).second,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      }
      mLastDesc.setText(builder);
    }

    // Playback waits for the composition so that the marker names in playLottie can be resolved.
    mLottieView.addLottieOnCompositionLoadedListener(
        new LottieOnCompositionLoadedListener() {
          @Override
          public void onCompositionLoaded(LottieComposition composition) {
            playLottie();
          }
        });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back key, so this screen can be left only through the continue
    // button.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @OnClick(R.id.continue_btn)
  public void onViewClicked() {
    // The widget check takes priority over every other route and passes all received values on to
    // WidgetPitchActivity.
    if (fromWidgetPitch) {
      WidgetPitchActivity.Companion.launch(this, currentDays, totalDays, backType, releaseReadingCount, payload);
      finish(0);
    } else {
      if (this.completed) {
        Intent intent = new Intent(this, StreakBadgeRewardActivity.class);
        intent.putExtra("back_type", backType);
        // A zero reading count is left out of the extras rather than sent.
        if (releaseReadingCount != 0) intent.putExtra("release_reading_count", releaseReadingCount);
        intent.putExtra("intent_payload", payload);
        startActivity(intent);
        finish(2);
      } else {
        switch (this.backType) {
          case 0:
            // Back type 0 opens the rush-mode unlock screen only for the exact "unlock_rush_mode"
            // payload; any other or null payload just closes.
            if (payload != null && payload.equals("unlock_rush_mode")) {
              startActivity(new Intent(this, RushModeUnlockActivity.class));
              finish(0);
            } else {
              finish(2);
            }
            break;
          case 1:
            // Back type 1 opens the game unlock screen for "unlock_new_game_node" and otherwise
            // returns to the lesson list.
            if (payload != null && payload.equals("unlock_new_game_node")) {
              Intent intent = new Intent(this, GameUnlockActivity.class);
              startActivity(intent);
              finish(0);
            } else {
              Intent intent = new Intent(this, LessonListActivity.class);
              // CLEAR_TOP with SINGLE_TOP reuses a lesson list already on the back stack and
              // removes the activities above it, instead of stacking a new copy.
              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
              startActivity(intent, 2);
              finish(0);
            }
            break;
          // Any other back type just closes the screen.
          default:
            finish(2);
            break;
        }
      }
    }
  }
}
