/*
 * Entrance screen for one game. It takes the game id from saved state or the launching intent,
 * binds views with ButterKnife, fills in description, score and level, and asks a
 * GameResourceControl from GameFactory to load cached game data. While loading, the start label
 * blinks and the start button stays disabled. The controller reports back through onReady, which
 * stops the blink and enables the button, or through onError, which shows a toast or a retry
 * dialog. Tapping start first checks device settings, then closes the screen or opens the
 * introduction when no level is stored and it has not been read.
 */
package com.teltatro.game;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GameInformation;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.game.control.GameResourceControl;
import com.teltatro.game.utils.GameFactory;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.SharedPrefsHelper;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ResourceUtils;
import com.teltatro.utils.common.DeviceUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.DeviceManufacturers;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.FileUtils2;

import java.io.File;
import java.io.IOException;

public class GameEntranceAcitity extends MainActivity implements View.OnClickListener, GameResourceControl.ControlListener {

    /**
     * Each dialog is built lazily on first use and kept, so later calls only show it again.
     */
    private AlertDialog loadDataErrorDialog;
    private AlertDialog retryDialog;
    /**
     * Endless alpha animation on the start label; null until startPlayBlink runs.
     */
    private ObjectAnimator blinkAnimator;
    private AlertDialog storageErrorDialog;
    @BindView(R.id.headerLine)
    Guideline mHeaderLine;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.vertical_line)
    Guideline mVerticalLine;
    @BindView(R.id.high_score_title)
    TextView mHighScoreTitle;
    @BindView(R.id.tv_high_score)
    TextView tvHighScore;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.btn_game_help)
    ImageButton btnHelp;

    @BindView(R.id.tv_start)
    TextView tv_play;
    @BindView(R.id.ll_start)
    LinearLayout ll_play;

    @BindView(R.id.btn_game_close)
    ImageButton ivClose;
    @BindView(R.id.lvMax)
    TextView mLevelMax;
    @BindView(R.id.entranceBg)
    FrameLayout mEntranceBg;
    @BindView(R.id.img_bg_up)
    ImageView mImgBgUp;
    @BindView(R.id.img_bg_down)
    ImageView mImgBgDown;
    @BindView(R.id.img_bg_lvOut)
    FrameLayout mLvOut;
    @BindView(R.id.lvTitle)
    TextView mLevelTitle;
    @BindView(R.id.headerLineTop)
    Guideline mHeaderLineTop;
    @BindView(R.id.iv_game_type)
    ImageView mIvGameType;
    @BindView(R.id.mask_background)
    View mBgMask;
    @BindView(R.id.type_layout)
    LinearLayout mTypeLayout;
    @BindView(R.id.mask_black)
    View mBgBlackMask;
    /**
     * Created in onCreate by GameFactory; later methods such as loadGameData and onDestroy
     * dereference it without a null check.
     */
    private GameResourceControl gameController;


    /**
     * Length in milliseconds of one fade-out and fade-in cycle of the start label.
     */
    private long blinkDuration = 2000;

    /**
     * Read from CourseUtils in onCreate, while gameId survives recreation through the "game_id"
     * bundle key.
     */
    private String courseId;
    private String gameId;


    /**
     * Power saving is checked first, so a device with power saving on and animations off gets the
     * retry dialog, which can still start the game, instead of the dialog that only offers cancel.
     */
    private void checkPrerequisites() {
        if (DeviceUtils.isPowerSaving(this)) {
            showRetryDialog();
        } else if (DeviceUtils.isAnimationsDisabled(this)) {
            showStorageErrorDialog();
        } else {
            startGame();
        }
    }

    private void showLoadDataErrorDialog() {
        // Does nothing once the activity is destroyed; the later isFinishing check also skips
        // showing while it is closing.
        if(activityIsDestroy()){
            return;
        }
        // Built once: retry hides the dialog and runs loadGameData again, cancel hides it and
        // closes the screen.
        if (this.loadDataErrorDialog == null) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme));
            builder2.setTitle("");
            builder2.setMessage(R.string.load_error_message);
            builder2.setCancelable(false);
            builder2.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    loadDataErrorDialog.hide();
                    loadGameData();
                }
            });
            builder2.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    loadDataErrorDialog.hide();
                    GameEntranceAcitity.this.finish(2);
                }
            });
            this.loadDataErrorDialog = builder2.create();
        }
        // Button colors are applied after show, once the dialog's buttons exist to be fetched with
        // getButton.
        if (!isFinishing()) {
            this.loadDataErrorDialog.show();
            this.loadDataErrorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.blue_4));
            this.loadDataErrorDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.blue_4));
        }
    }

    /**
     * Shows the no-network toast, then closes the screen at once without offering a retry.
     */
    private void showNetworkError() {
        ToastHelper.createResToast(this, R.string.not_network, 0).show();
        finish(2);
    }

    /**
     * Shown when animations are disabled; the message depends on a manufacturer check, and the
     * only button hides the dialog and closes the screen.
     */
    private void showStorageErrorDialog() {
        if (storageErrorDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                    this, R.style.AlertDialogTheme));
            builder.setTitle(R.string.game_device_error_title);
            if (DeviceManufacturers.isSamsung()) {
                builder.setMessage(R.string.game_device_error_content_sam);
            } else {
                builder.setMessage(R.string.game_device_error_content);
            }
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    storageErrorDialog.hide();
                    finish(2);
                }
            });
            storageErrorDialog = builder.create();
        }
        if (!isFinishing()) {
            storageErrorDialog.show();
            storageErrorDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.blue_4));
        }
    }

    /**
     * Shown in power-saving mode; confirm hides it and goes on to startGame, cancel hides it and
     * closes the screen.
     */
    private void showRetryDialog() {
        if (retryDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                    this, R.style.AlertDialogTheme));
            builder.setTitle(R.string.game_device_error_title);
            builder.setMessage(R.string.game_device_error_content_retry);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    retryDialog.hide();
                    startGame();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    retryDialog.hide();
                    finish(2);
                }
            });
            retryDialog = builder.create();
        }
        if (!isFinishing()){
            retryDialog.show();
            retryDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.blue_4));
            retryDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.blue_4));
        }
    }

    /**
     * With a valid cache, reads the data file as a string, hands it to the controller and prepares
     * the game. A read failure deletes the file and calls unloadGame, the same path taken when the
     * cache is not valid.
     */
    private void loadGameData() {
        if (gameController.isCacheValid()) {
            File backupFile = null;
            try {
                backupFile = new File(gameController.getGameDataFilePath());
                gameController.loadGameData(FileUtils2.readFileAsString(backupFile));
            } catch (IOException e) {
                if (backupFile != null) {
                    backupFile.delete();
                }
                unloadGame();
                e.printStackTrace();
                return;
            }
            // Reached only after a successful read; the early returns keep unloadGame from also
            // running.
            gameController.prepareGame();
            return;
        }
        unloadGame();
    }

    /**
     * Opens the introduction without waiting for a result; the help button uses this path.
     */
    private void openIntroduction() {
        Intent intent = new Intent(GameEntranceAcitity.this, GameIntroductionActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * Opens the introduction with request code 0; onActivityResult closes this screen when it
     * returns RESULT_OK.
     */
    private void openIntroductionForResult() {
        Intent intent = new Intent(GameEntranceAcitity.this, GameIntroductionActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 0);
    }

    /**
     * Pauses any current audio entry first. The stored level for this course and game, or the
     * per-game read flag, then picks the path: a level of 0.5 or a read flag of true releases the
     * controller and closes the screen, while level 0 with no read flag opens the introduction for
     * a result.
     */
    private void startGame() {
        if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
            AudioPlayController.getInstance(this).pause();
        }

        GameDataStore gameDataStore = new GameDataStore(this.getApplicationContext());
        float level = gameDataStore.getGameLevel(courseId, gameId);
        boolean hasRead = SharedPrefsHelper.getBoolean2("game_introduction_read_key_" + gameId, false);

        if (level >= 0.01 || hasRead) {
            gameController.release();
            finish(2);
        } else {
            openIntroductionForResult();
        }
    }

    /**
     * The skill color code drives the label color, the help button tint and shadow, the background
     * and the mask; title, type, image and description keys are resolved to resource ids by name
     * at runtime.
     */
    private void bindGameDescription(GameInformation mGameDesBean) {
        int colorIndex = mGameDesBean.mSkillInformationBean.colorCode;
        tv_play.setTextColor(ColorResources.getColorForCode(this, colorIndex));
        btnHelp.setImageTintList(ColorResources.getColorStateList(this, colorIndex));
        btnHelp.setBackgroundResource(ColorResources.getShadowRes(colorIndex));
        tvGameName.setText(ResourceUtils.getResourceId(this,
                mGameDesBean.titleKey, "string"));
        mIvGameType.setImageResource(ResourceUtils.getResourceId(this,
                mGameDesBean.mSkillInformationBean.imageKey, "drawable"));
        tvType.setText(ResourceUtils.getResourceId(
                this,
                mGameDesBean.mSkillInformationBean.nameKey, "string"));
        mEntranceBg.setBackgroundResource(ColorResources.getTagIconRes(colorIndex));
        mBgMask.setBackgroundColor(ColorResources.getBorderColor(this,colorIndex));
        // Only the value "up" shows the upper background image; any other value hides it and loads
        // the lower one.
        if(mGameDesBean.bgDirection.equals("up")){
            mImgBgDown.setVisibility(View.GONE);
            Glide.with(this).load(ResourceUtils.getResourceId(this,mGameDesBean.gameBgKey, "drawable")).into(mImgBgUp);
        }else {
            // default: down
            mImgBgUp.setVisibility(View.GONE);
            Glide.with(this).load(ResourceUtils.getResourceId(this,mGameDesBean.gameBgKey, "drawable")).into(mImgBgDown);
        }
        tvDescription.setText(ResourceUtils.getResourceId(this,
                mGameDesBean.descriptionKey, "string"));
    }

    /**
     * Shows the top score and the level formatted by GameUtils; the maximum label is always the
     * fixed text "/200".
     */
    private void bindGameScore(GameProgress mGame) {
        tvHighScore.setText(String.valueOf(mGame.top_score));
        mLevelMax.setText("/200");
        tvLevel.setText(GameUtils.levelToString(mGame.level));
    }

    /**
     * A failed description read is only logged, so the score, fonts and mask are still applied.
     */
    private void refreshGameInfo() {
        try {
            bindGameDescription(GameInformation.getGameInformationBean(this, courseId, gameId));
        } catch (IOException e) {
            e.printStackTrace();
        }
        bindGameScore(gameController.getGameRecord(gameId));
        PinyinTypefaceHelper.getInstance(this).setNormalStyle(mHighScoreTitle);
        PinyinTypefaceHelper.getInstance(this).setNormalStyle(tvHighScore);
        PinyinTypefaceHelper.getInstance(this).setNormalStyle(tvLevel);
        PinyinTypefaceHelper.getInstance(this).setNormalStyle(mLevelTitle);
        PinyinTypefaceHelper.getInstance(this).setNormalStyle(mLevelMax);
        mBgBlackMask.setVisibility(ThemeResources.getGameBlackMaskVisibility());
    }

    /**
     * Fades the label from opaque to transparent and back, restarting endlessly until
     * stopPlayBlink or onDestroy cancels it.
     */
    private void startPlayBlink() {
        blinkAnimator = ObjectAnimator.ofFloat(tv_play, "alpha", 1f, 0f, 1f);
        blinkAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        blinkAnimator.setRepeatMode(ObjectAnimator.RESTART);
        blinkAnimator.setDuration(blinkDuration);
        blinkAnimator.start();
    }

    /**
     * Delegates to the controller's startGame; loadGameData calls it when cached data is missing
     * or unreadable.
     */
    private void unloadGame() {
        gameController.startGame();
    }

    /**
     * Called from onReady: cancels the blink, restores full opacity, sets the start_failed label
     * text and enables the start button that onCreate disabled.
     */
    private void stopPlayBlink() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
        tv_play.setAlpha(1f);
        tv_play.setText(R.string.start_failed);
        ll_play.setEnabled(true);
        ll_play.setAlpha(1f);
    }

    /**
     * NotNetwork shows a toast and closes the screen, LoadDataError offers the retry dialog, and
     * any other error value is ignored.
     */
    @Override
    public void onError(GameResourceControl.ControlError mLoadResourceFailureType) {
        if (mLoadResourceFailureType == GameResourceControl.ControlError.NotNetwork) {
            showNetworkError();
        } else {
            if (mLoadResourceFailureType == GameResourceControl.ControlError.LoadDataError) {
                showLoadDataErrorDialog();
            }
        }

    }

    @Override
    public void onReady() {
        stopPlayBlink();
    }

    /**
     * Any RESULT_OK releases the controller and closes the screen, whatever the request code;
     * other results leave the screen open.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            gameController.release();
            finish(2);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle judges too fast are dropped before the view id picks an action.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.btn_game_help:
                openIntroduction();
                break;
            case R.id.btn_game_close:
                finish(2);
                break;
            case R.id.ll_start:
                checkPrerequisites();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the blink starts and listeners attach, and the controller
        // must exist with this activity as listener before loadGameData can report back.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_entrance);
        ButterKnife.bind(this);
        courseId = CourseUtils.getCurrentCourseId();
        // Saved state takes priority over the intent, so the same game is shown after recreation.
        if (savedInstanceState != null) {
            this.gameId = savedInstanceState.getString("game_id");
        } else {
            this.gameId = getIntent().getStringExtra("game_id");
        }
        startPlayBlink();
        // Stays disabled until onReady enables it in stopPlayBlink.
        ll_play.setEnabled(false);
        ivClose.setOnClickListener(GameEntranceAcitity.this);
        btnHelp.setOnClickListener(GameEntranceAcitity.this);
        ll_play.setOnClickListener(GameEntranceAcitity.this);

        gameController = GameFactory.createGameView(this, gameId);
        gameController.setOnEntranceControlListener(this);
        // The top guideline sits just below the status bar and the header guideline 54 dp below
        // that.
        mHeaderLineTop.setGuidelineBegin(ScreenUtils.getStatusBarHeight());
        mHeaderLine.setGuidelineBegin(ScreenUtils.dpToPx(54.0F)+ScreenUtils.getStatusBarHeight());
        refreshGameInfo();
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
        gameController.cancelDownloads();
        super.onDestroy();
    }

    /**
     * Stores gameId so onCreate can restore it from the bundle instead of the intent.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("game_id", gameId);
    }

}
