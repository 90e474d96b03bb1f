/*
 * Shows a full-screen, slightly transparent menu over a running game with continue, retry, exit
 * and skip buttons. Each tap, back press or search key becomes a call on a GameExitDialogCallback.
 * Continue, retry, exit and back call the callback and then cancel the dialog, while skip calls it
 * and leaves the dialog open. The window and buttons are set up in onCreate, which runs on the
 * first show, so hideSkipButton must be called before that. showNextGameButton also works on a
 * dialog that is already showing.
 */
package com.teltatro.game;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.teltatro.R;
import com.zalsalix.ext.DialogBackHandler;
import com.zalsalix.ui.common.HCButton;

public class GameExitDialog
        extends AlertDialog
        implements View.OnClickListener {


    private Context context;
    private HCButton retryButton;
    private HCButton exitButton;
    private HCButton continueButton;
    private HCButton skipButton;
    private GameExitDialogCallback callback;
    /**
     * Read once, by initViews. Setting it after the layout is built changes nothing on screen,
     * which is why showNextGameButton also sets the view's visibility directly.
     */
    boolean skipHidden = false;
    private String gameId;

    public GameExitDialog(Context context, GameExitDialogCallback mCallBackLitener) {
        this(context, mCallBackLitener, null);
    }

    public GameExitDialog(Context context, GameExitDialogCallback mCallBackLitener, String gameId) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.context = context;
        this.callback = mCallBackLitener;
        this.gameId = gameId;
    }

    /**
     * Shared by the back handler installed in onCreate and by the search key. With a null callback
     * the dialog just cancels.
     */
    private void onBackAction() {
        if (this.callback != null) {
            this.callback.onBack();
        }
        this.cancel();
    }
    /**
     * Unlike the other actions, skip does not cancel, so the callback decides whether the dialog
     * closes.
     */
    private void onSkipClicked() {
        if (this.callback != null) {
            this.callback.onSkip();
        }
    }
    private void onExitClicked() {
        if (this.callback != null) {
            this.callback.onExit();
        }
        this.cancel();
    }

    private void onRetryClicked() {
        if (this.callback != null) {
            this.callback.onRetry();
        }
        this.cancel();
    }

    private void onContinueClicked() {
        if (this.callback != null) {
            this.callback.onContinue();
        }
        this.cancel();
    }

    private void initViews() {

        this.setContentView(R.layout.dialog_exit_game);

        this.continueButton = (HCButton) findViewById(R.id.dialog_continue);
        this.retryButton = (HCButton) findViewById(R.id.dialog_retry);
        this.exitButton = (HCButton) findViewById(R.id.dialog_exit);
        this.skipButton = (HCButton) findViewById(R.id.dialog_skip);

        if (this.skipHidden) {
            this.skipButton.setVisibility(View.GONE);
        }

        this.continueButton.setOnClickListener(this);
        this.retryButton.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);
        this.skipButton.setOnClickListener(this);

    }

    /**
     * Only sets the flag, so it takes effect only if called before the dialog's first show, when
     * initViews reads it.
     */
    public void hideSkipButton() {
        this.skipHidden = true;
    }

    /**
     * Brings the skip button (the way on to the next game) back after hideSkipButton.
     */
    public void showNextGameButton() {
        this.skipHidden = false;
        // skipButton stays null until onCreate has run. Before that, the flag alone decides the
        // button's visibility at creation.
        if (this.skipButton != null) {
            this.skipButton.setVisibility(View.VISIBLE);
        }
    }

    protected void setupWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // alpha 0.9 makes the dialog itself slightly see-through. dimAmount 0.4 darkens the screen
        // behind it, but only once FLAG_DIM_BEHIND is added below.
        params.alpha = 0.9f;
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // When set, FLAG_ALT_FOCUSABLE_IM inverts how the window interacts with the input method,
        // so clearing it restores the plain behaviour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_continue:
                onContinueClicked();
                break;
            case R.id.dialog_exit:
                onExitClicked();
                break;
            case R.id.dialog_retry:
                onRetryClicked();
                break;
            case  R.id.dialog_skip:
                onSkipClicked();
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back action is registered first, then the window attributes are applied, then the
        // layout and button listeners are built.
        DialogBackHandler.install(this, () -> onBackAction());
        this.setupWindow();
        this.initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
                onBackAction();
                return true;
            default:
                return false;
        }
    }

    /**
     * The game screens answer the buttons under several names: back/retry/exit/skip, or
     * stay (close, cancel)/restart (back to entrance)/quit/open-game-page (next game, show
     * introduction). Each button's name hands on to the others, so a screen overrides the names
     * it uses; continue has one name.
     */
    public interface GameExitDialogCallback {
        default void onBack() {
            onStay();
        }

        default void onRetry() {
            onRestart();
        }

        /**
         * This is the only abstract method, so the interface is functional and a lambda can supply
         * onContinue alone. Every other name then ends in an empty default.
         */
        public void onContinue();

        default void onExit() {
            onQuit();
        }

        default void onSkip() {
            onOpenGamePage();
        }

        /**
         * Example: a screen that overrides only onClose gets it for back, through onBack, onStay
         * and onClose. Overriding onStay instead stops the chain before onClose.
         */
        default void onStay() {
            onClose();
        }

        default void onClose() {
            onCancel();
        }

        default void onCancel() {
            onDismissed();
        }

        default void onDismissed() {
        }

        default void onRestart() {
            onBackToEntrance();
        }

        default void onBackToEntrance() {
        }

        default void onQuit() {
        }

        default void onOpenGamePage() {
            onNextGame();
        }

        default void onNextGame() {
            onShowIntroduction();
        }

        default void onShowIntroduction() {
        }
    }




}
