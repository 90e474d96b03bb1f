/*
 * Builds the shuffled audio choices for one voice-recall question: the correct pronunciation plus
 * a number of distractors that grows with the game level. Each choice's local path and remote URL
 * come from the same audio name, which is derived from its pronunciation text.
 */
package com.teltatro.game.voicerecall;

import com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallQuestion;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class VoiceRecallOptionBuilder {

    // 获取干扰项
    private static List<AudioItem> pickDistractors(int distractorNumber, VoiceRecallQuestion questionModel) {
        List<AudioItem> audioItems = new ArrayList<>();
        // 生成干扰项数字列表
        List<Integer> nums = new ArrayList<>();
        // Shuffling indexes rather than the Distractors array leaves the question model unchanged,
        // and each distractor is picked at most once.
        for (int i = 0; i < questionModel.Distractors.length; i++) {
            nums.add(i);
        }
        Collections.shuffle(nums, NumberUtils.getRandomSeed());
        // Math.min caps the request at the distractors available, so a question with two
        // distractors yields two even when three are asked for.
        for (int i = 0; i < Math.min(distractorNumber, questionModel.Distractors.length); i++) {
            audioItems.add(buildAudioItem(questionModel.Distractors[nums.get(i)], false));
        }

        return audioItems;
    }

    private static AudioItem buildAudioItem(String pron, boolean isAnswer) {
        String name = WordTextUtils.getPronAudioName(pron);
        String path = WordTextUtils.getWordMediaPath(name);
        String audioUrl = WordTextUtils.getWordAudioUrl(name);
        return new AudioItem(path, audioUrl, isAnswer);
    }

    public static List<AudioItem> buildOptions(int gameLevel, VoiceRecallQuestion questionModel) {

        List<AudioItem> audioItems = new ArrayList<>();

        // 游戏等级控制
        if (!(gameLevel >= 0 && gameLevel <= 200)) {
            throw new Error("The game level is invalid!");
        }

        audioItems.add(buildAudioItem(questionModel.Word.Pron, true));

        // 添加干扰项
        if (gameLevel >= 0 && gameLevel <= 20) {
            audioItems.addAll(pickDistractors(1, questionModel));

        } else if (gameLevel <= 60) {

            audioItems.addAll(pickDistractors(2, questionModel));

        } else if (gameLevel <= 100) {

            audioItems.addAll(pickDistractors(3, questionModel));

        } else if (gameLevel <= 160) {

            audioItems.addAll(pickDistractors(new Random().nextInt(2) + 2, questionModel));

        } else {

            audioItems.addAll(pickDistractors(new Random().nextInt(3) + 2, questionModel));
        }

        // 选项洗牌
        Collections.shuffle(audioItems, NumberUtils.getRandomSeed());

        return audioItems;
    }
}
