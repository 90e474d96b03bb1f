/*
 * Specializes the shared flash-card review screen for immersion word review by filling in its
 * overridable steps: card-out animation, choice and close dialogs, word detail, pronunciation
 * playback, the finish screen and per-answer sync. Each override reads the inherited currentWord,
 * reviewList and view fields, so it relies on the base class having set them before it calls in.
 * Each answer is sent right away as a one-item list on a background thread, while the finish
 * screen counts results over the whole reviewList. Collecting words is turned off in onCreate once
 * the base setup has run.
 */
package com.teltatro.immerse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.core.models.records.ReviewRecord;
import com.teltatro.core.models.beans.media.AudioFile;
import com.teltatro.core.managers.DailyGoalHelper;
import com.teltatro.immerse.business.ReviewSyncTask;
import com.teltatro.immerse.utils.DataPathUtils;
import com.teltatro.common.anim.AnimationUtil;
import com.teltatro.common.MathUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.common.AudioNameUtils;
import com.teltatro.review.activity.CommonFlashCardActivity;
import com.teltatro.views.dialog.ChoiceDialog;

import java.util.ArrayList;

public class ImmerseWordReviewActivity extends CommonFlashCardActivity {

    // Dialog option flag for the current display language
    private int getLanguageFlags() {
        int flags;
        // Maps the language code to one flag value: ko gives 256, vi gives 512, and any other
        // code, including an unlisted one, gives 64.
        switch (DataPathUtils.getLanguage(this)) {
            case "ko":
                flags = 256;
                break;
            case "vi":
                flags = 512;
                break;
            default:
                flags = 64;
                break;
        }
        return flags;
    }

    @Override
    protected void animateCardOut(boolean isRight) {
        // Returns the card to its front-side state: answer hidden, both answer choices allowed
        // again, and only the twist button visible, with the remember and forget buttons hidden
        // and not clickable until the next reveal.
        isAnswerShown = false;
        canForget = true;
        canRemember = true;

        mTwistBtn.setVisibility(View.VISIBLE);
        mRemeberBtn.setVisibility(View.INVISIBLE);
        mForgetBtn.setVisibility(View.INVISIBLE);

        mRemeberBtn.setClickable(false);
        mForgetBtn.setClickable(false);

        // Takes a snapshot of the current card into mDrawingCache so the outgoing card can slide
        // away as an image while the real container already shows the next word.
        mContainer.setDrawingCacheEnabled(true);
        Bitmap cacheBitmap = mContainer.getDrawingCache(false);
        mDrawingCache.setImageBitmap(cacheBitmap);
        // The offset is the screen width, negated for a right answer: on a 1080-pixel-wide screen
        // isRight gives -1080 and a wrong answer gives 1080, so the card leaves fully off screen
        // either way.
        final ObjectAnimator cardForgetAnimator = AnimationUtil.createTranslateAnimator(400,
                mTranscard,
                ScreenUtils.getScreenWidth() * (isRight ? -1 : 1));
        cardForgetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTranscard.setVisibility(View.VISIBLE);
                // showNextCard is called at the start rather than the end, so the next word fills
                // the container underneath while the snapshot moves off.
                showNextCard();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTranscard.setVisibility(View.GONE);
                // Clears the image and turns caching off again so the snapshot bitmap is not kept
                // after the slide.
                mDrawingCache.setImageBitmap(null);
                mContainer.setDrawingCacheEnabled(false);
            }
        });
        cardForgetAnimator.start();
    }

    @Override
    protected void showChoiceDialog() {
        // ORs 0xa0 into the language flag, e.g. ko gives 256 | 160 = 416.
        int optionFlags = getLanguageFlags() | 0xa0;
        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(optionFlags, this);
        builder.setButtonListener(new ChoiceDialog.ButtonListener() {
            @Override
            public void onButtonClick(Dialog dailog, boolean isPositive) {
                if (isPositive){
                    onChoiceConfirmed();
                }
                dailog.hide();
            }
        });
        // Only builds the dialog; the base class decides when choiceDialog is shown. Either button
        // hides it, and only the positive one calls onChoiceConfirmed.
        choiceDialog = builder.build();
    }

    @Override
    protected void initCloseDialog() {
        // Built once and reused on later calls, which is also why the button listeners can refer
        // to closeDialog.
        if (closeDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
            builder
                    .setTitle(R.string.lesson_attention_title)
                    .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            closeDialog.dismiss();
                            finish(2);
                        }
                    })
                    .setNegativeButton(R.string.cancel_string, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            closeDialog.dismiss();
                        }
                    });
            closeDialog = builder.create();
        }

        // Skips showing when the activity is already finishing, since its window is going away.
        if (!isFinishing()) {
            closeDialog.show();
            // Colors are set after show because AlertDialog buttons are only available once the
            // dialog has been shown.
            closeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
            closeDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
        }
    }

    @Override
    protected void openWordDetail() {
        ImmerseResourceWordDetailActivity.start(this, currentWord.Id);
    }

    @Override
    protected void openReviewFinish() {
        DailyGoalHelper helper = new DailyGoalHelper(MainApplication.getContext());
        int xp = helper.getCurrentDailyGoal().getXp();
        int count = MathUtils.count(reviewList);
        int right = MathUtils.countRight(reviewList, getQuestionRight());
        // The reward is looked up from the sum of answered and right counts, e.g. 10 answered with
        // 7 right asks for the reward for 17.
        int reward = helper.getRewardFor(count + right);

        ImmerseReviewFinishActivity.start(this, xp, count, right, reward, helper.getDailyStreak());
        // Closes this screen after starting the finish screen, so going back does not return to
        // the completed review.
        finish(0);
    }

    @Override
    protected void playPronunciation() {
        // Returns quietly when no word is loaded.
        if (currentWord == null) {
            return;
        }
        AudioFile af = new AudioFile();
        // The file name is derived from the word's Pron value; the AudioFile then supplies both a
        // local path and a remote URL for playback.
        af.FileName = AudioNameUtils.getFileName(currentWord.Pron);
        playOrStopSound(af.getPath(), af.getUrl(), false, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the inherited views exist; collection is switched off and
        // both collect buttons are removed from the layout.
        isCollectEnabled = false;
        mCollect.setVisibility(View.GONE);
        mBackCollect.setVisibility(View.GONE);
    }

    @Override
    protected void submitReviewRecord(boolean isForget) {
        // Relies on currentWord being set; the record carries only the word id and whether it was
        // forgotten.
        ReviewRecord record = new ReviewRecord();
        record.wordId = currentWord.Id;
        record.isForget = isForget;
        ArrayList<ReviewRecord> tmp = new ArrayList<>();
        tmp.add(record);
        // Each answer starts its own thread with a one-item list, so the sync work stays off the
        // UI thread and the screen does not wait for it.
        new Thread(new ReviewSyncTask(this, DataPathUtils.getLanguage(ImmerseWordReviewActivity.this), tmp)).start();
    }
}
