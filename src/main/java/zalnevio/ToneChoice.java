/*
 * Tone question that checks an answer Word against the target word by pronunciation and builds
 * four shuffled options. These are the target plus three distractors, each with its own
 * pronunciation.
 */
package zalnevio;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ToneChoice implements Question2 {
    public Word word = new Word();

    public List<Word> options = new ArrayList<>();

    /**
     * Returns 0 only when the answer is a Word whose Pron equals the target's non-empty Pron. Any
     * other answer, a null answer, a null target or an empty Pron gives 2.
     */
    public int checkState(Object answer) {
        if (answer instanceof Word) {
            if (this.word != null) {
                String pron = this.word.Pron;
                if (pron != null && !pron.isEmpty() && this.word.Pron.equals(((Word) answer).Pron)) {
                    return 0;
                }
            }
        }
        return 2;
    }

    /**
     * The Context is not used; the result matches the one-argument check.
     */
    public int checkState(Object answer, Context ctx) {
        return this.checkState(answer);
    }

    /**
     * Skips null options, blank Pinyin or Pron, and options that share the target's Pron.
     * word.Pron must be non-null once any option gets past the blank checks. Later options with a
     * Pron already seen replace the earlier one's value but keep its first position.
     */
    public List<Word> createOptions() {
        Map<String, Word> dedup = new LinkedHashMap<>();

        // 先去重
        if (options != null) {
            for (Word option : options) {
                if (option == null) continue;
                if (option.Pinyin == null || option.Pinyin.trim().isEmpty()) continue;
                if (option.Pron == null || option.Pron.trim().isEmpty()) continue;

                if (!word.Pron.equals(option.Pron)) {
                    dedup.put(option.Pron, option); // 同发音保留一个即可
                }
            }
        }

        // For example, option Prons a, b, b and target give only {a, b}, so this throws. With a,
        // b, c, d, three of the four are picked at random.
        if (dedup.size() < 3) {
            throw new IllegalArgumentException("Tone5 requires three distinct distractors");
        }

        List<Word> distractors = new ArrayList<>(dedup.values());
        Collections.shuffle(distractors);

        List<Word> picked = new ArrayList<>(distractors.subList(0, 3));
        picked.add(word);
        Collections.shuffle(picked);

        return picked; // 4 个
    }

    /**
     * Returns a new, empty list on each call.
     */
    @JsonIgnore
    public List<String> getAllKps() {
        return new ArrayList<>();
    }

    /**
     * Returns a new, empty WordEntry on each call, not one built from the target word.
     */
    @JsonIgnore
    public WordEntry getDisplayedAnswer() {
        return new WordEntry();
    }

    /**
     * Needs no media.
     */
    public List<MediaSource> provideResources() {
        return Collections.emptyList();
    }
}
