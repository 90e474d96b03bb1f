/*
 * Finds a downloaded lesson file, decrypts it, parses it by lesson type and reports which media
 * files and knowledge-point lists still need fetching. prepareLesson picks a parser from
 * lessonType. Most parsers first clear the shared singleton's state, then fill its model, resource
 * and uid fields and return SyncAccount entries for what is missing on disk. A static loading flag
 * links the steps: parsers raise it at the start and lower it on failure, and prepareLesson reads
 * it through isLoading to tell success from failure. The getters expose whichever model the last
 * parse left behind.
 */
package app.evvilix;

import app.course.SyncAccount;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppSettings;

import com.teltatro.MainApplication;
import com.teltatro.data.LessonDownloadManager;
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel;
import com.teltatro.data.bean.unproguard.common.CourseInfo;
import com.teltatro.data.bean.unproguard.common.CourseDetail;
import com.teltatro.data.bean.unproguard.common.CourseSummary;
import com.teltatro.data.bean.unproguard.common.HtmlLesson;
import com.teltatro.data.bean.unproguard.common.Unit;
import com.teltatro.data.bean.unproguard.common.TTLesson;
import com.teltatro.data.bean.unproguard.common.UnitSummary;
import com.teltatro.data.bean.unproguard.common.Lesson2;
import com.teltatro.data.bean.unproguard.common.LessonDirectory;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.kotlin.utils.EvviLix;
import com.teltatro.utils.ResourceUrlHelper;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.LessonUidHelper;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.FileUtils2;

import cynevio.KnowledgePointFilter;
import cynevio.ProgressRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state lives in one eagerly built private instance reached through static methods, so callers
 * share a single current lesson at a time.
 */
public class EvviLixManager {
    public static final String TAG = "b";

    /**
     * Outcome of prepareLesson. loaded is true only when a parser ran without lowering the loading
     * flag; empty is then set when nothing is missing, and resourceCount holds the number of
     * missing entries except for lessonType -2.
     */
    public static class LoadResult {
        public boolean empty = false;
        public boolean loaded = false;
        public LessonDirectory lessonUnit;
        public int resourceCount;
        /** The media entries still missing on disk (local path as name, remote url). */
        public List<SyncAccount> resources = new ArrayList<>();
        public int unitCount;

        public LoadResult() {
        }
    }

    private static EvviLixManager instance = new EvviLixManager();
    /**
     * Shared success flag between the parsers and prepareLesson; each parser raises it at the
     * start and lowers it only in its failure path, and nothing here resets it after a success.
     */
    private static boolean loading = false;
    /**
     * Set by most parsers for the lesson they parsed; clearState does not reset it, so after a
     * failure in a parser that sets it last it still names an earlier lesson.
     */
    private String lessonId;
    private Lesson2 lessonModel;
    private CourseDetail grammarLessonModel;
    private CourseSummary hskLessonModel;
    private CourseInfo dialogLessonModel;
    private TTLesson ttLessonModel;
    private ArrayList<Unit> units = new ArrayList<>();
    private ArrayList<UnitSummary> hskUnits = new ArrayList<>();
    private HtmlLesson teacherLessonModel;
    /**
     * Every media entry of the current lesson, whether or not its file exists; the lists the
     * parsers return hold only the missing ones.
     */
    private ArrayList<MediaSource> resources = new ArrayList<>();

    // Knowledge point uids of the current lesson, by kind
    private ArrayList<String> wordUids = new ArrayList<>();
    private ArrayList<String> grammarUids = new ArrayList<>();
    private ArrayList<String> charUids = new ArrayList<>();

    private EvviLixManager() {
    }

    /**
     * Returns null only for a null lessonUnit; otherwise it returns a result with lessonUnit set,
     * and loaded stays false when no lesson file is found, decryption fails or the parser lowered
     * the loading flag.
     */
    public static LoadResult prepareLesson(String courseId, final LessonDirectory lessonUnit, Context context) {
        if (lessonUnit == null) {
            return null;
        }
        LoadResult prepareResult = new LoadResult();
        prepareResult.empty = false;
        prepareResult.loaded = false;
        prepareResult.lessonUnit = lessonUnit;
        String lessonFile;
        String decryptTexts;
        // Type -2 has only a topic-file lookup; the other types try the main lesson file first and
        // then the fallback file.
        if (lessonUnit.lessonType == -2) {
            lessonFile = LessonDownloadManager.findTopicLessonFile(lessonUnit.lessonId, context, courseId);
            if (lessonFile == null) {
                return prepareResult;
            }
        } else {
            lessonFile = LessonDownloadManager.findLessonFile(lessonUnit, context, courseId);
            if (lessonFile == null) {
                lessonFile = LessonDownloadManager.findFallbackLessonFile(lessonUnit, context, courseId);
                if (lessonFile == null) {
                    return prepareResult;
                }
            }
        }
        // Decrypted with mode 3, the same mode loadDialogLessonModel uses; a null result is
        // treated as an unreadable file, which is deleted before the unloaded result is returned.
        decryptTexts = CryptoFileUtils.decryptFileText(lessonFile, 3, context);
        if (decryptTexts == null) {
            deleteLessonFile(lessonFile);
            return prepareResult;
        }
        // Starts empty, so a lessonType matching no branch yields no entries and the outcome then
        // rests on the flag as earlier calls left it.
        ArrayList<SyncAccount> resources2 = new ArrayList<>();
        if (lessonUnit.lessonType == -2) {
            resources2 = parseResources(decryptTexts, lessonUnit.lessonId, courseId);
        } else if (lessonUnit.lessonType == 0 || lessonUnit.lessonType == 1) {
            resources2 = parseWordLessonWithLists(decryptTexts, lessonUnit.lessonId, courseId, context);
        } else if (lessonUnit.lessonType == 2) {
            resources2 = parseGrammarLesson(decryptTexts, lessonUnit.lessonId, context);
        } else if (lessonUnit.lessonType == 8) {
            resources2 = parseHSKLesson(decryptTexts, lessonUnit.lessonId, context);
        } else if (lessonUnit.lessonType == 5) {
            resources2 = parseDialogLesson(decryptTexts, lessonUnit.lessonId, context);
        } else if (lessonUnit.lessonType == 6) {
            resources2 = parseTTLesson(decryptTexts, lessonUnit.lessonId, context);
        } else if (lessonUnit.lessonType == 3 || lessonUnit.lessonType == 4) {
            resources2 = parseTeacherLesson(decryptTexts, lessonUnit.lessonId, context);
        } else if (lessonUnit.lessonType == 50 || lessonUnit.lessonType == 51 || lessonUnit.lessonType == 52) {
            // Types 50 to 52 pass the app language normalized by CharLessonManager, which becomes
            // the key the char model is stored under.
            resources2 = parseCharLesson(decryptTexts, lessonUnit.lessonId, context, com.teltatro.charlesson.CharLessonManager.INSTANCE.normalizeLanguage(LanguageUtils.getAppCurrentLanguage()));
        }
        // The parsers signal failure only by lowering the loading flag, so this check is what
        // separates a parsed lesson from a broken one; the returned list may hold partial entries
        // even after a failure.
        if (isLoading()) {
            prepareResult.loaded = true;
            prepareResult.resources = resources2;
            // Example: a lesson whose media files are all on disk returns an empty list, giving
            // loaded true, empty true and resourceCount 0.
            if (resources2.size() == 0) {
                prepareResult.empty = true;
                return prepareResult;
            }
            // For type -2 resourceCount stays 0 even when resources holds missing entries.
            if (lessonUnit.lessonType != -2) {
                prepareResult.resourceCount = resources2.size();
            }
            return prepareResult;
        }
        // Reached when the parser lowered the flag; the lesson file is removed and loaded stays
        // false.
        deleteLessonFile(lessonFile);
        return prepareResult;
    }

    /**
     * Reads the top-level resources array of image URLs and returns a type 0 entry, named by the
     * local tip-image path, for each whose local file is missing. It does not call clearState, so
     * the shared models stay as they were. On any error it lowers the flag and returns the entries
     * gathered so far.
     */
    public static ArrayList<SyncAccount> parseResources(String lessonContent, String lessonId, String mCourseId) {
        ArrayList base = new ArrayList();
        loading = true;
        try {
            JSONArray jresource = new JSONObject(lessonContent).getJSONArray("resources");
            int j = 0;
            while (j < jresource.length()) {
                String picUrl = ResourceUrlHelper.INSTANCE.toHttpsUrl(jresource.getString(j));
                // Keeps only the last path segment: a URL ending in /a/b.png gives group 2 a and
                // group 3 b.png, and the values of groups 1 and 2 are discarded. A URL with fewer
                // than two slashes does not match and leaves filename empty.
                Matcher matcher = Pattern.compile("(.*?)\\/([^\\/]*)/([^\\/]*)$").matcher(picUrl);
                String filename = "";
                if (matcher.find()) {
                    matcher.group(1);
                    matcher.group(2);
                    filename = matcher.group(3);
                }
                filename = CacheDirs.getTipImagePath(filename);
                File robject = new File(filename);
                // A directory at the target path counts as missing, so an entry is still added for
                // it.
                if (!robject.exists() || robject.isDirectory()) {
                    SyncAccount basic = new SyncAccount();
                    basic.setType(0);
                    basic.setName(filename);
                    basic.setUrl(picUrl);
                    base.add(basic);
                }
                j++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
        return base;
    }

    /**
     * Deletes only an existing regular file; a missing path or a directory is left alone, and the
     * result of delete is ignored.
     */
    private static void deleteLessonFile(String path) {
        File removeFile = new File(path);
        if (removeFile.exists() && !removeFile.isDirectory()) {
            removeFile.delete();
        }
    }

    /**
     * Resets the models, unit lists, resource list and uid lists. lessonId and the loading flag
     * are untouched, and char models stored by parseCharLesson live in EvviLix and are not reset
     * here.
     */
    private static void clearState() {
        instance.units.clear();
        instance.hskUnits.clear();
        instance.hskLessonModel = null;
        instance.lessonModel = null;
        instance.grammarLessonModel = null;
        instance.teacherLessonModel = null;
        instance.dialogLessonModel = null;
        instance.ttLessonModel = null;
        instance.resources.clear();
        instance.grammarUids.clear();
        instance.wordUids.clear();
        instance.charUids.clear();
    }

    /**
     * Loads a dialog model without touching the shared state. A progress recorder class named by
     * the course configuration is built by reflection through its Context constructor, and its
     * stats give the lesson entry. The main file, else the fallback file, is then decrypted with
     * the application context and parsed. The fallback path is looked up even when the main file
     * exists. Any exception, such as a class that cannot be loaded or built, returns null.
     */
    public static CourseInfo loadDialogLessonModel(Context mContext, String mCourseId, String leesonId) {
        try {
            Class<?> cl = Class.forName(CourseConfig.getCourseInfoById(mCourseId).progressClassName);
            ProgressRecorder progressRecorder = (ProgressRecorder) cl.getConstructor(Context.class).newInstance(mContext);
            LessonDirectory lessonUnit = progressRecorder.getStats(mCourseId, LanguageUtils.getAppCurrentLanguage(), leesonId);
            String mainFilePath = LessonDownloadManager.findLessonFile(lessonUnit, mContext, mCourseId);
            String fallbackPath = LessonDownloadManager.findFallbackLessonFile(lessonUnit, mContext, mCourseId);
            String lessonFileName = mainFilePath;
            if (lessonFileName == null) {
                lessonFileName = fallbackPath;
            }
            return CourseInfo.parse(CryptoFileUtils.decryptFileText(lessonFileName, 3, MainApplication.getContext()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses a TT lesson into the shared state and returns a type -1 entry, named by local path,
     * for each media resource whose file is missing. lessonId is set before parsing, so it names
     * this lesson even when parsing fails. On failure the state is cleared, but the entries
     * collected so far are still returned.
     */
    public static ArrayList<SyncAccount> parseTTLesson(String lessonContent, String lessonId, Context mContext) {
        ArrayList<SyncAccount> accounts = new ArrayList();
        clearState();
        loading = true;
        try {
            instance.lessonId = lessonId;
            TTLesson lesson = TTLesson.Companion.parse(lessonContent);
            instance.ttLessonModel = lesson;
            List<MediaSource> unitResources = lesson.provideResources();
            instance.resources.addAll(unitResources);
            int j = 0;
            while (j < unitResources.size()) {
                MediaSource resource = unitResources.get(j);
                String resourceFileName = resource.getPath();
                if (!FileUtils2.fileExists(resourceFileName)) {
                    SyncAccount account = new SyncAccount();
                    account.setUrl(resource.getUrl());
                    account.setName(resourceFileName);
                    account.setType(-1);
                    accounts.add(account);
                }
                j++;
            }
        } catch (Exception e) {
            cancelLoading();
            loading = false;
            clearState();
        }
        return accounts;
    }

    /**
     * The parsed model goes into EvviLix under lang instead of the instance fields, and
     * lessonId is not set. On failure only the flag drops; the state is not cleared again.
     */
    public static ArrayList<SyncAccount> parseCharLesson(String content, String lessonId, Context mContext, String lang) {
        ArrayList<SyncAccount> accounts = new ArrayList<>();
        // The flag is raised before clearState here, the reverse of the other parsers; clearState
        // does not touch the flag, so the order makes no difference.
        loading = true;
        clearState();
        try {
            CharLessonModel model = CharLessonModel.Companion.parse(content, true, "char_lesson");
            EvviLix.INSTANCE.getCharLesson().put(lang, model);
            List<MediaSource> resources = model.provideResources();
            for (int i = 0; i < resources.size(); i++) {
                MediaSource resource = resources.get(i);
                String targetPath = resource.getPath();
                if (!FileUtils2.fileExists(targetPath)) {
                    SyncAccount account = new SyncAccount();
                    account.setUrl(resource.getUrl());
                    account.setName(targetPath);
                    account.setType(-1);
                    accounts.add(account);
                }
            }
        } catch (Exception e) {
            loading = false;
        }
        return accounts;
    }

    /**
     * Each getter returns what the last parse stored; it is null after clearState, after a failed
     * parse, or when the last parse was of another lesson type.
     */
    public static CourseInfo getDialogLessonModel() {
        return instance.dialogLessonModel;
    }

    public static CourseDetail getGrammarLessonModel() {
        return instance.grammarLessonModel;
    }

    public static CourseSummary getHSKLessonModel() {
        return instance.hskLessonModel;
    }

    public static Lesson2 getLessonModel() {
        return instance.lessonModel;
    }

    public static TTLesson getTTLessonModel() {
        return instance.ttLessonModel;
    }

    public static HtmlLesson getTeacherLessonModel() {
        return instance.teacherLessonModel;
    }

    /**
     * A null parse result is not treated as a failure: the flag stays raised and no entries are
     * returned, so prepareLesson reports the lesson as loaded and empty. lessonId is set before
     * parsing.
     */
    public static ArrayList<SyncAccount> parseDialogLesson(String lessonContent, String lessonId, Context mContext) {
        ArrayList<SyncAccount> accounts = new ArrayList();
        clearState();
        loading = true;
        try {

            instance.lessonId = lessonId;
            CourseInfo result = CourseInfo.parse(lessonContent);
            if (result != null) {
                instance.dialogLessonModel = result;
                // The list is raw, so each element is cast to MediaSource when it is read.
                List unitResources = result.getResources();
                instance.resources.addAll(unitResources);
                int j = 0;
                while (j < unitResources.size()) {
                    MediaSource resource = (MediaSource) unitResources.get(j);
                    String resourceFile = resource.getPath();
                    if (!FileUtils2.fileExists(resourceFile)) {
                        SyncAccount account = new SyncAccount();
                        account.setUrl(resource.getUrl());
                        account.setName(resourceFile);
                        account.setType(-1);
                        accounts.add(account);
                    }
                    j++;
                }
            }
        } catch (Exception e) {
            cancelLoading();
            loading = false;
            clearState();
        }
        return accounts;
    }

    /**
     * Fills the three uid lists for one lesson from the course's knowledge-point data. With an
     * empty lessonId or courseId it does nothing and leaves the lists as they were. If the
     * course's filter class cannot be built by reflection, it returns with all three lists
     * emptied.
     */
    private static void loadWordLists(String lang, String lessonId, String courseId) {
        if (!TextUtils.isEmpty(lessonId) && !TextUtils.isEmpty(courseId)) {
            instance.wordUids.clear();
            instance.charUids.clear();
            instance.grammarUids.clear();
            KpResourceManager resourceLoader = new KpResourceManager(MainApplication.getContext());
            List<String> targetIds = new ArrayList();
            targetIds.add(lessonId);
            KnowledgePointFilter filter;
            Class<?> cl;
            String dataDir;
            try {
                // Both the data directory prefix and the filter class name come from the course
                // configuration; the filter class must have a Context constructor.
                dataDir = CourseConfig.getCourseInfoById(courseId).courseTypePrefix;
                cl = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName);
                filter = (KnowledgePointFilter) cl.getConstructor(Context.class).newInstance(MainApplication.getContext());
            } catch (Exception e) {
                return;
            }

            // Kinds 0, 1 and 2 fill wordUids, charUids and grammarUids, each fed by a different
            // filter method over the one lesson id; exceptions here are not caught and reach the
            // calling parser's catch.
            instance.wordUids = (ArrayList) resourceLoader.listKpIds(dataDir, 0, lang, filter.trimKeys(targetIds, lang, courseId));
            // The Chinese display setting picks the character filter: 0 uses sortItems, and any
            // other value uses filterKeys.
            if (AppSettings.getInstance(MainApplication.getContext()).getChineseDisplay() == 0) {
                instance.charUids = (ArrayList) resourceLoader.listKpIds(dataDir, 1, lang, filter.sortItems(targetIds, lang, courseId));
            } else {
                instance.charUids = (ArrayList) resourceLoader.listKpIds(dataDir, 1, lang, filter.filterKeys(targetIds, lang, courseId));
            }
            instance.grammarUids = (ArrayList) resourceLoader.listKpIds(dataDir, 2, lang, filter.filterByTag(targetIds, lang, courseId));
        }
    }

    /**
     * Parses a word lesson like parseWordLessonWithLists, but builds the uid lists from the
     * model's own KpIds instead of loadWordLists, and never sets lessonId. Errors while scanning
     * resources are swallowed. A null model reaches the KpIds read and fails there, which clears
     * the state.
     */
    public static ArrayList<SyncAccount> parseWordLesson(String lessonContent, String courseId, Context mContext) {
        ArrayList<SyncAccount> accounts = new ArrayList();
        clearState();
        loading = true;
        try {
            instance.lessonModel = Lesson2.parse(lessonContent);
            int j;

            try {
                if (instance.lessonModel != null) {
                    if (instance.lessonModel.Resources != null) {
                        if (instance.lessonModel.Resources.Resource != null) {
                            instance.resources.addAll(instance.lessonModel.Resources.Resource);
                            j = 0;
                            while (j < instance.lessonModel.Resources.Resource.size()) {
                                MediaSource resource = instance.lessonModel.Resources.Resource.get(j);
                                String targetPath = resource.getPath();
                                if (!FileUtils2.fileExists(targetPath)) {
                                    SyncAccount account = new SyncAccount();
                                    account.setUrl(resource.getUrl());
                                    account.setName(targetPath);
                                    account.setType(-1);
                                    accounts.add(account);
                                }
                                j++;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }

            String lang = LanguageUtils.getAppCurrentLanguage();
            List<String> noGQkpIds;
            // A null or empty KpIds leaves the uid lists as clearState emptied them, so only media
            // entries are returned.
            ArrayList<String> kpIds = (ArrayList) instance.lessonModel.KpIds;
            if (CollectionUtils.isNotEmptyCollection(kpIds)) {
                if (CollectionUtils.isNotEmptyCollection(kpIds)) {
                    noGQkpIds = new ArrayList();
                    List<String> cids = new ArrayList();
                    List<String> wids = new ArrayList();
                    for (int i = 0; i < kpIds.size(); i++) {
                        String id = kpIds.get(i);
                        // The checks run in the order grammar, character, word, so an id matching
                        // several goes to the first; an id matching none is dropped. Example:
                        // three ids classed as grammar, character and none give one id in wids,
                        // one in cids, and the third discarded.
                        if (LessonUidHelper.isGrammarUid(id)) {
                            wids.add(id);
                        } else if (LessonUidHelper.isCharacterUid(id)) {
                            cids.add(id);
                        } else if (LessonUidHelper.isWordUid(id)) {
                            noGQkpIds.add(id);
                        }
                    }
                    KpResourceManager resourceLoader = new KpResourceManager(MainApplication.getContext());
                    String dataDir = CourseConfig.getCourseInfoById(courseId).courseTypePrefix;
                    instance.wordUids = (ArrayList) resourceLoader.listKpIds(dataDir, 0, lang, noGQkpIds);
                    instance.charUids = (ArrayList) resourceLoader.listKpIds(dataDir, 1, lang, cids);
                    instance.grammarUids = (ArrayList) resourceLoader.listKpIds(dataDir, 2, lang, wids);
                }
            }

            // One summary entry for each non-empty list: type 3 with url word, type 4 with chars,
            // type 5 with grammar, each carrying the language and the uid list in place of a file
            // path.
            if (instance.wordUids != null && instance.wordUids.size() != 0) {
                SyncAccount account = new SyncAccount();
                account.setType(3);
                account.setLang(lang);
                account.setUids(instance.wordUids);
                account.setUrl("word");
                accounts.add(account);
            }

            if (instance.charUids != null && instance.charUids.size() != 0) {
                SyncAccount account = new SyncAccount();
                account.setType(4);
                account.setLang(lang);
                account.setUids(instance.charUids);
                account.setUrl("chars");
                accounts.add(account);
            }

            if (instance.grammarUids != null && instance.grammarUids.size() != 0) {
                SyncAccount account = new SyncAccount();
                account.setType(5);
                account.setLang(lang);
                account.setUids(instance.grammarUids);
                account.setUrl("grammar");
                accounts.add(account);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cancelLoading();
            loading = false;
            clearState();
        }
        return accounts;
    }

    /**
     * Stores the parsed model and its units, then returns type -1 entries for missing media.
     * Errors while scanning resources are swallowed and keep the entries already found. A null
     * model fails at the Units read, which clears the state. lessonId is set only after both
     * steps.
     */
    public static ArrayList<SyncAccount> parseGrammarLesson(String lessonContent, String lessonId, Context mContext) {
        ArrayList<SyncAccount> accounts = new ArrayList();
        clearState();
        loading = true;
        try {
            instance.grammarLessonModel = CourseDetail.parse(lessonContent);
            instance.units = (ArrayList) instance.grammarLessonModel.Units;
            try {
                if (instance.grammarLessonModel.Resources != null) {
                    if (instance.grammarLessonModel.Resources.Resource != null) {
                        instance.resources.addAll(instance.grammarLessonModel.Resources.Resource);
                        for (int j = 0; j < instance.grammarLessonModel.Resources.Resource.size(); ++j) {
                            MediaSource resource = instance.grammarLessonModel.Resources.Resource.get(j);
                            String targetPath = resource.getPath();
                            if (!FileUtils2.fileExists(targetPath)) {
                                SyncAccount account = new SyncAccount();
                                account.setUrl(resource.getUrl());
                                account.setName(targetPath);
                                account.setType(-1);
                                accounts.add(account);
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
            instance.lessonId = lessonId;
        } catch (Exception e) {
            e.printStackTrace();
            cancelLoading();
            loading = false;
            clearState();
        }
        return accounts;
    }

    /**
     * Same flow as parseGrammarLesson, with the HSK model and its units kept in hskUnits.
     */
    public static ArrayList<SyncAccount> parseHSKLesson(String lessonContent, String lessonId, Context mContext) {
        ArrayList<SyncAccount> accounts = new ArrayList();
        clearState();
        loading = true;
        try {
            instance.hskLessonModel = CourseSummary.parse(lessonContent);
            instance.hskUnits = (ArrayList) instance.hskLessonModel.Units;
            try {
                if (instance.hskLessonModel.Resources != null) {
                    if (instance.hskLessonModel.Resources.Resource != null) {
                        instance.resources.addAll(instance.hskLessonModel.Resources.Resource);
                        for (int j = 0; j < instance.hskLessonModel.Resources.Resource.size(); ++j) {
                            MediaSource resource = instance.hskLessonModel.Resources.Resource.get(j);
                            String targetPath = resource.getPath();
                            if (!FileUtils2.fileExists(targetPath)) {
                                SyncAccount account = new SyncAccount();
                                account.setUrl(resource.getUrl());
                                account.setName(targetPath);
                                account.setType(-1);
                                accounts.add(account);
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
            instance.lessonId = lessonId;
        } catch (Exception e) {
            e.printStackTrace();
            cancelLoading();
            loading = false;
            clearState();
        }
        return accounts;
    }

    /**
     * Used by prepareLesson for types 0 and 1. Media entries come from the model's resources;
     * errors there are printed and skipped. The uid lists come from loadWordLists for lessonId and
     * courseId, and summary entries follow as in parseWordLesson. A null model is not a failure
     * here, so only summary entries are returned. lessonId is set last, so it changes only when
     * every step succeeds.
     */
    public static ArrayList<SyncAccount> parseWordLessonWithLists(String lessonContent, String lessonId, String courseId, Context mContext) {
        ArrayList<SyncAccount> accounts = new ArrayList();
        clearState();
        loading = true;
        try {
            instance.lessonModel = Lesson2.parse(lessonContent);
            int j;

            try {
                if (instance.lessonModel != null) {
                    if (instance.lessonModel.Resources != null) {
                        if (instance.lessonModel.Resources.Resource != null) {
                            instance.resources.addAll(instance.lessonModel.Resources.Resource);
                            j = 0;
                            while (j < instance.lessonModel.Resources.Resource.size()) {
                                MediaSource resource = instance.lessonModel.Resources.Resource.get(j);
                                String targetPath = resource.getPath();
                                if (!FileUtils2.fileExists(targetPath)) {
                                    SyncAccount account = new SyncAccount();
                                    account.setUrl(resource.getUrl());
                                    account.setName(targetPath);
                                    account.setType(-1);
                                    accounts.add(account);
                                }
                                j++;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String lang = LanguageUtils.getAppCurrentLanguage();
            // Exceptions from loadWordLists after its reflection step reach the outer catch and
            // clear the state.
            loadWordLists(lang, lessonId, courseId);

            if (instance.wordUids != null && instance.wordUids.size() != 0) {
                SyncAccount account = new SyncAccount();
                account.setType(3);
                account.setLang(lang);
                account.setUids(instance.wordUids);
                account.setUrl("word");
                accounts.add(account);
            }

            if (instance.charUids != null && instance.charUids.size() != 0) {
                SyncAccount account = new SyncAccount();
                account.setType(4);
                account.setLang(lang);
                account.setUids(instance.charUids);
                account.setUrl("chars");
                accounts.add(account);
            }

            if (instance.grammarUids != null && instance.grammarUids.size() != 0) {
                SyncAccount account = new SyncAccount();
                account.setType(5);
                account.setLang(lang);
                account.setUids(instance.grammarUids);
                account.setUrl("grammar");
                accounts.add(account);
            }

            instance.lessonId = lessonId;
        } catch (Exception e) {
            e.printStackTrace();
            cancelLoading();
            loading = false;
            clearState();
        }
        return accounts;
    }

    /**
     * A null parse result or a missing resource block gives no entries and leaves the flag raised;
     * errors while scanning resources are swallowed, and only an exception from HtmlLesson.parse
     * itself clears the state.
     */
    public static ArrayList<SyncAccount> parseTeacherLesson(String lessonContent, String lessonId, Context mContext) {
        ArrayList<SyncAccount> accounts = new ArrayList();
        clearState();
        loading = true;
        try {
            instance.teacherLessonModel = HtmlLesson.parse(lessonContent);
            try {
                if (instance.teacherLessonModel != null) {
                    if (instance.teacherLessonModel.Resources != null) {
                        if (instance.teacherLessonModel.Resources.Resource != null) {
                            instance.resources.addAll(instance.teacherLessonModel.Resources.Resource);
                            for (int j = 0; j < instance.teacherLessonModel.Resources.Resource.size(); ++j) {
                                MediaSource resource = instance.teacherLessonModel.Resources.Resource.get(j);
                                String targetPath = resource.getPath();
                                if (!FileUtils2.fileExists(targetPath)) {
                                    SyncAccount account = new SyncAccount();
                                    account.setUrl(resource.getUrl());
                                    account.setName(targetPath);
                                    account.setType(-1);
                                    accounts.add(account);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
            instance.lessonId = lessonId;
        } catch (Exception e) {
            e.printStackTrace();
            cancelLoading();
            loading = false;
            clearState();
        }
        return accounts;
    }

    /**
     * Reports the flag as the last parser left it; prepareLesson reads it right after the parser
     * returns.
     */
    public static synchronized boolean isLoading()
    {
        return loading;
    }

    private static void cancelLoading() {
    }
}
