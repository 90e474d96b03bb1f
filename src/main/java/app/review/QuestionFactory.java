/*
 * Builds review questions of several kinds (typing, pinyin choice, synonym choice, grammar choice,
 * video input, fill-in-the-blank, sentence shuffle, grammar explanation, character) as Question2
 * objects for one knowledge-point id at a time. Each create method loads the entry for that id
 * from KpResourceManager or KpRepository, picks a random sentence, spec or video where there are
 * several, and fills a type-specific model. The option builders then pick wrong answers from other
 * lessons of the current course. Course id, course level, language and the per-course lesson
 * source and filter are read once in the constructor and shared by every method. Each finished
 * question gets a fresh random UUID and a one-element knowledge-point list; a create method
 * returns null when the data it needs is empty.
 */
package app.review;

import app.db.entity.SentenceVideoInfo;
import app.review2.ExerciseSpec;
import app.review2.LessonEntry;
import app.review2.SentenceItem;
import app.review2.WordEntry;

import cynevio.KnowledgePointFilter;
import cynevio.LessonProgressStore;

import android.content.Context;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.CharacterEntry;
import com.teltatro.data.bean.unproguard.common.ChoiceOption;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.questionmodels.ExplanationQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.InputQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.CharacterQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceShuffleQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.TypingQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.VideoChoiceQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.VideoInputQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion2;
import com.teltatro.data.bean.unproguard.questionmodels.WordInSentenceQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordMultiChoiceQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordPickQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordTypeQuestion;
import com.teltatro.data.business.repo.KpRepository;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.PinyinChoiceUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.TextColorUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.bussiness.WordConverter;
import com.teltatro.utils.common.NumberUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;

/**
 * Holds no per-question state, so one instance can build many questions; everything it reads comes
 * from the fields set in the constructor.
 */
public class QuestionFactory {
    /**
     * Loader for word, lesson, character, grammar-question and video-spec records, keyed by course
     * level and language.
     */
    private KpResourceManager dataSource;
    private String language;
    private String courseId;
    /**
     * The courseTypePrefix of the current course; most dataSource lookups take this rather than
     * courseId.
     */
    private String courseLevel;
    /**
     * Course-specific filter, created by reflection; it converts between lesson ids and
     * knowledge-point ids and narrows candidate lists.
     */
    private KnowledgePointFilter kpSelector;
    /**
     * Per-course source of the topic and lesson tree, used to find lessons that supply wrong
     * answers.
     */
    private LessonProgressStore lessonRepository;
    /**
     * Sentence and video records are read from this repository, keyed by courseId rather than
     * courseLevel.
     */
    private KpRepository repo = new KpRepository();

    /**
     * Course and language are fixed here, so a change of app language or course after construction
     * is not seen until a new instance is created.
     */
    public QuestionFactory(Context context) {
        this.dataSource = new KpResourceManager(context);
        this.language = LanguageUtils.getAppCurrentLanguage();
        this.courseId = CourseUtils.getCurrentCourseId();
        // getCourseInfoById is looked up three times for the same id; courseLevel and
        // lessonRepository both come from that course's entry.
        this.courseLevel = CourseConfig.getCourseInfoById(this.courseId).courseTypePrefix;
        this.lessonRepository = CourseConfig.getCourseInfoById(this.courseId).dataSource;
        // The named class must have a public constructor taking a single Context; any exception is
        // only printed, leaving kpSelector null, and the option builders that call kpSelector rely
        // on this having succeeded.
        try {
            // the knowledge point filter class is configured per course
            this.kpSelector = (KnowledgePointFilter) Class.forName(CourseConfig.getCourseInfoById(this.courseId).dataClassName)
                    .getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a lesson entry to a grammar answer option, copying both the simplified and the
     * traditional title and marking whether it is correct.
     */
    private ChoiceOption toGrammarItem(LessonEntry entry, boolean isCorrect) {
        ChoiceOption o = new ChoiceOption();
        o.Txt = entry.Title;
        o.Txt_Trad = entry.Title_Trad;
        o.IsAnswer = isCorrect;
        return o;
    }

    /**
     * Sets IsAnswer on the Word that WordConverter returns, so the flag must be set after
     * conversion.
     */
    private Word toWordItem(WordEntry entry, boolean isCorrect) {
        Word w = WordConverter.toWord(entry);
        w.IsAnswer = isCorrect;
        return w;
    }

    /**
     * Returns the correct word first, followed by up to five wrong words, none of which shares a
     * lowercased pinyin or a displayed Chinese form with the target or with each other. Wrong
     * words come from type-0 lessons in up to four topics before the target's topic and from the
     * target's own topic up to and including its lesson. An empty list comes back when the word or
     * its topic is not found. createWordChoiceQuestion uses this method.
     */
    @Deprecated
    private List<Word> buildPinyinOptions(Context context, String kpid) {
        List<Word> result = new ArrayList();
        List<Word> tmp = new ArrayList();
        List<Topic> topics = this.lessonRepository.listItems(context, this.courseId);
        // joinKeys turns the knowledge-point id into the lesson id that identifies its topic and
        // its place inside the topic.
        String lessonId = this.kpSelector.joinKeys(kpid, this.language, this.courseId);
        Topic topic = TopicUtils.findTopicByLessonId(topics, lessonId);
        if (CollectionUtils.isNotEmptyCollection(this.dataSource.loadSentenceDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid})))) {
            if (topic != null) {
                WordEntry wordEntry = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid})).get(0);
                List<String> synonyms = wordEntry.Synonyms;
                // Synonyms may be null in the data; an empty list keeps the later removeAll call
                // from failing.
                if (synonyms == null) {
                    synonyms = new ArrayList();
                }
                // The correct option goes in first; the caller gets it at index 0.
                result.add(toWordItem(wordEntry, true));
                List<String> candidateIds = new ArrayList();
                int topicIdx = topics.indexOf(topic);
                int startIdx = topicIdx;
                // Sets the look-behind window to at most four earlier topics: topicIdx 7 gives
                // startIdx 3 and scans topics 3 to 6, while topicIdx 3 gives startIdx 0 and scans
                // topics 0 to 2.
                if (topicIdx < 5) {
                    startIdx = 0;
                } else {
                    startIdx = topicIdx - 4;
                }
                // candidates come from the preceding topics and the current topic up to this lesson
                for (int i = startIdx; i < topicIdx; i++) {
                    for (Lesson l : topics.get(i).lessons) {
                        if (l.type == 0) {
                            candidateIds.add(l.id);
                        }
                    }
                }
                if (CollectionUtils.isNotEmptyCollection(topic.lessons)) {
                    for (int i2 = 0; i2 < topic.lessons.size(); i2++) {
                        Lesson l2 = topic.lessons.get(i2);
                        if (l2.type == 0) {
                            candidateIds.add(l2.id);
                        }
                        // The break comes after the type check, so the target lesson itself is
                        // added and later lessons in the topic are not; kpid is removed from the
                        // list below.
                        if (l2.id.equals(lessonId)) {
                            break;
                        }
                    }
                }
                // The collected lesson ids pass through trimKeys; kpid and the target's synonym
                // ids are removed from the list trimKeys returns, so synonyms can never be offered
                // as wrong answers.
                List<String> candidateIds2 = this.kpSelector.trimKeys(candidateIds, this.language, this.courseId);
                candidateIds2.remove(kpid);
                candidateIds2.removeAll(synonyms);
                Set<String> pinyins = new HashSet();
                Set<String> words = new HashSet();
                List<WordEntry> candWordEntries = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, candidateIds2);
                // Seeding both sets with the target means a candidate whose pinyin (compared in
                // lower case under the English locale) or displayed text matches the answer is
                // skipped.
                pinyins.add(wordEntry.Pinyin.toLowerCase(Locale.ENGLISH));
                words.add(ChineseTextUtils.getDisplayChinese(wordEntry.Txt, wordEntry.Txt_Trad));
                // Shuffling before the scan makes the chosen wrong answers random rather than in
                // lesson order.
                Collections.shuffle(candWordEntries, NumberUtils.getRandomSeed());
                for (int i3 = 0; i3 < candWordEntries.size(); i3++) {
                    WordEntry entry = candWordEntries.get(i3);
                    String pinyin = entry.Pinyin.toLowerCase(Locale.ENGLISH);
                    String word = ChineseTextUtils.getDisplayChinese(entry.Txt, entry.Txt_Trad);
                    if (!pinyins.contains(pinyin) && !words.contains(word)) {
                        tmp.add(toWordItem(entry, false));
                        pinyins.add(pinyin);
                        words.add(word);
                        // Stops as soon as five wrong words are found, which gives six options.
                        if (tmp.size() == 5) {
                            result.addAll(tmp);
                            return result;
                        }
                    }
                }
                // With fewer than five wrong words, NumberUtils.floorToLevel is given the count
                // found and the levels 0, 1, 3, 5, and pickRandomWords takes that many of them, so
                // the option count is set by those levels rather than by every word found.
                result.addAll(WordTextUtils.pickRandomWords(NumberUtils.floorToLevel(tmp.size(), 0, 1, 3, 5), tmp));
            }
        }
        return result;
    }

    /**
     * Returns the correct word first, followed by up to three wrong words taken from the same
     * topic window as buildPinyinOptions. A candidate is rejected if its pinyin equals the
     * target's ignoring case, or if its Uid is a synonym of the target or of any wrong word
     * already chosen. createWordSynonymQuestion uses this method.
     */
    @Deprecated
    private List<Word> buildSynonymOptions(Context context, String kpid) {
        List<Word> result = new ArrayList();
        List<Word> tmp = new ArrayList();
        List<Topic> topics = this.lessonRepository.listItems(context, this.courseId);
        String lessonId = this.kpSelector.joinKeys(kpid, this.language, this.courseId);
        Topic topic = TopicUtils.findTopicByLessonId(topics, lessonId);
        if (CollectionUtils.isNotEmptyCollection(this.dataSource.loadSentenceDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid})))) {
            if (topic != null) {
                WordEntry wordEntry = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid})).get(0);
                List<String> synonyms = wordEntry.Synonyms;
                if (synonyms == null) {
                    synonyms = new ArrayList();
                }
                result.add(toWordItem(wordEntry, true));
                List<String> candidateIds = new ArrayList();
                int topicIdx = topics.indexOf(topic);
                int startIdx = topicIdx;
                if (topicIdx < 5) {
                    startIdx = 0;
                } else {
                    startIdx = topicIdx - 4;
                }
                for (int i = startIdx; i < topicIdx; i++) {
                    for (Lesson l : topics.get(i).lessons) {
                        if (l.type == 0) {
                            candidateIds.add(l.id);
                        }
                    }
                }
                if (CollectionUtils.isNotEmptyCollection(topic.lessons)) {
                    for (int i2 = 0; i2 < topic.lessons.size(); i2++) {
                        Lesson l2 = topic.lessons.get(i2);
                        if (l2.type == 0) {
                            candidateIds.add(l2.id);
                        }
                        if (l2.id.equals(lessonId)) {
                            break;
                        }
                    }
                }
                List<String> candidateIds2 = this.kpSelector.trimKeys(candidateIds, this.language, this.courseId);
                candidateIds2.remove(kpid);
                candidateIds2.removeAll(synonyms);
                // Starts with the target's synonyms and grows with each accepted distractor's
                // synonyms, so no two options can be listed as synonyms of each other.
                Set<String> excludedIds = new HashSet();
                List<WordEntry> candWordEntries = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, candidateIds2);
                excludedIds.addAll(synonyms);
                Collections.shuffle(candWordEntries, NumberUtils.getRandomSeed());
                for (int i3 = 0; i3 < candWordEntries.size(); i3++) {
                    WordEntry entry = candWordEntries.get(i3);
                    // Unlike the pinyin builder, this compares pinyin with equalsIgnoreCase
                    // against the target only and does not compare the displayed text.
                    if (!entry.Pinyin.equalsIgnoreCase(wordEntry.Pinyin) && !excludedIds.contains(entry.Uid)) {
                        tmp.add(toWordItem(entry, false));
                        List<String> syms = entry.Synonyms;
                        if (syms == null) {
                            syms = new ArrayList();
                        }
                        excludedIds.addAll(syms);
                        // Three wrong words plus the answer make four options.
                        if (tmp.size() == 3) {
                            result.addAll(tmp);
                            return result;
                        }
                    }
                }
                // With fewer than three distractors, floorToLevel with levels 0, 1, 3 decides how
                // many of those found are kept.
                result.addAll(WordTextUtils.pickRandomWords(NumberUtils.floorToLevel(tmp.size(), 0, 1, 3), tmp));
            }
        }
        return result;
    }

    /**
     * Builds grammar options: kpid as the answer plus up to count minus one other lesson ids of
     * the course, after filterByTag and with kpid and any exclusions removed. With count 4 and ten
     * candidates left, the list is shuffled and three are taken, giving four ids. With only two
     * candidates left, both are taken and three options result.
     */
    public List<ChoiceOption> buildGrammarOptions(Context context, String kpid, String[] exclusions, int count) {
        List<ChoiceOption> result = new ArrayList();
        List<String> chosenIds = new ArrayList();
        List<String> candidateIds = TopicUtils.getLessonIdsByType(this.lessonRepository.listItems(context, this.courseId), 0, 0, 1);
        chosenIds.add(kpid);
        candidateIds = this.kpSelector.filterByTag(candidateIds, this.language, this.courseId);
        candidateIds.remove(kpid);
        // A null or empty exclusions array skips the removal step.
        if (!(exclusions == null || exclusions.length == 0)) {
            for (String exc : exclusions) {
                candidateIds.remove(exc);
            }
        }
        if (CollectionUtils.isNotEmptyCollection(candidateIds)) {
            // A candidate list the same size as count takes the shuffle branch and still yields
            // count minus one distractors.
            if (candidateIds.size() < count) {
                chosenIds.addAll(candidateIds);
            } else {
                Collections.shuffle(candidateIds, NumberUtils.getRandomSeed());
                chosenIds.addAll(candidateIds.subList(0, count - 1));
            }
        }
        // Entries come back in the order the loader returns them, not in chosenIds order.
        List<LessonEntry> entries = this.dataSource.loadCharDetails(this.courseLevel, this.language, chosenIds);
        if (CollectionUtils.isNotEmptyCollection(entries)) {
            for (int i = 0; i < entries.size(); i++) {
                LessonEntry e = entries.get(i);
                // Correctness is decided by comparing Uid with kpid, so the answer is flagged
                // wherever it lands in the list.
                if (e.Uid.equals(kpid)) {
                    result.add(toGrammarItem(e, true));
                } else {
                    result.add(toGrammarItem(e, false));
                }
            }
        }
        return result;
    }

    /**
     * Picks random words from across the course as extra tiles for a sentence-shuffle question.
     * Any candidate whose pronunciation, with digits stripped, matches a type-0 word of the
     * sentence is dropped, so an extra tile never sounds like a word already in the sentence.
     */
    public List<Word> buildSentenceWordOptions(Context context, Sentence2 oSentence) {
        List<Word> result = new ArrayList();
        List<String> sentProns = new ArrayList();
        for (int i = 0; i < oSentence.Words.size(); i++) {
            Word w = oSentence.Words.get(i);
            if (w.Type == 0) {
                sentProns.add(StringTextUtils.removeDigits(w.Pron));
            }
        }
        // The number of candidates drawn is random; because matching words are filtered out
        // afterwards, fewer than that many tiles can be returned, including none.
        int count = NumberUtils.randomInt(2, 6);
        List<String> candidateIds = TopicUtils.getLessonIdsByType(this.lessonRepository.listItems(context, this.courseId), 0, 0, 1);
        candidateIds = this.kpSelector.trimKeys(candidateIds, this.language, this.courseId);
        if (CollectionUtils.isNotEmptyCollection(candidateIds)) {
            List<String> chosenIds = new ArrayList();
            // Here a list of exactly count ids is taken whole without shuffling, unlike
            // buildGrammarOptions, where that case is shuffled.
            if (candidateIds.size() <= count) {
                chosenIds.addAll(candidateIds);
            } else {
                Collections.shuffle(candidateIds, NumberUtils.getRandomSeed());
                chosenIds.addAll(candidateIds.subList(0, count));
            }
            List<WordEntry> candWordEntries = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, chosenIds);
            if (CollectionUtils.isNotEmptyCollection(candWordEntries)) {
                for (int i2 = 0; i2 < candWordEntries.size(); i2++) {
                    WordEntry entry = candWordEntries.get(i2);
                    if (!sentProns.contains(StringTextUtils.removeDigits(entry.Pron))) {
                        result.add(WordConverter.toWord(entry));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds a typing question for one word, with the styled answer and the pinyin and character
     * segments split from it; returns null when the word is not found.
     */
    public Question2 createWordQuestion(Context context, String kpid) {
        Question2 oModel2 = new Question2();
        TypingQuestion model = new TypingQuestion();
        List<WordEntry> entries = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid}));
        if (!CollectionUtils.isNotEmptyCollection(entries)) {
            return null;
        }
        WordEntry entry = entries.get(0);
        Word word = WordConverter.toWord(entry);
        model.DisplayedAnswer = TextColorUtils.convertWord(entry);
        // The pinyin segments come from the raw entry's Pinyin, while the character segments come
        // from the converted Word.
        model.PinyinSegments = PinyinChoiceUtils.getPinyinCharStrings(context, entry.Pinyin, false);
        model.CharacterSegments = PinyinChoiceUtils.getWordCharStrings(context, word);
        oModel2.MId = 101;
        oModel2.Type = 0;
        oModel2.Model = model;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        // The knowledge point records the converted word's Id rather than kpid, as in the other
        // two word-only builders.
        kp.Id = word.Id;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }

    /**
     * Builds a pinyin multiple-choice question; the options come from buildPinyinOptions, called
     * with the entry's Uid, so the answer is at index 0.
     */
    public Question2 createWordChoiceQuestion(Context context, String kpid) {
        WordChoiceQuestion2 model = new WordChoiceQuestion2();
        Question2 oModel2 = new Question2();
        List<WordEntry> entries = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid}));
        if (!CollectionUtils.isNotEmptyCollection(entries)) {
            return null;
        }
        WordEntry entry = entries.get(0);
        model.DisplayedAnswer = TextColorUtils.convertWord(entry);
        Word word = WordConverter.toWord(entry);
        // An empty option list is stored as is when the word's topic cannot be found.
        model.Options = buildPinyinOptions(context, entry.Uid);
        oModel2.MId = 103;
        oModel2.Type = 0;
        oModel2.Model = model;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = word.Id;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }

    /**
     * Builds a synonym multiple-choice question whose prompt is the word shown together with its
     * translation; the options come from buildSynonymOptions.
     */
    public Question2 createWordSynonymQuestion(Context context, String kpid) {
        Question2 oModel2 = new Question2();
        WordMultiChoiceQuestion model = new WordMultiChoiceQuestion();
        List<WordEntry> entries = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid}));
        if (!CollectionUtils.isNotEmptyCollection(entries)) {
            return null;
        }
        WordEntry entry = entries.get(0);
        model.DisplayedAnswer = TextColorUtils.convertWordWithTrans(entry, true);
        Word word = WordConverter.toWord(entry);
        model.Options = buildSynonymOptions(context, entry.Uid);
        oModel2.MId = 104;
        oModel2.Type = 0;
        oModel2.Model = model;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = word.Id;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }

    /**
     * Returns one stored grammar question for kpid chosen at random, or null when none is stored;
     * with a single candidate it is returned without a random draw.
     */
    public Question2 pickQuestion(Context context, String kpid) throws JSONException {
        Question2 question = new Question2();
        // The map lookup uses kpid as the key, so only questions stored under that exact id are
        // returned.
        List<Question2> candidates = (List) this.dataSource.getDecodedGrammarQuestions(this.courseLevel, this.language, Arrays.asList(new String[]{kpid})).get(kpid);
        if (CollectionUtils.isNotEmptyCollection(candidates)) {
            return candidates.size() == 1 ? candidates.get(0) : candidates.get(NumberUtils.randomInt(0, candidates.size() - 1));
        } else {
            return null;
        }
    }

    /**
     * Returns up to size stored grammar questions for kpid; when there are more than size, they
     * are shuffled in place and the first size are taken, otherwise all are returned in stored
     * order.
     */
    public List<Question2> pickQuestions(Context context, String kpid, int size) throws JSONException {
        List<Question2> result = new ArrayList();
        List<Question2> candidates = (List) this.dataSource.getDecodedGrammarQuestions(this.courseLevel, this.language, Arrays.asList(new String[]{kpid})).get(kpid);
        if (CollectionUtils.isNotEmptyCollection(candidates)) {
            if (candidates.size() <= size) {
                result.addAll(candidates);
            } else {
                Collections.shuffle(candidates, NumberUtils.getRandomSeed());
                result.addAll(candidates.subList(0, size));
            }
        }
        return result;
    }

    /**
     * Builds a video grammar-choice question: one random exercise spec for kpid supplies the
     * sentence, the exclusions and a random video. The four grammar options exclude the spec's
     * listed ids. Returns null if there are no specs for kpid.
     */
    public Question2 createSentenceChoiceQuestion(Context context, String kpid) throws JSONException {
        Question2 oModel2 = new Question2();
        VideoChoiceQuestion model = new VideoChoiceQuestion();
        HashMap<String, List<ExerciseSpec>> decodedVideoMetaDatas = this.dataSource.getDecodedVideoMetaDatas(this.courseLevel, this.language, Arrays.asList(new String[]{kpid}));
        // Two separate checks are needed: the map can have entries without one for kpid, or have
        // kpid mapped to an empty list.
        if (!CollectionUtils.isNotEmptyMap(decodedVideoMetaDatas)) {
            return null;
        }
        List<ExerciseSpec> specs = (List) decodedVideoMetaDatas.get(kpid);
        if (!CollectionUtils.isNotEmptyCollection(specs)) {
            return null;
        }
        ExerciseSpec vSpec = specs.get(NumberUtils.randomInt(0, specs.size() - 1));
        model.Sentence = vSpec.Sentence;
        String[] exclusions = vSpec.Exclusions;
        model.Exclusions = exclusions;
        // Passing the spec's exclusions keeps ids the spec rules out from appearing as wrong
        // options.
        model.Options = buildGrammarOptions(context, kpid, exclusions, 4);
        // A spec without videos leaves Video unset rather than failing.
        if (CollectionUtils.isNotEmptyCollection(vSpec.Videos)) {
            model.Video = vSpec.Videos.get(NumberUtils.randomInt(0, vSpec.Videos.size() - 1));
        }
        // The styled answer is built first because the next lines overwrite its Title fields with
        // the grammar point's own title when that lesson entry exists.
        model.DisplayedAnswer = TextColorUtils.convertSentenceWithStyle(vSpec.Sentence, kpid, true);
        List<LessonEntry> cEntries = this.dataSource.loadCharDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid}));
        if (CollectionUtils.isNotEmptyCollection(cEntries)) {
            model.DisplayedAnswer.Title = cEntries.get(0).Title;
            model.DisplayedAnswer.Title_Trad = cEntries.get(0).Title_Trad;
        }
        oModel2.Model = model;
        oModel2.MId = 106;
        oModel2.Type = 4;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = kpid;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }

    private static final int LOOK_BEHIND_COUNT = 4;

    /**
     * Builds a video input question from the first sentence record that KpRepository holds for
     * kpid; the video is picked at random and is left unset if the record has none.
     */
    public Question2 createVideoQuestion(Context context, String kpid) throws JSONException {
        Question2 oModel2 = new Question2();
        VideoInputQuestion model = new VideoInputQuestion();
        model.KpId = kpid;
        List<SentenceVideoInfo> entries = repo.getSentences(courseId, language, Collections.singletonList(kpid));
        if (!CollectionUtils.isNotEmptyCollection(entries)) {
            return null;
        }
        SentenceItem sentenceInfo = entries.get(0).parseVideoData();
        model.Sentence = sentenceInfo.Sentence;
        // Passing null and false styles the whole sentence without marking any knowledge point.
        model.DisplayedAnswer = TextColorUtils.convertSentenceWithStyle(sentenceInfo.Sentence, null, false);
        if (CollectionUtils.isNotEmptyCollection(sentenceInfo.Videos)) {
            model.Video = (VideoResource) sentenceInfo.Videos.get(NumberUtils.randomInt(0, sentenceInfo.Videos.size() - 1));
        }
        oModel2.Model = model;
        oModel2.MId = 107;
        oModel2.Type = 4;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = kpid;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }

    /**
     * Builds a fill-in-the-blank question where the blank is picked by tapping pinyin keys; it
     * needs both a word entry and at least one example sentence, otherwise it returns null.
     */
    public Question2 createBlankWordQuestion(Context context, String kpid) {
        Question2 oModel2 = new Question2();
        WordPickQuestion model = new WordPickQuestion();
        List<WordEntry> entries = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid}));
        if (!CollectionUtils.isNotEmptyCollection(entries)) {
            return null;
        }
        List<Sentence2> sentences = entries.get(0).getDSentences(context);
        if (!CollectionUtils.isNotEmptyCollection(sentences)) {
            return null;
        }
        Word word = WordConverter.toWord(entries.get(0));
        model.Kpid = kpid;
        model.Sentence = sentences.get(NumberUtils.randomInt(0, sentences.size() - 1));
        // Keyboard keys are split from the word's pinyin with all whitespace removed, so a
        // multi-syllable word gives keys without gaps.
        model.KeyboardChars = PinyinChoiceUtils.splitPinyinChars(StringTextUtils.removeWhitespace(word.Pinyin));
        // Must run after Sentence is set, since the blank index is found in the sentence chosen on
        // the line above.
        model.BlankIndex = KpidWordSelector.findFirstWordIndex(kpid, model.getSentence());
        oModel2.Model = model;
        oModel2.MId = 108;
        oModel2.Type = 0;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = kpid;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }

    /**
     * Same data and steps as createBlankWordQuestion but fills a WordTypeQuestion with its own
     * MId, so the two differ only in the model class the question carries.
     */
    public Question2 createBlankPinyinQuestion(Context context, String kpid) {
        Question2 oModel2 = new Question2();
        WordTypeQuestion model = new WordTypeQuestion();
        List<WordEntry> entries = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid}));
        if (!CollectionUtils.isNotEmptyCollection(entries)) {
            return null;
        }
        List<Sentence2> sentences = entries.get(0).getDSentences(context);
        if (!CollectionUtils.isNotEmptyCollection(sentences)) {
            return null;
        }
        Word word = WordConverter.toWord(entries.get(0));
        model.Kpid = kpid;
        model.Sentence = sentences.get(NumberUtils.randomInt(0, sentences.size() - 1));
        model.KeyboardChars = PinyinChoiceUtils.splitPinyinChars(StringTextUtils.removeWhitespace(word.Pinyin));
        model.BlankIndex = KpidWordSelector.findFirstWordIndex(kpid, model.getSentence());
        oModel2.Model = model;
        oModel2.MId = 109;
        oModel2.Type = 0;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = kpid;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }

    /**
     * Builds a blank-in-sentence input question that also carries the styled answer and the
     * character and pinyin segments of the word, like createWordQuestion does for a single word.
     */
    public Question2 createBlankSentenceQuestion(Context context, String kpid) {
        Question2 oModel2 = new Question2();
        InputQuestion model = new InputQuestion();
        List<WordEntry> entries = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid}));
        if (!CollectionUtils.isNotEmptyCollection(entries)) {
            return null;
        }
        List<Sentence2> sentences = entries.get(0).getDSentences(context);
        if (!CollectionUtils.isNotEmptyCollection(sentences)) {
            return null;
        }
        Word word = WordConverter.toWord(entries.get(0));
        model.Kpid = kpid;
        model.Sentence = sentences.get(NumberUtils.randomInt(0, sentences.size() - 1));
        model.DisplayedAnswer = TextColorUtils.convertWord(entries.get(0));
        model.CharacterSegments = PinyinChoiceUtils.getWordCharStrings(context, word);
        model.PinyinSegments = PinyinChoiceUtils.getPinyinCharStrings(context, word.Pinyin, false);
        // The blank index is computed last, from the sentence set above.
        model.BlankIndex = KpidWordSelector.findFirstWordIndex(kpid, model.getSentence());
        oModel2.Model = model;
        oModel2.MId = 110;
        oModel2.Type = 0;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = kpid;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }

    /**
     * Builds a question that shows the word inside one random example sentence; unlike the blank
     * builders it sets no blank index or keyboard.
     */
    public Question2 createPlainSentenceQuestion(Context context, String kpid) {
        Question2 oModel2 = new Question2();
        WordInSentenceQuestion model = new WordInSentenceQuestion();
        List<WordEntry> entries = this.dataSource.loadSentenceDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid}));
        if (!CollectionUtils.isNotEmptyCollection(entries)) {
            return null;
        }
        List<Sentence2> sentences = entries.get(0).getDSentences(context);
        if (!CollectionUtils.isNotEmptyCollection(sentences)) {
            return null;
        }
        Word word = WordConverter.toWord(entries.get(0));
        model.Kpid = kpid;
        model.Sentence = sentences.get(NumberUtils.randomInt(0, sentences.size() - 1));
        oModel2.Model = model;
        oModel2.MId = 201;
        oModel2.Type = 0;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = kpid;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }

    /**
     * Builds a grammar-explanation question from the lesson entry for kpid: a random example
     * sentence, the title and the explanation, each chosen between simplified and traditional
     * forms by getDisplayChinese.
     */
    public Question2 createGrammarQuestion(Context context, String kpid) {
        Question2 oModel2 = new Question2();
        ExplanationQuestion model = new ExplanationQuestion();
        List<LessonEntry> entries = this.dataSource.loadCharDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid}));
        if (!CollectionUtils.isNotEmptyCollection(entries)) {
            return null;
        }
        List<Sentence2> sentences = entries.get(0).getDSentences(context);
        if (!CollectionUtils.isNotEmptyCollection(sentences)) {
            return null;
        }
        model.Kpid = kpid;
        model.Sentence = sentences.get(NumberUtils.randomInt(0, sentences.size() - 1));
        model.Title = ChineseTextUtils.getDisplayChinese(entries.get(0).Title, entries.get(0).getTitle_Trad());
        // The explanation text is decoded with the application context rather than the context
        // passed in.
        model.Explanation = ChineseTextUtils.getDisplayChinese(entries.get(0).getDExplanation(MainApplication.getContext()), entries.get(0).getDExplanationTrad(MainApplication.getContext()));
        oModel2.Model = model;
        oModel2.MId = 202;
        oModel2.Type = 0;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = kpid;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }

    /**
     * Builds a character question from the first record loadWordDetails returns for kpid,
     * converted to a CharacterEntry bean; it takes no Context and returns null when that record is
     * null.
     */
    public Question2 createCharacterQuestion(String kpid) {
        app.review2.CharacterEntry res = this.dataSource.loadWordDetails(this.courseLevel, this.language, Arrays.asList(new String[]{kpid})).get(0);
        if (res == null) {
            return null;
        }
        CharacterEntry c = DataConverter.toCharacterBean(res);
        CharacterQuestion model = new CharacterQuestion();
        model.Char = c;
        Question2 mq = new Question2();
        mq.Type = 2;
        mq.MId = 38;
        mq.Model = model;
        mq.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = kpid;
        mq.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return mq;
    }

    /**
     * Builds a sentence-shuffle question from a video sentence record: the sentence words plus
     * extra tiles from buildSentenceWordOptions, the styled answer and an optional random video.
     * It also sets the flag marking it as made from video review.
     */
    public Question2 createVideoReviewQuestion(Context context, String kpid) throws JSONException {
        Question2 oModel2 = new Question2();
        SentenceShuffleQuestion model = new SentenceShuffleQuestion();
        List<SentenceVideoInfo> entries = repo.getSentences(courseId, language, Collections.singletonList(kpid));
        if (!CollectionUtils.isNotEmptyCollection(entries)) {
            return null;
        }
        SentenceItem sentenceInfo = entries.get(0).parseVideoData();
        model.Sentence = sentenceInfo.Sentence;
        model.questionGenerateByVideoReview = true;
        // Must follow the Sentence assignment, since the tile builder reads the sentence's words
        // to avoid sound-alikes.
        model.Options = buildSentenceWordOptions(context, model.Sentence);
        model.DisplayedAnswer = TextColorUtils.convertSentenceWithStyle(sentenceInfo.Sentence, null, false);
        if (CollectionUtils.isNotEmptyCollection(sentenceInfo.Videos)) {
            model.Video = (VideoResource) sentenceInfo.Videos.get(NumberUtils.randomInt(0, sentenceInfo.Videos.size() - 1));
        }

        oModel2.Model = model;
        oModel2.MId = 44;
        oModel2.Type = 4;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = kpid;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }

    /**
     * Builds the same video input question as createVideoQuestion, with the same MId and Type, but
     * from a JSON string parsed into a SentenceItem instead of a repository lookup. A parse
     * IOException is printed and turns into a null result.
     */
    public Question2 createVideoQuestionFromJson(Context context, String kpid, String json) throws JSONException {
        Question2 oModel2 = new Question2();
        VideoInputQuestion model = new VideoInputQuestion();
        model.KpId = kpid;
        SentenceItem sentenceInfo;
        try {
            sentenceInfo = JsonUtils.fromJson(json, SentenceItem.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        model.Sentence = sentenceInfo.Sentence;
        model.DisplayedAnswer = TextColorUtils.convertSentenceWithStyle(sentenceInfo.Sentence, null, false);
        if (CollectionUtils.isNotEmptyCollection(sentenceInfo.Videos)) {
            model.Video = (VideoResource) sentenceInfo.Videos.get(NumberUtils.randomInt(0, sentenceInfo.Videos.size() - 1));
        }

        oModel2.Model = model;
        oModel2.MId = 107;
        oModel2.Type = 4;
        oModel2.Uid = UUID.randomUUID().toString();
        KnowledgePoint kp = new KnowledgePoint();
        kp.Id = kpid;
        oModel2.setKp(Arrays.asList(new KnowledgePoint[]{kp}));
        return oModel2;
    }
}
