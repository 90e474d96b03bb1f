/*
 * Builds review question lists through a QuestionFactory: consolidation sets for difficult items,
 * paired video questions, single questions, and option lists. In buildReviewQuestions each
 * knowledge point id becomes groups of questions with consecutive Order values. insertGroups
 * scatters these groups at random into a shared list of groups and uses collectInsertPositions so
 * that nothing lands directly after a single-question group whose MId is 201. The groups are
 * flattened into one list at the end.
 */
package app.review;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppSettings;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.ErrorReport;
import com.teltatro.data.bean.unproguard.common.ChoiceOption;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.bussiness.LessonUidHelper;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ReviewQuestionBuilder {
    /**
     * Type codes chosen by pickQuestionType and mapped to a factory method in buildSingleQuestion;
     * TYPE_FIVE is used only for grammar ids.
     */
    private static final int TYPE_SINGLE = 1;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    private static final int TYPE_FIVE = 5;
    /**
     * Random pools for non-grammar ids; TYPE_FOUR can be drawn only when the listening setting is
     * on.
     */
    private static final int[] listeningTypes = {TYPE_SINGLE, TYPE_THREE, TYPE_FOUR};
    private static final int[] defaultTypes = {TYPE_SINGLE, TYPE_THREE};

    /**
     * Number of extra picked questions requested for each grammar id in buildReviewQuestions.
     */
    private static int difficultRepeatCount = 2;

    /**
     * 难词巩固题目创建
     * @return 按组插入后展开的题目列表
     */
    public static List<Question2> buildReviewQuestions(Context context, List<String> kpids) { // 获取巩固模式的流程方法
        QuestionFactory factory = new QuestionFactory(context);
        List<Question2> ret = new ArrayList<>();
        int currentIndex = 0;
        List<List<Question2>> questions = new ArrayList<>();
        // Null or empty kpids give an empty list, and ids that are neither word, grammar nor
        // character ids add nothing.
        if (CollectionUtils.isNotEmptyCollection(kpids)) {
            for (int i = 0; i < kpids.size(); i++) {
                String kpid = kpids.get(i);
                if (LessonUidHelper.isWordUid(kpid)) {
                    // 生成四道题，分成三组，第二组包含两道题
                    List<List<Question2>> tmpQuestions = new ArrayList<>();
                    Question2 q1 = factory.createPlainSentenceQuestion(context, kpid);
                    Question2 q2 = factory.createBlankWordQuestion(context, kpid);
                    Question2 q3 = factory.createBlankPinyinQuestion(context, kpid);
                    Question2 q4 = factory.createBlankSentenceQuestion(context, kpid);
                    // A failed id is reported and skipped before currentIndex advances, so Order
                    // values stay consecutive across the kept ids.
                    if (q1 == null || q2 == null || q3 == null || q4 == null) { // 如果有一种生成失败，就抛弃
                        HashMap<String, String> pm = new HashMap<>();
                        pm.put("errKpid", kpid);
                        pm.put("type", "difficultReview");
                        new ErrorReport(MainApplication.getContext(), "review generate question error", "", pm)
                                .sendErrorLog(MainApplication.getContext(), "109");
                        continue;
                    }

                    // q1, q2 with q3, and q4 take consecutive Order values from currentIndex. currentIndex
                    // then advances by 3, for example from 0 to 3.
                    q1.Order = currentIndex;
                    q2.Order = currentIndex + 1;
                    q3.Order = currentIndex + 1;
                    q4.Order = currentIndex + 2;
                    currentIndex = currentIndex + 3;

                    tmpQuestions.add(Arrays.asList(q1));
                    tmpQuestions.add(Arrays.asList(q2, q3));
                    tmpQuestions.add(Arrays.asList(q4));
                    // Placed as one unit: the first two groups go side by side and the third goes
                    // somewhere after them.
                    insertGroups(tmpQuestions, questions, true);
                } else if (LessonUidHelper.isGrammarUid(kpid)) {
                    List<List<Question2>> tmpQuestions = new ArrayList<>();
                    Question2 q1 = factory.createGrammarQuestion(context, kpid);
                    List<Question2> q2 = null;
                    try {
                        // A JSONException leaves q2 null, and the check below treats that as a
                        // failure.
                        q2 = factory.pickQuestions(context, kpid, difficultRepeatCount);
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                    if(q1 == null || !CollectionUtils.isNotEmptyCollection(q2)){
                        HashMap<String, String> pm = new HashMap<>();
                        pm.put("errKpid", kpid);
                        pm.put("type", "difficultReview");
                        new ErrorReport(MainApplication.getContext(), "review generate question error", "", pm)
                                .sendErrorLog(MainApplication.getContext(), "109");
                        continue;
                    }
                    // Example: with currentIndex 3 and two picked questions, the Orders are 3, 4
                    // and 5, and currentIndex ends at 6.
                    q1.Order = currentIndex;
                    currentIndex++;
                    tmpQuestions.add(Arrays.asList(q1));

                    for (int j = 0; j < q2.size(); j++) {
                        q2.get(j).Order = currentIndex;
                        currentIndex++;
                        tmpQuestions.add(Arrays.asList(q2.get(j)));
                    }

                    // Each group goes to a random allowed index after the previous one, so the
                    // grammar question stays ahead of its picked questions.
                    insertGroups(tmpQuestions, questions, false);
                } else if (LessonUidHelper.isCharacterUid(kpid)) {
                    // 汉字的难词复习题
                    List<List<Question2>> tmpQuestions = new ArrayList<>();
                    Question2 q = factory.createCharacterQuestion(kpid);
                    if (q != null) {
                        q.Order = currentIndex;
                        currentIndex++;
                        tmpQuestions.add(Arrays.asList(q));
                        insertGroups(tmpQuestions, questions, false);
                    } else {
                        HashMap<String, String> pm = new HashMap<>();
                        pm.put("errKpid", kpid);
                        pm.put("type", "difficultReview");
                        new ErrorReport(MainApplication.getContext(), "review generate question error", "", pm)
                                .sendErrorLog(MainApplication.getContext(), "109");
                    }

                }
            }
            // Flattens the groups in their scattered order; Order values keep what was assigned
            // above and are not renumbered to list position.
            if (CollectionUtils.isNotEmptyCollection(questions)) {
                for (int j = 0; j < questions.size(); j++) {
                    ret.addAll(questions.get(j));
                }
            }
        }
        return ret;
    }

    /**
     * 为每个kpid生成两道题目，同一kpid的两道题使用相同的Order
     * @return 生成的题目列表
     */
    public static List<Question2> buildQuestionPairs(Context context,
                                                     List<String> kpids) throws JSONException {
        // Both questions of an id share its Order, which rises by one per id. If either question
        // cannot be made, the whole call throws IllegalStateException and no partial list is
        // returned.
        List<Question2> ret = new ArrayList<>();
        QuestionFactory factory = new QuestionFactory(context);
        if (CollectionUtils.isNotEmptyCollection(kpids)) {
            int currentIndex = 0;
            for (int i = 0; i < kpids.size(); i++) {
                String kpid = kpids.get(i);
                Question2 q1 = factory.createVideoReviewQuestion(context, kpid);
                Question2 q2 = factory.createVideoQuestion(context, kpid);
                if(q1 == null || q2 == null){
                    throw new IllegalStateException("failed to produce questions");
                }
                q1.Order = currentIndex;
                q2.Order = currentIndex;
                ret.add(q1);
                ret.add(q2);
                currentIndex++;
            }
        }
        return ret;
    }


    /**
     * 生成单个问题
     * @param context 上下文
     * @param kpid kpid
     * @return 生成题目，无法生成时为null
     */
    public static Question2 buildSingleQuestion(Context context, String kpid) throws JSONException { // 生成单个问答题
        // Returns null for an empty kpid or when the factory cannot build the chosen type.
        QuestionFactory factory = new QuestionFactory(context);
        Question2 question = null;
        if (!TextUtils.isEmpty(kpid)) {
            int qReviewType = pickQuestionType(context, kpid);
            if (qReviewType == TYPE_SINGLE) {
                question = factory.createWordQuestion(context, kpid);
            } else if (qReviewType == TYPE_THREE) {
                question = factory.createWordChoiceQuestion(context, kpid);
            } else if (qReviewType == TYPE_FOUR) {
                question = factory.createWordSynonymQuestion(context, kpid);
            } else if (qReviewType == TYPE_FIVE) {
                question = factory.pickQuestion(context, kpid);
            }
        }
        return question;
    }

    /**
     * 生成多项选择选项，格式为ChoiceOption
     * @param context 上下文
     * @return 返回多项选择选项
     */
    public static List<ChoiceOption> buildExclusionWords(Context context, String[] exclusions, String kpid) { // 生成多项选择选项。
        QuestionFactory factory = new QuestionFactory(context);
        // Asks the factory for four options for the kpid and passes the exclusions on to it.
        return factory.buildGrammarOptions(context, kpid,exclusions, 4);
    }

    public static List<Word> getSentenceWordList(Context context, Sentence2 sentence){ // 生成分词的方法
        QuestionFactory factory = new QuestionFactory(context);
        // Creates a fresh factory on each call, like every public method here.
        return factory.buildSentenceWordOptions(context, sentence); // 在QuestionFactory生成
    }

    /**
     * Returns candidate indexes from from up to gross.size() inclusive, minus each index directly
     * after a single-question group with MId 201 at or after from. Example: three groups where
     * group 1 is such a group, with from 0, give [0,1,3]. An empty gross gives [0], from equal to
     * the size gives only the size, and an out-of-range from gives an empty list.
     */
    private static List<Integer> collectInsertPositions(int from, List<List<Question2>> gross) { // 收集可插入的位置，跳过MId为201的单题组之后的位置
        List<Integer> pool = new ArrayList<>();
        if (gross.size() == 0) {
            pool.add(0);
            return pool;
        }
        if (from == gross.size()) {
            pool.add(gross.size());
            return pool;
        }
        if (from < 0 || from > gross.size()) {
            return pool;
        }
        // Only indexes above from are ever removed, so from itself stays in the pool whenever it
        // is in range and the callers below always get a non-empty pool.
        for (int i = from; i <= gross.size(); i++) {
            pool.add(i);
        }
        List<Integer> indexRemove = new ArrayList<>();
        for (int i = from; i < gross.size(); i++) {
            List<Question2> group = gross.get(i);
            if (group.size() == 1 && group.get(0) != null) {
                if (group.get(0).MId == 201) {
                    indexRemove.add(i + 1);
                }
            }
        }
        pool.removeAll(indexRemove);
        return pool;
    }

    /**
     * Grammar ids always map to TYPE_FIVE; other ids draw an index between 0 and the last index of
     * the pool chosen by the listening setting.
     */
    private static int pickQuestionType(Context context, String kpid) {
        if (LessonUidHelper.isGrammarUid(kpid)) {
            return TYPE_FIVE;
        } else {
            if (AppSettings.getInstance2(context).getListeningSetting()) { // 选择题目的生成方式
                return listeningTypes[NumberUtils.randomInt(0, listeningTypes.length - 1)]; // 随机选题
            } else {
                return defaultTypes[NumberUtils.randomInt(0, defaultTypes.length - 1)];
            }

        }
    }

    // 插入一组题目
    private static void insertGroups(List<List<Question2>> merge, List<List<Question2>> gross, boolean isInsertInGroup) {
        // With isInsertInGroup, merge must hold at least three groups, and exactly the first three
        // are used.
        if (CollectionUtils.isNotEmptyCollection(merge) && gross != null) {
            if (isInsertInGroup) { // 前两组相邻插入，第三组插在其后的随机位置
                // Example: with gross empty, positions is [0], so the first group goes to 0 and
                // the second to 1; the search from 2 then equals the new size and returns [2] for
                // the third.
                List<Integer> positions = collectInsertPositions(0, gross);
                int insertIndex = NumberUtils.randomInt(0, positions.size() - 1);

                gross.add(positions.get(insertIndex), merge.get(0));
                gross.add(positions.get(insertIndex) + 1, merge.get(1));
                // The search starts after the adjacent pair, so the third group always follows
                // both of them.
                List<Integer> lastPositions = collectInsertPositions(positions.get(insertIndex) + 2, gross);
                int lastIndex = NumberUtils.randomInt(0, lastPositions.size() - 1);
                gross.add(lastPositions.get(lastIndex), merge.get(2));
            } else {
                // start records where the previous group went, so each later group is searched
                // from the index just after it.
                int start = -1;
                for (int i = 0; i < merge.size(); i++) {
                    List<Integer> positions = collectInsertPositions(start + 1, gross);
                    int index = NumberUtils.randomInt(0, positions.size() - 1);
                    gross.add(positions.get(index), merge.get(i));
                    start = positions.get(index);
                }
            }

        }
    }

    /**
     * Each group is placed on its own at a random allowed index from 1 upward. Into a non-empty
     * gross nothing goes before the existing first group, and merge order is not kept.
     */
    public static void appendGroups(List<List<Question2>> merge, List<List<Question2>> gross) {
        if (CollectionUtils.isNotEmptyCollection(merge) && gross != null) {
            for (int i = 0; i < merge.size(); i++) {
                List<Integer> positions = collectInsertPositions(1, gross);
                int index = NumberUtils.randomInt(0, positions.size() - 1);
                gross.add(positions.get(index), merge.get(i));
            }
        }
    }

}
