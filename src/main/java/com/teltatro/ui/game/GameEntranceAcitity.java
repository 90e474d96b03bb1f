/*
 * Entrance screen for one game: it shows the title, the skill type, the background, the
 * description, the best score and the level, loads the game's data file through a controller, and
 * then starts the game. initData takes the game id from saved state if there is any, or else from
 * the intent. It then creates the controller through the factory, registers this screen as the
 * controller's listener, binds the info and loads the data. The play button starts disabled with a
 * pulsing label, and invokePermissionCallback resets it to a normal, enabled button.
 * onControlError turns errors into a network or download dialog. Pressing play checks battery
 * saver first, then opens either the required introduction or the game itself.
 */
package com.teltatro.ui.game;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.data.model.bean.GameInformation;
import com.teltatro.data.model.bean.GameRecord;
import com.teltatro.data.db.GameDatabase;
import com.teltatro.data.prefs.PreferenceHelper;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.dialog.CustomDialog;
import com.teltatro.ui.game.controller.GameEntranceController;
import com.teltatro.ui.game.util.GameControllerFactory;
import com.teltatro.ui.game.util.LevelUtils;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ResourceResolver;

import java.io.File;
import java.io.IOException;

public class GameEntranceAcitity extends BaseActivity implements View.OnClickListener, GameEntranceController.OnEntranceControlListener {
    private RelativeLayout rootLayout;
    private ImageView closeButton;
    private TextView firstNameText;
    private ImageView typeImage;
    private TextView typeText;
    private TextView highScoreText;
    private TextView levelText;
    private TextView descriptionText;
    private ImageView helpButton;
    private LinearLayout playLayout;
    private TextView playText;

    private String gameId;
    /**
     * Length in milliseconds of one full fade of the play label, from opaque to clear and back to
     * opaque.
     */
    private long animationDuration = 2000;
    private GameEntranceController controller;
    /**
     * Kept in a field so that resetPlayButton and onDestroy can stop the animation, which repeats
     * forever.
     */
    private ObjectAnimator playAnimator;

    /**
     * Each dialog is built the first time it is needed and reused after that.
     */
    private CustomDialog networkErrorDialog;
    private CustomDialog downloadErrorDialog;
    private CustomDialog batteryWarningDialog;

    /**
     * Turns the keys in the game info into string and drawable resource ids through
     * ResourceResolver. Glide is given the drawable id boxed as an Integer, so it loads a resource
     * rather than a path.
     */
    private void bindGameInfo(GameInformation info) {
        firstNameText.setText(
                ResourceResolver.resolve(info.titleKey, StyleableAttrs.StringResource.class)
        );
        typeText.setText(
                ResourceResolver.resolve(info.mSkillInformationBean.nameKey, StyleableAttrs.StringResource.class)
        );
        Glide.with(this)
                .load(Integer.valueOf(ResourceResolver.resolve(info.mSkillInformationBean.imageKey, StyleableAttrs.DrawableResource.class)))
                .into(typeImage);
        rootLayout.setBackgroundResource(
                ResourceResolver.resolve(info.gameBgKey, StyleableAttrs.DrawableResource.class)
        );
        descriptionText.setText(
                ResourceResolver.resolve(info.descriptionKey, StyleableAttrs.StringResource.class)
        );
    }

    private void bindScoreInfo(GameRecord record) {
        highScoreText.setText(String.valueOf(record.top_score));
        // The level is always shown out of a fixed 200, as the formatted level followed by "/200".
        levelText.setText(LevelUtils.format(record.level)+"/200");
    }

    private void loadGameInfo() {
        // If the game info cannot be read, only the info binding is skipped; the score row below
        // is still filled from the controller's record.
        try {
            GameInformation gameInformation =
                    GameInformation.getGameInformationBean(this, gameId);
            bindGameInfo(gameInformation);
        } catch (IOException e) {
            e.printStackTrace();
        }
        GameRecord gameRecord = controller.getGameRecord(gameId);
        bindScoreInfo(gameRecord);
    }

    private void loadGameData() {
        // When the controller has data, the file's text is handed to it and onGameDataLoaded runs
        // only after the read succeeds. When there is no data, loading is aborted straight away.
        if(controller.hasGameData()) {
            // Declared outside the try so the catch can delete the file; it stays null if getting
            // the path throws.
            File file = null;
            try {
                file = new File(controller.getGameDataFilePath());
                controller.setGameData(FileUtils2.readFileText(file));
            } catch (IOException e) {
                // 删除可能出错的数据
                if (file != null) {
                    file.delete();
                }
                // After the file is deleted, loading is aborted and the method returns, so
                // onGameDataLoaded is never called for a failed read.
                abortLoading();
                e.printStackTrace();
                return;
            }
            controller.onGameDataLoaded();
        } else {
            abortLoading();
        }
    }

    private void abortLoading() {
        controller.abortLoading();
    }

    private void showNetworkErrorDialog() {
        // Does nothing once the activity is destroyed, because a dialog cannot be attached to a
        // destroyed window.
        if (isActivityDestroyed()) return;
        if (networkErrorDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage(R.string.common_network_error);
            // The dialog cannot be cancelled by the back key or an outside touch, so OK is the
            // only way out, and OK closes the screen.
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    networkErrorDialog.dismiss();
                    finish();
                }
            });
            networkErrorDialog = builder.build();
        }
        networkErrorDialog.show();
    }

    private void showDownloadErrorDialog() {
        if (isActivityDestroyed()) return;
        if (downloadErrorDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage(R.string.game_data_download_failed);
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(false);
            builder.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // hide rather than dismiss keeps the dialog for another failure, and OK
                    // retries the whole data load.
                    downloadErrorDialog.hide();
                    loadGameData();
                }
            });
            builder.setNegativeButton(R.string.quit, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadErrorDialog.dismiss();
                    finish();
                }
            });
            downloadErrorDialog = builder.build();
        }
        downloadErrorDialog.show();
    }

    private void checkBatteryBeforePlay() {
        // Battery saver is only checked on API 21 and later; on older devices play goes straight
        // on.
        if(Build.VERSION.SDK_INT >= 21 && CommonUtils.isBatterySaverOn(this)) {
            showBatteryWarning();
        } else {
            enterGameOrIntroduction();
        }
    }

    private void showBatteryWarning() {
        if (batteryWarningDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle(R.string.warning_title);
            builder.setMessage(R.string.warning_battery_saver);
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(false);
            builder.setPositiveButton(R.string.btn_continue, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Continue skips the warning for this tap only, since the check runs again on
                    // every press of play.
                    batteryWarningDialog.hide();
                    enterGameOrIntroduction();
                }
            });
            builder.setNegativeButton(R.string.quit, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    batteryWarningDialog.dismiss();
                    finish();
                }
            });
            batteryWarningDialog = builder.build();
        }
        batteryWarningDialog.show();
    }

    /**
     * The required introduction opens only when stored progress is below 0.01 and the read flag is
     * false. Progress 0 with no flag opens the introduction, and progress 0.5 goes straight into
     * the game. GameIntroductionActivity sets the flag under this same key when it opens.
     */
    private void enterGameOrIntroduction() {
        GameDatabase gameDatabase = new GameDatabase(getApplicationContext());
        float gameProgress =  gameDatabase.getGameProgress(gameId);
        boolean readIntroduction = PreferenceHelper.getBoolean("game_introduction_read_key_" + gameId,false);
        if (gameProgress < 0.01 && !readIntroduction) {
            openIntroductionForResult();
        } else {
            controller.enterGame();
            finish();
        }
    }

    private void openIntroductionForResult() {
        // Uses request code 0; onActivityResult does not check the code, so any RESULT_OK that
        // comes back enters the game.
        startActivityForResult(
                new Intent(this, GameIntroductionActivity.class)
                        .putExtra("game_id", gameId)
                        .putExtra(GameIntroductionActivity.TYPE_KEY, GameIntroductionActivity.TYPE_REQUIRED_PLAY),
                0);
    }

    private void openIntroduction() {
        // Opens the introduction for viewing only; that type finishes without setting a result, so
        // this screen stays as it is.
        startActivity(
                new Intent(this, GameIntroductionActivity.class)
                        .putExtra("game_id", gameId)
                        .putExtra(GameIntroductionActivity.TYPE_KEY, GameIntroductionActivity.TYPE_VIEW)
        );
    }

    private void resetPlayButton() {
        if (playAnimator != null) {
            // The animation is cancelled and the alpha is set back to 1, because the label could
            // stop partway through a fade.
            playAnimator.cancel();
        }
        playText.setAlpha(1);
        playText.setText(R.string.btn_play);
        playLayout.setEnabled(true);
        playLayout.setBackgroundResource(R.drawable.btn_game_click);
    }

    private void startPlayAnimation() {
        // Fades the label 1 → 0 → 1 over animationDuration and restarts the cycle forever until it
        // is cancelled.
        playAnimator = ObjectAnimator.ofFloat(playText, "alpha", 1, 0, 1);
        playAnimator.setRepeatCount(ValueAnimator.INFINITE);
        playAnimator.setRepeatMode(ValueAnimator.RESTART);
        playAnimator.setDuration(animationDuration);
        playAnimator.start();
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_game_entrance);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Saved state comes first, so a recreated screen opens the same game as before.
        if (savedInstanceState != null) {
            gameId = savedInstanceState.getString("game_id");
        } else {
            gameId = getIntent().getStringExtra("game_id");
        }
        // The controller must exist before loadGameInfo and loadGameData, since both call it. The
        // listener is registered before any loading starts.
        controller = GameControllerFactory.create(this, gameId);
        controller.setOnEntranceControlListener(this);
        loadGameInfo();
        loadGameData();
    }

    @Override
    public void onControlError(GameEntranceController.ErrorType type) {
        // Error types other than these two produce no dialog.
        if (type == GameEntranceController.ErrorType.NotNetwork) {
            showNetworkErrorDialog();
        } else if (type == GameEntranceController.ErrorType.LoadDataError) {
            showDownloadErrorDialog();
        }
    }

    @Override
    protected void setupListeners() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        firstNameText = (TextView) findViewById(R.id.tv_first_name);
        typeImage = (ImageView) findViewById(R.id.iv_type);
        typeText = (TextView) findViewById(R.id.tv_type);
        highScoreText = (TextView) findViewById(R.id.tv_high_score);
        levelText = (TextView) findViewById(R.id.tv_level);
        descriptionText = (TextView) findViewById(R.id.tv_description);
        helpButton = (ImageView) findViewById(R.id.btn_help);
        playLayout = (LinearLayout) findViewById(R.id.ll_play);
        playText = (TextView) findViewById(R.id.tv_play);
        // Play stays disabled with a pulsing label until invokePermissionCallback calls
        // resetPlayButton.
        startPlayAnimation();
        playLayout.setEnabled(false);
        closeButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        playLayout.setOnClickListener(this);
    }

    @Override
    public void invokePermissionCallback() {
        resetPlayButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the introduction enters the game; any other result leaves this
        // screen open.
        if (resultCode == Activity.RESULT_OK) {
            controller.enterGame();
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_play:
                checkBatteryBeforePlay();
                break;
            case R.id.btn_help:
                openIntroduction();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The animator repeats forever, so it is cancelled here before the controller is released.
        if (playAnimator != null) {
            playAnimator.cancel();
        }
        controller.release();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that initData reads back when the screen is recreated.
        outState.putString("game_id", gameId);
    }
}
