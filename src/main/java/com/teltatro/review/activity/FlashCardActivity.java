/*
 * Flash-card review screen: it copies the words held by WordRepository, shuffles them and shows
 * one at a time in a FlashCardFragment. Each card starts with only the twist button; twisting, or
 * a HideTwistEvent, swaps in remember and forget. advanceCard then removes the card or moves it to
 * the back of the list, and showFragment shows the next one. The header title counts finished
 * cards against the total, and when the list runs out an exit dialog offers to end or restart.
 * EventBus events reach the screen only between onStart and onStop, and the shared WordRepository
 * is cleared once the screen is finishing.
 */
package com.teltatro.review.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.business.WordLoader;
import com.teltatro.data.model.network.entity.Word;
import com.teltatro.events.PlayAudioEvent;
import com.teltatro.review.events.FlashCardCompleteEvent;
import com.teltatro.review.events.HideTwistEvent;
import com.teltatro.review.events.ShowTwistEvent;
import com.teltatro.review.fragments.FlashCardFragment;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ImmersiveBar;
import com.teltatro.utils.cache.WordRepository;
import com.teltatro.utils.common.RandomUtil;
import com.teltatro.views.dialogs.OptionDialog;
import com.teltatro.views.widgets.HeaderBar;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashCardActivity extends MainActivity {

    @BindView(R.id.header)
    HeaderBar mHeaderBar;
    @BindView(R.id.remeber_btn)
    ImageButton mRememberBtn;
    @BindView(R.id.forget_btn)
    ImageButton mForgetBtn;
    @BindView(R.id.twist_btn)
    ImageButton mTwistBtn;
    @BindView(R.id.btn_container)
    RelativeLayout mBtnContainer;
    @BindView(R.id.question_container)
    FrameLayout mQuestionContainer;

    public static final String EXTRA_WORD = "word";
    
    /**
     * Cards left in the round; index 0 always holds the current card, and forgotten cards are
     * appended again at the end.
     */
    private ArrayList<Word> words = new ArrayList<>();
    /**
     * Turns off the slide animation for the first fragment of a round; restart sets it back to
     * true.
     */
    private boolean firstCard = true;
    /**
     * Size of the round at load time, used as the denominator of the title.
     */
    private int totalCount;
    private Word currentWord;
    /**
     * Arguments given to each new FlashCardFragment; advanceCard overwrites the EXTRA_WORD entry
     * before showFragment reads it.
     */
    private Bundle fragmentArgs;
    private AlertDialog exitDialog;
    private OptionDialog settingsDialog;
    private WordLoader wordLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersiveBar.with(this).setColor(ContextCompat.getColor(this, R.color.colorWhite)).apply();
        setContentView(R.layout.activity_flash_card);
        ButterKnife.bind(this);
        this.wordLoader = new WordLoader(this);
        this.loadWords();

        // loadWords already calls finish when the repository is empty, but it returns without
        // adding cards, so this check also returns here before words.get(0) would throw.
        if (!CollectionUtils.isNotEmpty(this.words)) {
            this.finish();
            return;
        }

        this.setHasPlayListener(true);
        this.currentWord = this.words.get(0);
        this.totalCount = words.size();

        mHeaderBar.setRightOneDrawable(R.drawable.ic_lesson_setting);
        mHeaderBar.setLeftDrawable(R.drawable.ic_close);
        mHeaderBar.setLeftTintColor(R.color.colorBlackWithAlpha10);
        mHeaderBar.setRightOneTintColor(R.color.colorBlackWithAlpha10);

        mHeaderBar.setRightOneAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built lazily on the first tap, then reused on later taps.
                if (settingsDialog == null) {
                    createSettingsDialog();
                }
                if (settingsDialog != null) {
                    settingsDialog.show();
                }
            }
        });

        mHeaderBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mHeaderBar.applyStyle();

        this.fragmentArgs = new Bundle();
        this.fragmentArgs.putSerializable(EXTRA_WORD, this.currentWord);
        this.updateTitle();
        this.showFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.exitDialog != null) {
            this.exitDialog.dismiss();
        }

        if (this.settingsDialog != null) {
            this.settingsDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the shared word cache only when leaving for good; a pause for another app keeps
        // the words for when this screen resumes.
        if (isFinishing()) {
            WordRepository.clearInstance();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so onHideTwistEvnet and onPlayAudioEvent receive
        // events only while the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.remeber_btn, R.id.forget_btn, R.id.twist_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.twist_btn:
                this.onTwistPressed();
                break;
            case R.id.remeber_btn:
                // false means the round has just emptied, or was already empty, so the exit dialog
                // is shown instead of a new card.
                if (!this.advanceCard(true)) {
                    this.showExitDialog();
                    return;
                }
                this.showFragment();
                break;
            case R.id.forget_btn:
                // Forget puts the card back, but the list may already be empty when the round has
                // ended, so false shows the exit dialog instead of a new card.
                if (!this.advanceCard(false)) {
                    this.showExitDialog();
                    return;
                }
                this.showFragment();
                break;
        }
    }

    /**
     * Reached from the exit dialog's restart button once words is empty; reloading refills and
     * reshuffles it, and resetting totalCount makes the title read "0/n" again.
     */
    private void restart() {
        this.exitDialog.dismiss();
        this.firstCard = true;
        this.loadWords();
        this.currentWord = this.words.get(0);
        this.totalCount = words.size();

        this.fragmentArgs = new Bundle();
        this.fragmentArgs.putSerializable(EXTRA_WORD, this.currentWord);

        this.updateTitle();
        this.showFragment();
    }

    private void loadWords() {
        // Appends rather than replaces, so the list must be empty before a reload, as it is at
        // start and after a finished round.
        ArrayList<Word> loaded = WordRepository.getInstance().getWords();
        if (loaded == null || loaded.size() == 0) {
            this.finish();
            return;
        }

        this.words.addAll(loaded);
        Collections.shuffle(this.words, RandomUtil.getRandomSeedByCurTs());
    }

    private void updateTitle() {
        // Example: with 10 cards and 7 left, the title reads "3/10"; forgotten cards stay in
        // words, so they do not raise the count.
        this.mHeaderBar.setTitle((this.totalCount - this.words.size()) + "/" + this.totalCount);
    }

    private void showFragment() {
        // first reset the twist/remember/forget button
        this.mTwistBtn.setVisibility(View.VISIBLE);
        this.mRememberBtn.setVisibility(View.GONE);
        this.mForgetBtn.setVisibility(View.GONE);

        // Create fragment and give it an argument specifying the word it should show
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A new fragment is made for every card, and it reads its word from fragmentArgs.
        Fragment questionFragment = Fragment.instantiate(this, FlashCardFragment.class.getName(), fragmentArgs);

        if (this.firstCard) {
            // first card do not animate
            this.firstCard = false;
        } else {
            // add animation
            transaction.setCustomAnimations(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }

        // Replace whatever is in the question container with this fragment.
        transaction.replace(R.id.question_container, questionFragment);
        if (transaction != null) {
            // commitAllowingStateLoss lets the swap go ahead even after the activity state was
            // saved, where commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    private void createSettingsDialog() {
        OptionDialog.Builder builder = new OptionDialog.Builder(32, this);
        builder.setOptionListener(new OptionDialog.OptionListener() {
            @Override
            public void onOptionResult(Dialog dialog, boolean which) {
                // A true result posts FlashCardCompleteEvent to the default bus. The dialog is
                // hidden, not dismissed, in both cases, so the same instance can be shown again
                // from the header.
                if (which) {
                    EventBus.getDefault().post(new FlashCardCompleteEvent());
                }
                dialog.hide();
            }
        });
        this.settingsDialog = builder.create();
    }

    private void showExitDialog() {
        // Built once and reused; restart dismisses it, and the next end of a round shows the same
        // instance.
        if (this.exitDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.flashcard_exit_dialog_title)
                    .setMessage(R.string.flashcard_exit_dialog_content)
                    .setPositiveButton(R.string.end, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            FlashCardActivity.this.finish();
                        }
                    })
                    .setNegativeButton(R.string.restart, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            FlashCardActivity.this.restart();
                        }
                    });
            this.exitDialog = builder.create();
        }

        // Nothing is shown for a finishing activity; the buttons are tinted only after show
        // because AlertDialog creates them then.
        if (!this.isFinishing()) {
            this.exitDialog.show();
            this.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
            this.exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.colorGreen));        
        }
    }

    /**
     * Reveals the answer through ShowTwistEvent and swaps the twist button for remember and
     * forget; onHideTwistEvnet does the same swap without posting.
     */
    private void onTwistPressed() {
        EventBus.getDefault().post(new ShowTwistEvent());
        this.mTwistBtn.setVisibility(View.GONE);
        this.mRememberBtn.setVisibility(View.VISIBLE);
        this.mForgetBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Trace with words [A,B,C] and current A. Remember gives [B,C], title "1/3", current B. Forget
     * then gives [C,B], the title stays "1/3", and the current card is C. A lone forgotten card is
     * re-added and shows again until it is remembered; remembering the last card empties the list
     * and returns false.
     */
    public boolean advanceCard(boolean correct) {
        if (this.words.size() == 0) return false;

        // remove(Object) drops the first element equal to currentWord, which is index 0 here.
        this.words.remove(this.currentWord);
        if (!correct) {
            // add this back to the end of the list
            this.words.add(this.currentWord);
        }

        this.updateTitle();

        if (this.words.size() == 0) return false;

        this.currentWord = this.words.get(0);
        this.fragmentArgs.putSerializable(EXTRA_WORD, this.currentWord);

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideTwistEvnet(HideTwistEvent event) {
        this.mTwistBtn.setVisibility(View.GONE);
        this.mRememberBtn.setVisibility(View.VISIBLE);
        this.mForgetBtn.setVisibility(View.VISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvent(PlayAudioEvent event) {
        // Only events tagged "flashcard" are played here; event.tag must not be null, since equals
        // is called on it.
        if (event.tag.equals("flashcard")) {
            this.playOrStopSound(event.audio.getPath(), event.audio.getUrl(), true, true);
        }
    }

}
