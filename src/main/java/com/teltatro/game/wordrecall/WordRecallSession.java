/*
 * Runs one word-recall round. prepareQuestion takes the queue's head and, for the player's level,
 * splits its pinyin into shown and removed letters plus letter options; setAnswerResult scores the
 * answer and advances the queue; the round ends after six right answers. Scores build up in a
 * WordRecallResult: 1000 per right answer, 50 more when the previous answer was also right, and a
 * time bonus from setBonusScore. prepareQuestion must run before each setAnswerResult, because
 * scoring reads the current question's Uid.
 */
package com.teltatro.game.wordrecall;

import android.content.Context;

import com.teltatro.data.bean.unproguard.game.wordrecall.WordRecallQuestion;
import com.teltatro.data.bean.unproguard.game.wordrecall.WordRecallResult;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.game.control.BaseGameControl;
import com.teltatro.game.utils.GameUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WordRecallSession extends BaseGameControl {

    // 拼音字符列表
    private List<Character> promptList = new ArrayList<>();
    private List<Character> removedList = new ArrayList<>();
    private List<Character> optionList = new ArrayList<>();

    // 拼写模型列表
    private WordRecallQueue queue;
    // 当前拼写模型
    private WordRecallQuestion currentQuestion;

    private WordRecallResult questionResult;

    protected GameDataStore userData;

    private int rightAnswerCount;
    private final static int TARGET_RIGHT_ANSWERS = 6;

    private boolean lastAnswerCorrect;

    // 游戏等级
    private int gameLevel;

    // 时间加分系数
    private final static int SECOND_SCORE_MULTIPLIER = 100;

    // 基础得分
    private final static int BASIC_SCORE = 1000;

    // 连续正确获取额外加分
    private final static int BONUS_SCORE = 50;


    protected WordRecallSession(Context mContext, List<WordRecallQuestion> mWordRecallModels, String gameId) {
        super(mContext);
        this.queue = new WordRecallQueue(mWordRecallModels);
        this.userData = new GameDataStore(mContext);

        this.questionResult = new WordRecallResult();
        this.rightAnswerCount = 0;
        this.lastAnswerCorrect = false;
        // The saved level is turned into a string by levelToString and parsed back to int, so a
        // non-numeric string throws NumberFormatException here.
        this.gameLevel = Integer.parseInt(GameUtils.levelToString(userData.getGameLevel(courseId, gameId)));
    }

    public void prepareQuestion(){
        // The head is only peeked here; setAnswerResult removes it or requeues it. An empty queue
        // gives null, and the next line then throws NullPointerException.
        this.currentQuestion = this.queue.getNextQuestion();
        Map<String, List<Character>> prompts = WordRecallHintUtils.buildPromptMap(this.currentQuestion.Word.Pinyin, this.gameLevel);

        this.promptList = prompts.get("prompt_list");
        this.removedList = prompts.get("removed_list");

        // The options come from the removed letters alone, because buildHintLetters receives
        // nothing else.
        this.optionList = WordRecallHintUtils.buildHintLetters(this.removedList);

    }

    public boolean isGameComplete(){
        return this.rightAnswerCount >= TARGET_RIGHT_ANSWERS;
    }

    public WordRecallQuestion getCurrentQuestion(){
        return this.currentQuestion;
    }

    public int getGameLevel(){
        return this.gameLevel;
    }

    public List<Character> getOptionList(){
        return this.optionList;
    }

    public List<Character> getPromptList(){
        return this.promptList;
    }

    public WordRecallResult getQuesionResult(){
        return this.questionResult;
    }

    public List<Character> getRemovedList(){
        return this.removedList;
    }

    public int getRightAnswerNumber(){
        return this.rightAnswerCount;
    }

    public int getScore(){
        return this.questionResult.getTotalScore();
    }

    public void setAnswerResult(boolean result){

        // The queue moves before the counts update, but currentQuestion still holds the answered
        // question, so the Uid lookups below are unaffected.
        this.queue.onAnswered(result);

        this.questionResult.questionNumber++;
        if(result){
            int i = this.questionResult.rightAnswerNumber.get(this.currentQuestion.Uid) != null ?
                    this.questionResult.rightAnswerNumber.get(this.currentQuestion.Uid) : 0;
            i++;
            this.questionResult.rightAnswerNumber.put(this.currentQuestion.Uid, i);
            // Example: right, right, wrong, right gives a basic score of 3000 and a bonus of 50,
            // since only the second answer follows a right one.
            if(this.lastAnswerCorrect){
                this.questionResult.bonusScore += BONUS_SCORE;
            }
            this.questionResult.basicScore += BASIC_SCORE;
            this.rightAnswerCount++;
        }else{
            int i = this.questionResult.wrongAnswerNumber.get(this.currentQuestion.Uid) != null ?
                    this.questionResult.wrongAnswerNumber.get(this.currentQuestion.Uid) : 0;
            i++;
            this.questionResult.wrongAnswerNumber.put(this.currentQuestion.Uid, i);
        }
        // A wrong answer resets the streak for the next call.
        this.lastAnswerCorrect = result;
    }

    public void setAnswerTime(int answerTime){
        this.questionResult.answerTime = answerTime;
    }

    public void setBonusScore(int timeLeftInMillisecond){
        // The division is done on ints before widening, so 2500 ms becomes 2.0 and adds 200, and
        // anything under 1000 ms adds nothing.
        float l = timeLeftInMillisecond / 1000;
        // The time bonus is added to any streak bonus added by setAnswerResult.
        this.questionResult.bonusScore += (int)(l * SECOND_SCORE_MULTIPLIER);
    }
}
