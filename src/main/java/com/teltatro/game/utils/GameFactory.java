/*
 * Maps a game id string to the object for one of nine games through four parallel switches. They
 * build a standard score control, an alternate score control, a resource control and a difficulty
 * scorer. Each switch recognizes the same nine ids and returns null for any other id, so callers
 * have to check the result. A null id makes the String switch throw NullPointerException. An id
 * added to only some of the switches still gets null from the others.
 */
package com.teltatro.game.utils;

import android.content.Context;

import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.game.classification.ClassificationDataLoader;
import com.teltatro.game.classification.ClassificationGameInitializer;
import com.teltatro.game.classification.ClassificationGameRestorer;
import com.teltatro.game.classification.ScoreDifficulty;
import com.teltatro.game.control.GameResourceControl;
import com.teltatro.game.control.GameScoreControl;
import com.teltatro.game.fluency.FluencyDifficulty;
import com.teltatro.game.fluency.FluencyGame;
import com.teltatro.game.fluency.FluencyGameLoader;
import com.teltatro.game.fluency.FluencyReplayGame;
import com.teltatro.game.grammar.GrammarGameController;
import com.teltatro.game.grammar.GrammarNewGame;
import com.teltatro.game.grammar.GrammarReviewGame;
import com.teltatro.game.grammar.GrammarScoreProvider;
import com.teltatro.game.listeningcomprehension.ListeningComprehensionAlternateGame;
import com.teltatro.game.listeningcomprehension.ListeningComprehensionGame;
import com.teltatro.game.listeningcomprehension.ListeningComprehensionStandardGame;
import com.teltatro.game.listeningcomprehension.ListeningScoreCalculator;
import com.teltatro.game.matching.MatchingGameControl;
import com.teltatro.game.matching.MatchingGameController;
import com.teltatro.game.matching.MatchingGameLoader;
import com.teltatro.game.matching.MatchingScore;
import com.teltatro.game.translation.TranslationGameLoader;
import com.teltatro.game.translation.TranslationGameView;
import com.teltatro.game.translation.TranslationResultView;
import com.teltatro.game.translation.ScoreRule;
import com.teltatro.game.voicerecall.VoiceRecallGame;
import com.teltatro.game.voicerecall.VoiceRecallResult;
import com.teltatro.game.voicerecall.VoiceRecallScore;
import com.teltatro.game.voicerecall.VoiceRecallView;
import com.teltatro.game.wordrecall.WordRecallGame;
import com.teltatro.game.wordrecall.WordRecallGameOne;
import com.teltatro.game.wordrecall.WordRecallGameTwo;
import com.teltatro.game.wordrecall.WordRecallScoring;
import com.teltatro.game.wordrecognition.WordRecognitionGameData;
import com.teltatro.game.wordrecognition.WordRecognitionResultController;
import com.teltatro.game.wordrecognition.WordRecognitionReviewController;
import com.teltatro.game.wordrecognition.WordRecognitionScoreDifficulty;

import score.GameDifficulty;

public class GameFactory {

    /**
     * Builds the standard GameScoreControl from the caller's QuestionResult. Voice recall,
     * translation, classification and matching are built without the id, while the other five
     * games receive it.
     */
    public static GameScoreControl createStandardControl(Context context, String gameId, QuestionResult data) {
        switch (gameId) {
            // Case labels must match the id exactly, including letter case and hyphens, because a
            // String switch compares with equals.
            case "w-1-wordrecall" :
                return new  WordRecallGameOne(context, gameId, data);
            case "w-2-grammar" :
                return new  GrammarNewGame(context, gameId, data);
            case "s-1-fluency" :
                return new  FluencyReplayGame(context, gameId, data);
            case "s-2-voicerecall" :
                return new  VoiceRecallResult(context, data);
            case "l-1-comprehension" :
                return new  ListeningComprehensionStandardGame(context, gameId, data);
            case "l-2-translation" :
                return new TranslationResultView(context, data);
            case "r-1-classification" :
                return new ClassificationGameInitializer(context, data);
            case "r-2-matching" :
                return new MatchingGameController(context, data);
            case "c-1-wordrecognition" :
                return new WordRecognitionResultController(context, gameId, data);
            // Unknown ids return null rather than throwing, so a mistyped id only shows up later
            // as a null control.
            default:
                return null;
        }
    }
    /**
     * Uses the same ids and argument pattern as createStandardControl but builds each game's
     * alternate class. For example, "w-1-wordrecall" yields WordRecallGameTwo here and
     * WordRecallGameOne there.
     */
    public static GameScoreControl createAlternateControl(Context context, String gameId, QuestionResult data) {
        switch (gameId) {
            case "w-1-wordrecall" :
                return new  WordRecallGameTwo(context, gameId, data);
            case "w-2-grammar" :
                return new  GrammarReviewGame(context, gameId, data);
            case "s-1-fluency" :
                return new  FluencyGame(context, gameId, data);
            case "s-2-voicerecall" :
                return new  VoiceRecallGame(context, data);
            case "l-1-comprehension" :
                return new  ListeningComprehensionAlternateGame(context, gameId, data);
            case "l-2-translation" :
                return new TranslationGameView(context, data);
            case "r-1-classification" :
                return new ClassificationGameRestorer(context, data);
            case "r-2-matching" :
                return new MatchingGameControl(context, data);
            case "c-1-wordrecognition" :
                return new WordRecognitionReviewController(context, gameId, data);
            default:
                return null;
        }
    }
    /**
     * Builds the GameResourceControl without question data. Only word recall, grammar, listening
     * comprehension and word recognition receive the id; the other five get only the context.
     */
    public static GameResourceControl createGameView(Context context, String gameId){

        switch (gameId) {
        case "w-1-wordrecall" :
            return new  WordRecallGame(context, gameId);
        case "w-2-grammar" :
            return new  GrammarGameController(context, gameId);
        case "s-1-fluency" :
            return new  FluencyGameLoader(context);
        case "s-2-voicerecall" :
            return new  VoiceRecallView(context);
        case "l-1-comprehension" :
            return new  ListeningComprehensionGame(context, gameId);
        case "l-2-translation" :
            return new TranslationGameLoader(context);
        case "r-1-classification" :
            return new ClassificationDataLoader(context);
        case "r-2-matching" :
            return new MatchingGameLoader(context);
        case "c-1-wordrecognition" :
            return new WordRecognitionGameData(context, gameId);
        default:
            return null;
        }
    }
    /**
     * Builds the game's GameDifficulty scorer from gameType alone, with no Context. Every
     * constructor receives gameType unchanged.
     */
    public static GameDifficulty createGameScore(String gameId, int gameType){

        switch (gameId) {
        case "w-1-wordrecall" :
            return new  WordRecallScoring(gameType);
        case "w-2-grammar" :
            return new  GrammarScoreProvider(gameType);
        case "s-1-fluency" :
            return new  FluencyDifficulty(gameType);
        case "s-2-voicerecall" :
            return new  VoiceRecallScore(gameType);
        case "l-1-comprehension" :
            return new  ListeningScoreCalculator(gameType);
        case "l-2-translation" :
            return new ScoreRule(gameType);
        case "r-1-classification" :
            return new ScoreDifficulty(gameType);
        case "r-2-matching" :
            return new MatchingScore(gameType);
        case "c-1-wordrecognition" :
            return new WordRecognitionScoreDifficulty(gameType);
        default:
            return null;
        }
    }
}
