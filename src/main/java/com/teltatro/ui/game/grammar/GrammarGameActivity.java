/*
 * Runs one round of a grammar quiz: each question shows a sentence, the player judges it with a
 * right or a wrong button, and QuestionController keeps score and reports a game state of
 * "normal", "passed" or "failed". A correct judgement starts a chain of animations, each begun
 * from the end listener of the one before: the button flies off, the taiji turns, a progress slot
 * lights, and the question slides away before routeByGameState picks the next step. A wrong
 * judgement costs a life, shakes the pressed button and slides in an explain panel, and its next
 * button calls the same routing. Play time comes from a PlayTimer that the exit dialog pauses and
 * resumes. Results are saved through GameSessionManager and GameDatabase before a success, failure
 * or entrance screen takes over.
 */
package com.teltatro.ui.game.grammar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.session.data.game.GameRecord;
import com.teltatro.session.data.game.GameSessionBuilder;
import com.teltatro.session.data.game.model.GameAnswerRecord;
import com.teltatro.session.data.game.model.GameData;
import com.teltatro.session.data.game.model.QuestionItem;
import com.teltatro.session.data.game.model.QuestionResult;
import com.teltatro.session.database.GameDatabase;
import com.teltatro.session.message.MessageManager;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.game.GameEntranceAcitity;
import com.teltatro.ui.game.GameFailureActivity;
import com.teltatro.ui.game.GameIntroductionActivity;
import com.teltatro.ui.game.GameSuccessActivity;
import com.teltatro.ui.game.ExitDialog;
import com.teltatro.ui.game.helper.FeedbackHint;
import com.teltatro.ui.game.helper.GameSessionManager;
import com.teltatro.ui.game.helper.HomeKeyWatcher;
import com.teltatro.ui.game.helper.PlayTimer;
import com.teltatro.ui.game.helper.ScoreAnimator;
import com.teltatro.game.view.BubbleLayout;
import com.teltatro.ui.game.layouts.CustomByWidthLayout;
import com.teltatro.ui.game.layouts.FlowLayout;
import com.teltatro.ui.game.layouts.GameBtnLayout;
import com.teltatro.ui.game.layouts.GameProgressLayout;
import com.teltatro.ui.game.layouts.LifeLayout;
import com.teltatro.ui.layouts.CustomScrollView;
import com.teltatro.game.view.PercentLinearLayout;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.ImageUtils;
import com.teltatro.utils.analytics.event.EventLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the question screen and the explain panel in one layout; setupListeners looks up every
 * view, and the other methods drive them through the animation chain.
 */
public class GrammarGameActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Degrees the taiji turns for each correct answer; two turns bring it back to its starting
     * angle.
     */
    private static final float HALF_TURN =180;
    // ui
    private ImageView treasureButton;
    private RelativeLayout topLayout;
    private ScrollView advanceProgress;
    private FlowLayout sentenceLayout;
    private PercentLinearLayout sentenceParent;
    private ImageView stopButton;
    private TextView scoreText;
    private LifeLayout lifeLayout;
    private GameBtnLayout rightButton;
    private GameBtnLayout wrongButton;
    /**
     * Turned by HALF_TURN after each correct answer, and zoomed, spun and faded out by
     * playPassedAnimation.
     */
    private CustomByWidthLayout taijiLayout;
    /**
     * Bound to R.id.btn_next; its click goes to onNextClicked, which leaves the explain panel.
     */
    private ImageView initSoundPlayer;
    private ImageView feedbackView;
    private TextView transText;
    private BubbleLayout titleBubble;
    private BubbleLayout explainBubble;
    private ImageView disorderUp;
    private ImageView disorderDown;
    private ImageView explainDisorderUp;
    private ImageView explainDisorderDown;
    private CustomScrollView explainScroll;
    private TextView explainTipTitle;
    private TextView explainTipText;
    private RelativeLayout explainLayout;
    private TextView explainTrans;
    /**
     * Bound to R.id.explain_sentence and passed to grammarHelper.setupExplain; loadQuestion
     * empties it for each new question.
     */
    private FlowLayout animateTaijiFade;
    private PercentLinearLayout explainSentenceParent;
    // data
    private Bitmap stopIconBitmap;
    /**
     * Set while the exit dialog is open so home, recent-apps and screen-off events don't open a
     * second dialog.
     */
    private boolean exitDialogShown =false;
    private GrammarHelper grammarHelper;
    private QuestionController questionController;
    private AudioPlayer soundPlayer;
    private PlayTimer gameTimer;
    private PlayTimer questionTimer;
    private GameData gameData;
    /**
     * Makes finishWithSuccess run once, even though both the treasure click and the delayed end of
     * the finish animation call it.
     */
    private boolean isFinished = false;
    private QuestionItem currentQuestion;
    private HomeKeyWatcher homeKeyWatcher;
    private int screenWidth;
    private int screenHeight;
    /**
     * Translation offsets the right button flies to, computed in initPositions; wrongButtonTarget
     * mirrors it on the other side.
     */
    private Point rightButtonTarget = new Point();
    private Point wrongButtonTarget = new Point();
    /**
     * Horizontal swing, in pixels, of the shake a wrong answer plays on the pressed button.
     */
    private int shakeDistance;
    /**
     * Start offset for the explain panel's slide; it begins this far below its resting place and
     * moves up to 0.
     */
    private float explainSlideDistance;
    /**
     * Running taiji angle; each turn starts from it and adds HALF_TURN when done, so turns keep
     * going instead of snapping back to 0.
     */
    private float taijiRotation = 0;
    private FeedbackHint feedbackTip;
    /**
     * Progress slots in the order they light up, indexed by the number of right answers minus one.
     */
    private List<GameProgressLayout> progressLayouts;
    private ExitDialog exitDialog ;

    /**
     * Answer the current question expects, read from grammarHelper after showQuestion.
     */
    private boolean expectedAnswer;
    /**
     * Holds which button the player pressed (true for the right button), not whether the choice
     * matched; sendFeedback logs this value.
     */
    private boolean answerCorrect;
    private PercentRelativeLayout bgUpLayout;
    private PercentRelativeLayout bgDownLayout;
    private PercentRelativeLayout progressLayout;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_grammar_game);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A saved state means the activity is being recreated, so it sends the player to the
        // entrance screen for the saved game id.
        if (savedInstanceState != null) {
            String gameID = savedInstanceState.getString("game_id");
            openEntrance(gameID);
        }

        gameData = (GameData) this.getIntent().getSerializableExtra("extra_data");
        // With no game data or no questions there is nothing to play, so the activity closes
        // before any helper is built.
        if( gameData == null || gameData.questions.size() == 0){
            finish();
            return;
        }

        // Order counts: the helpers must be bound to their views before loadQuestion shows the
        // first question, and initPositions needs the screen size.
        questionController = new QuestionController(this,gameData.questions,gameData.id);
        grammarHelper = new GrammarHelper(this);
        grammarHelper.setupSentence(sentenceLayout,titleBubble,disorderUp,disorderDown);
        grammarHelper.setupExplain(animateTaijiFade,explainBubble,explainDisorderUp,explainDisorderDown);
        initHomeKeyWatcher();
        initPositions();
        initTimer();
        loadQuestion();
        // The treasure image comes from the game assets, resolved from either its picture id or
        // its URL.
        Glide.with(this).load(AppInitializer.resolveImage(gameData.assets.treasure.PicId,gameData.assets.treasure.PicUrl)).into(treasureButton);
    }

    @Override
    protected void setupListeners() {
        // Runs first because the margins computed below and the button targets in initPositions
        // read screenHeight and screenWidth.
        initScreenSize();
        treasureButton = (ImageView) findViewById(R.id.iv_treasure);
        // Stays disabled until routeByGameState sees the "passed" state.
        treasureButton.setEnabled(false);
        treasureButton.setOnClickListener(this);
        advanceProgress = (ScrollView) findViewById(R.id.scroll_title);

        stopButton = (ImageView) findViewById(R.id.iv_stop_game);

        // The decoded icon is only a source for the resized copy and is recycled at once; the copy
        // is kept and recycled in onDestroy.
        Bitmap pauseIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_game_stop);
        stopIconBitmap = ImageUtils.resizeBitmap(pauseIcon, 58,79,140);
        stopButton.setImageBitmap(stopIconBitmap);
        pauseIcon.recycle();

        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        scoreText = (TextView) findViewById(R.id.tv_game_score);
        lifeLayout = (LifeLayout) findViewById(R.id.layout_life);
        stopButton.setOnClickListener(this);
        transText= (TextView) findViewById(R.id.tv_trans);
        rightButton = (GameBtnLayout) findViewById(R.id.btn_right);
        wrongButton = (GameBtnLayout) findViewById(R.id.btn_wrong);
        rightButton.setOnClickListener(this);
        wrongButton.setOnClickListener(this);
        taijiLayout = (CustomByWidthLayout) findViewById(R.id.taiji_layout);
        initProgressLayouts();

        sentenceLayout = (FlowLayout) findViewById(R.id.sentence);
        sentenceLayout.setClickable(false);
        titleBubble = (BubbleLayout) findViewById(R.id.title_bubble_layout);
        disorderUp= (ImageView) findViewById(R.id.disordering_up);
        disorderDown= (ImageView) findViewById(R.id.disordering_down);
        sentenceParent = (PercentLinearLayout) findViewById(R.id.sentence_parent_layout);
        PercentRelativeLayout.LayoutParams lp = (PercentRelativeLayout.LayoutParams) sentenceParent.getLayoutParams();

        explainBubble = (BubbleLayout) findViewById(R.id.explain_bubble_layout);
        explainDisorderUp= (ImageView) findViewById(R.id.explain_disordering_up);
        explainDisorderDown= (ImageView) findViewById(R.id.explain_disordering_down);

        explainScroll = (CustomScrollView) findViewById(R.id.explain_scroll);
        explainLayout = (RelativeLayout) findViewById(R.id.explain_layout);
        animateTaijiFade = (FlowLayout) findViewById(R.id.explain_sentence);
        explainTrans = (TextView) findViewById(R.id.explain_trans);
        explainTipTitle = (TextView) findViewById(R.id.explain_tip_title);
        explainTipText = (TextView) findViewById(R.id.explain_tip_text);
        initSoundPlayer = (ImageView) findViewById(R.id.btn_next);
        initSoundPlayer.setOnClickListener(this);

        feedbackView = (ImageView) findViewById(R.id.feedback);
        feedbackView.setOnClickListener(this);

        bgUpLayout = (PercentRelativeLayout) findViewById(R.id.bg_up_layout);
        bgDownLayout = (PercentRelativeLayout) findViewById(R.id.bg_down_layout);
        progressLayout = (PercentRelativeLayout) findViewById(R.id.progress_layout);


        explainSentenceParent = (PercentLinearLayout) findViewById(R.id.explain_sentence_parent_layout);
        PercentRelativeLayout.LayoutParams lp1 = (PercentRelativeLayout.LayoutParams) explainSentenceParent.getLayoutParams();
        // The top margin of both sentence areas is a share of screen height: 10% up to 800 px, 12%
        // above that. For example, 800 gives 80 px and 1920 gives 230 px.
        if(screenHeight <=800){
            lp.setMargins(getResources().getDimensionPixelSize(R.dimen.sp_10dp),(int)(screenHeight*0.1),getResources().getDimensionPixelSize(R.dimen.sp_10dp),0);
            lp1.setMargins(getResources().getDimensionPixelSize(R.dimen.sp_10dp),(int)(screenHeight*0.1),getResources().getDimensionPixelSize(R.dimen.sp_10dp),0);
        }else{
            lp.setMargins(getResources().getDimensionPixelSize(R.dimen.sp_10dp),(int)(screenHeight*0.12),getResources().getDimensionPixelSize(R.dimen.sp_10dp),0);
            lp1.setMargins(getResources().getDimensionPixelSize(R.dimen.sp_10dp),(int)(screenHeight*0.12),getResources().getDimensionPixelSize(R.dimen.sp_10dp),0);
        }

        sentenceParent.setLayoutParams(lp);
        explainSentenceParent.setLayoutParams(lp1);

        // Clears any session state left from an earlier game before this round records anything.
        GameSessionManager.getInstance(getApplicationContext()).reset();
        initAudioPlayer();
    }

    private void initAudioPlayer(){
        if(soundPlayer == null){
            soundPlayer = new AudioPlayer(this);
            soundPlayer.setPlayListener(null);
        }
    }


    /**
     * Closes this screen after starting the entrance, so going back does not return to the game.
     */
    private void openEntrance(String gameID) {
        Intent intent = new Intent(this, GameEntranceAcitity.class);
        intent.putExtra("game_id", gameID);
        startActivity(intent);
        finish();
    }

    private void showPassedAnimation(){
        playPassedAnimation();
    }

    private void finishWithSuccess(){
        // A second call, from the treasure click or the delayed finish, returns here, so the
        // success screen opens only once.
        if(isFinished){
            return;
        }
        isFinished = true;
        QuestionResult questionResult = questionController.getQuesionResult();
        startActivity(new Intent(this,GameSuccessActivity.class)
                .putExtra("extra_data",gameData)
                .putExtra("question_result_extra_data",questionResult));
        finish();
    }

    private void finishWithFailure(){
        // Play time is stored on the controller before the record is saved, so the failure
        // screen's result includes it.
        int second = gameTimer.getPlaytimeInSecond();
        questionController.setAnswerTime(second);
        saveGameRecord("failed",second);
        QuestionResult questionResult = questionController.getQuesionResult();
        startActivity(new Intent(this,GameFailureActivity.class).putExtra("extra_data",gameData)
                .putExtra("question_result_extra_data",questionResult));
        finish();
    }

    private void saveGameRecord(String state,int second) {
        // Builds the stored session from the question count, play time in seconds and the given
        // state ("passed", "failed" or "closed").
        GameAnswerRecord answerRecord = new GameAnswerRecord();
        answerRecord.q_count = questionController.getQuesionResult().questionNumber;
        answerRecord.q_time = second;

        GameSessionBuilder gsb = new GameSessionBuilder<>();
        GameSessionManager.getInstance(getApplicationContext())
                .save(gsb.getGameSession(this,answerRecord,gameData,questionController.getQuesionResult(),state),0L);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initData reads this id back to send a recreated activity to the entrance screen.
        outState.putString("game_id", gameData.id);
    }

    //动画
    private void animateProgress(){
        // Runs only after a correct answer has been recorded; a right-answer count of 1 lights
        // index 0 (iv_progress1), 2 lights iv_progress6, and so on.
        progressLayouts.get(questionController.getRightAnswerNumber()-1).startAnimation(progressAnimateListener);
    }

    //显示新的问题
    private void loadQuestion(){
        // Puts the screen back in question mode: plain top background and answer buttons enabled
        // again after onClick disabled them.
        setExplainBackground(false);
        setAnswerButtonsEnabled(true);
        questionController.nextQuestion();
        currentQuestion=questionController. getCurrentQuestion();
        explainScroll.scrollTo(0,0);
        advanceProgress.scrollTo(0,0);
        // Hides the sentence until animateSentenceIn fades it in, so new words don't flash at full
        // size.
        sentenceParent.setAlpha(0);
        grammarHelper.showQuestion(currentQuestion);
        animateSentenceIn();
        // Read after showQuestion because the helper works out the expected answer from the
        // question just shown.
        expectedAnswer =grammarHelper.getExpectedAnswer();
        animateTaijiFade.removeAllViews();
        transText.setVisibility(View.INVISIBLE);
        transText.setText(currentQuestion.Sentence.Trans);
        explainTrans.setText(currentQuestion.Sentence.Trans);
        explainTipText.setText(currentQuestion.Tip);
        // Each question gets a new timer that stays stopped until dismissExitDialog starts it.
        initQuestionTimer();
        resetAnswerButtons();
    }

    private void playPassedAnimation(){
        AnimatorSet set=new AnimatorSet();
        // The pass effect grows the taiji to 20 times its size, fades it out and spins it three
        // full turns in 1.2 s, then the finish animation begins.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(taijiLayout,"scaleX",1,20);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(taijiLayout,"scaleY",1,20);
        ObjectAnimator alpha= ObjectAnimator.ofFloat(taijiLayout,"Alpha",1,0);
        ObjectAnimator rotation= ObjectAnimator.ofFloat(taijiLayout,"rotation",0,360,720,1080);
        set.playTogether(scaleX,scaleY,alpha,rotation);
        set.setDuration(1200).start();
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playFinishAnimation();
            }
        });
    }

    private void playFinishAnimation(){
        soundPlayer.play(R.raw.w_2_grammar_passed_game);
        AnimatorSet set = new AnimatorSet();
        // Over 2.2 s the top background slides up by 75% of screen height and the lower parts
        // slide down by 35%; on a 1920 px screen that is -1440 and +672 px.
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(bgUpLayout,"translationY",0,-(float)(screenHeight*0.75));
        ObjectAnimator slideUp1 =ObjectAnimator.ofFloat(bgDownLayout,"translationY",0,(float)(screenHeight*0.35));
        ObjectAnimator slideUp2 =ObjectAnimator.ofFloat(progressLayout,"translationY",0,(float)(screenHeight*0.35));
        ObjectAnimator slideUp3 =ObjectAnimator.ofFloat(rightButton,"translationY",0,(float)(screenHeight*0.35));
        ObjectAnimator slideUp4 =ObjectAnimator.ofFloat(wrongButton,"translationY",0,(float)(screenHeight*0.35));

        set.playTogether(slideUp,slideUp1,slideUp2,slideUp3,slideUp4);
        set.setDuration(2200).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                progressLayout.setVisibility(View.GONE);
                // After the slide, the success screen opens 3 s later unless the treasure click
                // got there first.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        finishWithSuccess();
                    }
                }, 3000);
            }
        });
    }

    private void animateSentenceIn(){
        ObjectAnimator scaleX=ObjectAnimator.ofFloat(sentenceParent,"scaleX",0,1.3f,1.0f);
        ObjectAnimator scaleY=ObjectAnimator.ofFloat(sentenceParent,"scaleY",0,1.3f,1.0f);
        ObjectAnimator alpha=ObjectAnimator.ofFloat(sentenceParent,"alpha",0.0f,1f);
        // A 0-to-0 translation puts the progress scroll view back in place after slideQuestions
        // moved it off screen to the left.
        ObjectAnimator translationX=ObjectAnimator.ofFloat(advanceProgress,"translationX",0,0);
        AnimatorSet set=new AnimatorSet();
        set.playTogether(scaleX,scaleY,alpha,translationX);
        set.setDuration(400);
        set.start();

    }

    private void animateExplainIn(){
        // The translation starts transparent and visible so the pop-in runs from nothing; its
        // 0-to-0 translationX undoes the slide left by the last question.
        transText.setAlpha(0);
        transText.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX=ObjectAnimator.ofFloat(transText,"scaleX",0,1.3f,1.0f);
        ObjectAnimator scaleY=ObjectAnimator.ofFloat(transText,"scaleY",0,1.3f,1.0f);
        ObjectAnimator alpha=ObjectAnimator.ofFloat(transText,"alpha",0.0f,1f);
        ObjectAnimator translationX=ObjectAnimator.ofFloat(transText,"translationX",0,0);
        AnimatorSet set=new AnimatorSet();
        set.playTogether(scaleX,scaleY,alpha,translationX);
        set.setDuration(400);
        set.start();
    }
    //显示解释layout
    private void showExplainLayout(){
        explainLayout.setVisibility(View.VISIBLE);
    }

    private void slideQuestionOut(){
        List<ObjectAnimator> list = new ArrayList<>();
        // The progress view and the translation first nudge 30 px right, with an
        // anticipate-overshoot ease, while the translation fades.
        list.add(ObjectAnimator.ofFloat(advanceProgress,"translationX",0,30));
        list.add(ObjectAnimator.ofFloat(transText,"translationX",0,30));
        list.add(ObjectAnimator.ofFloat(transText,"alpha",1,0));
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AnticipateOvershootInterpolator());
        set.playTogether(list.toArray(new ObjectAnimator[list.size()]));
        set.setDuration(250);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Continues from the 30 px nudge, so the slide off screen starts where this one
                // ended.
                slideQuestions(30);
            }
        });
    }

    private void flyRightButtonAway(){
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(rightButton, "translationX", 0, rightButtonTarget.x),
                ObjectAnimator.ofFloat(rightButton, "translationY", 0, rightButtonTarget.y),
                ObjectAnimator.ofFloat(rightButton, "rotation", 0, 360),
                ObjectAnimator.ofFloat(rightButton,"alpha",1,1,0));
        set.setDuration(500).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The button goes back to its place once the flight ends, and the reset's end
                // listener carries the chain on to the taiji turn.
                resetAnimatedView(rightButton);
            }
        });
    }

    private void animateTaijiTurn(){
        soundPlayer.play(R.raw.w_2_grammar_taiji_turn);
        AnimatorSet set= new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(taijiLayout,"rotation",taijiRotation,taijiRotation+HALF_TURN));
        set.setDuration(400).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The angle is saved only when the turn ends, before the progress slot lights up.
                taijiRotation+= HALF_TURN;
                animateProgress();
            }
        });
    }

    // after the progress animation, wait and slide the current question out
    AnimatorListenerAdapter progressAnimateListener= new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slideQuestionOut();
                }
            }, 1500);
        }
    };

    private void flyWrongButtonAway(){
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(wrongButton, "translationX", 0, wrongButtonTarget.x),
                ObjectAnimator.ofFloat(wrongButton, "translationY", 0, wrongButtonTarget.y),
                ObjectAnimator.ofFloat(wrongButton, "rotation", 0, 360),
                ObjectAnimator.ofFloat(wrongButton,"alpha",1,1,0));
        set.setDuration(500).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetAnimatedView(wrongButton);
            }
        });
    }

    /**
     * A zero-length animation sets translation, rotation and alpha back to rest at once; it is
     * used for its end listener, which starts the taiji turn.
     */
    private void resetAnimatedView(View view){
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, 0),
                ObjectAnimator.ofFloat(view, "translationY", 0, 0),
                ObjectAnimator.ofFloat(view, "rotation", 0, 0),
                ObjectAnimator.ofFloat(view,"alpha",1,1));
        set.setDuration(0).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateTaijiTurn();
            }
        });
    }

    private void setExplainBackground(boolean setOn){
        // Resource 0 removes the background, so the top area is tinted only while the explain
        // panel is shown.
        topLayout.setBackgroundResource(setOn ? R.color.grammar_game_color_bg_explain_up: 0);
    }

    /**
     * Starts each answer button's own animation for the new question.
     */
    private void resetAnswerButtons(){
        rightButton.startAnimation();
        wrongButton.startAnimation();
    }
    private void setAnswerButtonsEnabled(boolean enabled){
        rightButton.setEnabled(enabled);
        wrongButton.setEnabled(enabled);
    }

    private void initProgressLayouts(){
        progressLayouts= new ArrayList<>();
        // Added in the order the slots light up (1, 6, 2, 5, 3, 4), not in id order; this order
        // decides which slot each right answer fills.
        progressLayouts.add((GameProgressLayout) findViewById(R.id.iv_progress1));
        progressLayouts.add((GameProgressLayout) findViewById(R.id.iv_progress6));
        progressLayouts.add((GameProgressLayout) findViewById(R.id.iv_progress2));
        progressLayouts.add((GameProgressLayout) findViewById(R.id.iv_progress5));
        progressLayouts.add((GameProgressLayout) findViewById(R.id.iv_progress3));
        progressLayouts.add((GameProgressLayout) findViewById(R.id.iv_progress4));
    }

    private void initHomeKeyWatcher(){
        homeKeyWatcher = new HomeKeyWatcher(this);
        // Home, long-press home, recent apps and screen off all open the exit dialog, which pauses
        // the timers; the flag stops repeats.
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.HomePressedListener() {
            @Override
            public void onHomePressed() {
                if (exitDialogShown) {
                    return;
                }
                showExitDialog();}

            @Override
            public void onHomeLongPressed() { if (exitDialogShown) {
                return;
            }
                showExitDialog();}

            @Override
            public void onRecentAppsPressed() {
                if (exitDialogShown) {
                    return;
                }
                showExitDialog();
            }

            @Override
            public void onScreenOff() {
                if (exitDialogShown) {
                    return;
                }
                showExitDialog();
            }
        });
        homeKeyWatcher.start();
    }

    private void showScoreAnimation(int score){
        if(isExiting()){
            return;
        }
        // While the state is "passed", each finished score animation schedules another one 500 ms
        // later with the current total, so it keeps repeating until isExiting returns true.
        ScoreAnimator.getInstance().animate(scoreText, score,
                new ScoreAnimator.ScoreAnimationListener() {
                    @Override
                    public void onScoreAnimationEnd(Animator animation) {
                        if(questionController.getGameState().equals("passed")){
                            new android.os.Handler().postDelayed(new Runnable() {
                                public void run() {
                                    showScoreAnimation(questionController.getQuesionResult().getTotalScore());
                                }
                            }, 500);}}});
    }

    private void initTimer() {
        gameTimer = new PlayTimer();
        gameTimer.start();
    }

    private void initQuestionTimer() {
        questionTimer = new PlayTimer();
        //不开始记录时间
    }

    private void initScreenSize(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight =dm.heightPixels;
    }

    private void initPositions() {
        // Worked example on a 1080x1920 screen with sp_30dp at 90 px and sp_75dp at 225 px:
        // actualLength = 108 and actualHeight = 225/2 = 112 (integer division); right target x =
        // -(540-90-108) = -342, the wrong target x is +342, and both y = -(384+112-90-108) = -298.
        float actualHeight = getResources().getDimensionPixelSize(R.dimen.sp_75dp) / 2;
        float actualLength = (float)((0.2* screenWidth)/2.0);
        float height1 =  getResources().getDimensionPixelSize(R.dimen.sp_30dp);
        rightButtonTarget.x = (int)-(screenWidth / 2 - height1 - actualLength);

        //根据底部位置的不同调节目标位置
        rightButtonTarget.y = (int)-(this.screenHeight*0.2+actualHeight-height1-actualLength);

        wrongButtonTarget.x = (int)(screenWidth / 2 - height1 - actualLength);
        wrongButtonTarget.y = (int)-(this.screenHeight*0.2+actualHeight-height1-actualLength);

        shakeDistance=getResources().getDimensionPixelSize(R.dimen.sp_6dp);

        // With the same 1920 px screen and sp_36dp at 108 px, the panel starts 1812 px below its
        // resting place.
        explainSlideDistance = screenHeight-getResources().getDimensionPixelSize(R.dimen.sp_36dp);
    }

    //答案正确与否的处理
    private void onAnswered(boolean answer) {
        // A correct judgement is a pressed button that matches the expected answer; the other case
        // is a miss whichever button was pressed.
        answerCorrect = answer;
        if(expectedAnswer==answerCorrect){
            animateExplainIn();
            advanceProgress.scrollTo(0, 0);
            grammarHelper.showCorrectAnswer();
            flyAnsweredButton(answer);
            // The answer is recorded before showScoreAnimation and the state check, so both see
            // the new score and state.
            questionController.recordAnswer(true);
            showScoreAnimation(questionController.getQuesionResult().getTotalScore());
            // When this answer passes the game, the time and result are saved now; the pass
            // animation itself waits for routeByGameState at the end of the chain.
            if (questionController.getGameState().equals("passed")) {
                int second = gameTimer.getPlaytimeInSecond();
                questionController.setAnswerTime(second);
                questionController.saveResult();
                saveGameRecord("passed", second);
            }
        }
        else{
            // A miss does not advance the question; the explain panel opens after the shake, and
            // its next button decides what follows.
            questionController.recordAnswer(false);
            lifeLayout.loseLife();
            grammarHelper.resetSentence();
            shakeView(answer? rightButton : wrongButton);
        }
    }

    private void flyAnsweredButton(boolean right) {
        if (right) {
            flyRightButtonAway();
        } else {
            flyWrongButtonAway();
        }
    }

    private void shakeView(View view) {
        // Keyframes 0, -d, d, 0 over 150 ms, played twice by the single repeat, so the shake lasts
        // 300 ms before the explain panel slides in.
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, -shakeDistance, shakeDistance, 0);
        shakeAnimator.setRepeatCount(1);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.setDuration(150).start();
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                slideExplainIn();}});
    }

    private void slideQuestions(float toDistance) {
        List<ObjectAnimator> objectAnimators = new ArrayList<>();
        float startXPosition = sentenceParent.getTranslationX();
        // The views leave through the left edge: a full screen width left of their place.
        float endXPosition = -screenWidth;
        objectAnimators.add(
                ObjectAnimator.ofFloat(advanceProgress, "translationX", toDistance, endXPosition));
        objectAnimators.add(
                ObjectAnimator.ofFloat(transText, "translationX", toDistance, endXPosition));

        AnimatorSet transAnimatorSet = new AnimatorSet();
        transAnimatorSet.setInterpolator(new AccelerateInterpolator());
        transAnimatorSet.playTogether(objectAnimators.toArray(new ObjectAnimator[objectAnimators.size()]));
        transAnimatorSet.setDuration(220);
        transAnimatorSet.start();
        transAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                routeByGameState();
            }
        });
    }

    private void slideExplainIn() {
        showExplainLayout();
        AnimatorSet set = new AnimatorSet();
        // Slides up from explainSlideDistance to 0 while fading in over 600 ms.
        ObjectAnimator slideTransY= 	ObjectAnimator.ofFloat(explainLayout, "translationY",  explainSlideDistance,0);
        ObjectAnimator slideAlfa= 	ObjectAnimator.ofFloat(explainLayout,"alpha",0,1);
        set.playTogether(slideTransY,slideAlfa);
        set.setDuration(600).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setExplainBackground(true);
                hideFeedbackTip();
                // The feedback hint is shown only if MessageManager reports the tip as not yet
                // shown; any earlier hint is hidden first.
                if (!MessageManager.getInstance(getApplicationContext()).isTipShown()) {
                    feedbackTip = new FeedbackHint(GrammarGameActivity.this, feedbackView);
                    feedbackTip.show();
                }
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });
    }

    private void sendFeedback(){
        hideFeedbackTip();
        // Logs the pressed button as "true" or "false", with the game id, game version and
        // question uid.
        EventLogger.logFeedback(this,String.valueOf(answerCorrect),gameData.id, String.valueOf(gameData.version), currentQuestion.Uid);
    }

    private void onStopRequested(){
        showExitDialog();
    }

    private void showExitDialog(){
        // Once the game is passed the dialog no longer opens, so the pass animations and saving
        // can finish.
        if(questionController.getGameState().equals("passed")){
            return;
        }
        // Both timers pause while the dialog is open, so time in the dialog does not count as play
        // time.
        gameTimer.pause();
        questionTimer.pause();
        exitDialogShown=true;
        // Both quit choices add the play time to the stored record and save a "closed" session
        // before leaving; continue and dismiss resume play.
        exitDialog = new ExitDialog(this, new ExitDialog.QuitDialogListener() {
            @Override
            public void onContinue() {
                dismissExitDialog();
            }

            @Override
            public void onQuitToEntrance() {
                int playTime = gameTimer.getPlaytimeInSecond();
                saveSessionTime(playTime);
                saveGameRecord("closed", playTime);
                openEntrance(gameData.id);
            }

            @Override
            public void onQuitGame() {
                int playTime = gameTimer.getPlaytimeInSecond();
                saveSessionTime(playTime);
                saveGameRecord("closed", playTime);
                finish();
            }

            @Override
            public void onOpenIntroduction() {
                openIntroduction();
            }
            @Override
            public void onDismiss() {
                dismissExitDialog();
            }
        }, gameData.id);
        exitDialog.show();
    }

    /**
     * Returns true only if the database is up to date for the current epoch second and the record
     * update succeeded and was committed; any exception gives false, and the database is closed in
     * every case.
     */
    public boolean saveSessionTime(int playTime) {
        GameDatabase db = new GameDatabase(getApplicationContext());
        try {
            db.open();
            if (!isTimeUpToDate(db)) {
                return false;
            }
            if (addPlayTimeToRecord(db, playTime)) {
                db.commit();
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }

        return false;
    }

    private boolean addPlayTimeToRecord(GameDatabase db, int playTime) {
        GameRecord record = db.getRecord(gameData.id);
        // Adds this session's seconds to the total and counts one more closed game.
        record.total_time += playTime;
        record.closed_times+=1;
        return db.updateRecord(record);
    }

    private boolean isTimeUpToDate(GameDatabase db) {
        // Passes the current time in whole seconds, from the millisecond clock divided by 1000.
        return db.isUpToDate(System.currentTimeMillis() / 1000L);
    }

    private void openIntroduction() {
        Intent intent = new Intent(this, GameIntroductionActivity.class);
        intent.putExtra("game_id", gameData.id).putExtra("type",1);
        // Request code 0; when the introduction returns RESULT_OK, onActivityResult closes the
        // dialog and play resumes.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            dismissExitDialog();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void dismissExitDialog(){
        // Calls start on the timers that showExitDialog paused and clears the flag so the dialog
        // can open again.
        exitDialog.cancel();
        gameTimer.start();
        questionTimer.start();
        exitDialogShown = false;
    }

    private void onNextClicked(){
        hideFeedbackTip();
        // Uses the same routing as the end of the correct-answer chain, so after a miss the next
        // step depends only on the controller state.
        routeByGameState();
    }

    private void routeByGameState() {
        String gameState = questionController.getGameState();
        // States other than these three have no branch, so nothing happens.
        if(gameState.equals("passed")){
            treasureButton.setEnabled(true);
            showPassedAnimation();
        }else if(gameState.equals("failed")){
            finishWithFailure();
        }else if(gameState.equals("normal")) {
            // The next question is loaded first and the explain panel hidden after it, so the
            // panel goes away at the same moment the new sentence appears.
            showNormalQuestion();
            explainLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showNormalQuestion(){
        loadQuestion();
    }

    private void hideFeedbackTip() {
        if (feedbackTip != null) {
            feedbackTip.hide();
        }
    }

    @Override
    public void onClick(View view) {
        // Answer buttons are disabled before the answer is handled so a second tap can't record it
        // twice; loadQuestion enables them again.
        switch (view.getId()) {
            case R.id.btn_next:
                onNextClicked();
                break;
            case R.id.btn_wrong:
                setAnswerButtonsEnabled(false);
                onAnswered(false);
                break;
            case R.id.btn_right:
                setAnswerButtonsEnabled(false);
                onAnswered(true);
                break;
            case R.id.feedback:
                sendFeedback();
                break;
            case R.id.iv_treasure:
                // Disabled first so a second tap can't send the success screen again;
                // finishWithSuccess has its own guard as well.
                treasureButton.setEnabled(false);
                finishWithSuccess();
                break;
            case R.id.iv_stop_game:
                onStopRequested();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what this screen owns: the home watcher, the resized stop icon, the life view,
        // the sound player, the feedback hint and Glide's memory cache.
        if(homeKeyWatcher != null){
            homeKeyWatcher.stop();
        }

        stopIconBitmap.recycle();
        stopIconBitmap = null;
        lifeLayout.release();

        if(soundPlayer!=null){
            soundPlayer.release();
        }
        hideFeedbackTip();
        Glide.get(this).clearMemory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both back and home open the exit dialog instead of leaving the game directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            showExitDialog();
        }
        return false;
    }

}
