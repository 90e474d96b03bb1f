/*
 * Chooses which word positions of a sentence a review question should cover for one knowledge
 * point id. pickWordIndexes always keeps the Type 0 words whose Id equals the kpid. When a ratio
 * of all Type 0 words calls for more, it ranks the other candidates with priority and draws the
 * extra ones at random from the higher-ranked part. findFirstWordIndex returns only the first
 * matching position. A KnowledgePointFilter is built by reflection from the current course's
 * configured class name, and candidates for which it joins an empty key are dropped.
 */
package app.review;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.common.NumberUtils;

import cynevio.KnowledgePointFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class KpidWordSelector { // 从句子中挑选要复习的词
    /**
     * Returns ascending positions into sentence.Words, or an empty list when the sentence, its
     * words or kpid are missing. Example: 10 Type 0 words, ratio 0.3 and one kpid match give count
     * (int)(3.5) = 3 and progress 1, so two more words are wanted.
     */
    public static List<Integer> pickWordIndexes(float ratio, String kpid, Sentence2 sentence) { // 从句子中挑选单词
        List<Integer> ret = new ArrayList<>();
        List<String> q_kpids = new ArrayList<>();
        if (sentence != null && CollectionUtils.isNotEmptyCollection(sentence.Words) && !TextUtils.isEmpty(kpid)) {
            List<Word> wordsFilter = new ArrayList<>();
            for (int i = 0; i < sentence.Words.size(); i++) {
                Word fullWord = sentence.Words.get(i);
                if (fullWord.Type == 0) { // 只统计Type为0的词
                    wordsFilter.add(fullWord);
                    String id = fullWord.Id;
                    if (id != null && id.equals(kpid)) {
                        q_kpids.add(fullWord.Id);
                        ret.add(i);
                    }
                }
            }

            // Adding 0.5 before truncating rounds to the nearest whole number. The base is every
            // Type 0 word, including the kpid's own occurrences.
            int count = (int) (wordsFilter.size() * ratio + 0.5f); // 含第一次的共要复习词语的数量
            if (count < 1) {
                count = 1;
            }
            // progress is how many of the wanted words the kpid's own occurrences already supply.
            int progress = q_kpids.size();
            // If the class lookup or construction throws, kpf stays null and only the kpid's own
            // words are removed below.
            KnowledgePointFilter kpf = null;
            try {
                // 按当前课程配置的类名反射创建过滤器
                Class<?> kpfClass = Class.forName(CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).dataClassName);
                kpf = (KnowledgePointFilter) kpfClass.getConstructor(Context.class).newInstance(MainApplication.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Drops the kpid's own words, which are already counted, and words whose joined key
            // for the current language and course is empty; words with a null Id are kept as
            // candidates.
            Iterator<Word> iterator = wordsFilter.iterator();
            while (iterator.hasNext()) {
                Word item = iterator.next();
                String id = item.Id;
                if (id != null
                    && (id.equals(kpid)
                    || kpf != null && TextUtils.isEmpty(kpf.joinKeys(item.Id, LanguageUtils.getAppCurrentLanguage(), CourseUtils.getCurrentCourseId())))) {
                    iterator.remove();
                }
            }
            int total = wordsFilter.size();

            // Nothing more is added when the kpid matches already reach count or no candidates
            // remain; ret then holds only the kpid positions, already in ascending order.
            if (count - progress > 0 && total != 0) {
                priority(wordsFilter);
                // h is how many candidates exceed the number still needed.
                int h = wordsFilter.size() - (count - progress);
                if (h > 0) { // 如果wordsFilter还有剩余，对wordsFilter有选择工作
                    List<Word> p = new ArrayList<>(); // p是为截取做准备的
                    // Takes the needed number plus half the surplus, rounded, from the front of
                    // the ranked list, so the random draw favours higher Order. Example: need 2
                    // and 7 candidates give h = 5 and length (int)(3.0) + 2 = 5; these five are
                    // shuffled and the first 2 are kept.
                    int length = (int) (h * 0.5 + 0.5) + (count - progress);
                    for (int i = 0; i < length; i++) {
                        p.add(wordsFilter.get(i));
                    }
                    Collections.shuffle(p, NumberUtils.getRandomSeed()); // 随机打乱
                    // subList is a view over p holding exactly count - progress words.
                    wordsFilter = p.subList(0, count - progress);
                }

                for (int i = 0; i < wordsFilter.size(); i++) {
                    Word item = wordsFilter.get(i);
                    q_kpids.add(item.Id);
                }
                // 根据q_kpids，即留下的词，生成生成问题的范围
                for (int i = 0; i < q_kpids.size(); i++) {
                    String id = q_kpids.get(i);
                    for (int j = 0; j < sentence.Words.size(); j++) {
                        Word w = sentence.Words.get(j);
                        if (w.Type == 0) {
                            if (w.Id != null && w.Id.equals(id)) { // 这里的判断逻辑是kpid相同
                                // Every Type 0 position that shares a chosen Id is added once, so
                                // a word repeated in the sentence contributes all of its
                                // positions.
                                if (!ret.contains(j)) {
                                    ret.add(j);
                                }
                            }
                        }
                    }
                }
                // Needed because drawn positions are appended after the kpid positions in draw
                // order.
                Collections.sort(ret);

            }
        }
        return ret;
    }

    /**
     * Returns -1 when the inputs are missing or no Type 0 word carries the kpid. Only the second
     * case is sent to the error log, and any exception thrown while logging is ignored.
     */
    public static int findFirstWordIndex(String kpid, Sentence2 sentence) { // 找第一个出现的要复习的词
        int ret = -1;
        if (sentence != null && CollectionUtils.isNotEmptyCollection(sentence.Words) && !TextUtils.isEmpty(kpid)) {
            for (int i = 0; i < sentence.Words.size(); i++) {
                Word fullWord = sentence.Words.get(i);
                if (fullWord.Type == 0) {
                    String id = fullWord.Id;
                    if (id != null && id.equals(kpid)) {
                        ret = i;
                        break;
                    }
                }
            }
            if (ret == -1) {
                try {
                    ErrorLogUtils.logError("generateQ108_109_error", "334", new Pair<>("kpid", kpid));
                } catch (Exception ignored) {  }
            }
        }
        return ret;
    }

    /**
     * Reorders in place with higher Order first by swapping position i with any position j below
     * the last index that holds a smaller Order. Example: Orders [1,3,2] become [3,1,2] at i = 1
     * and [3,2,1] at i = 2.
     */
    public static void priority(List<Word> source) { // 按Order交换调整顺序
        for (int i = 0; i < source.size(); i++) {
            for (int j = 0; j < source.size() - 1; j++) {
                if (source.get(i).Order > source.get(j).Order) {
                    Word tmp = source.get(i);
                    source.set(i, source.get(j));
                    source.set(j, tmp);
                }
            }
        }
    }
}
