/*
 * Maps a course type key to a freshly built configuration. The configuration names the business,
 * data, progress and record classes by their fully qualified names, picks a singleton data source,
 * and sets tags, flags, section numbers, version and display mode. forCourseType is the only
 * public entry point. It dispatches to one private factory per type, and for "tone" it adjusts the
 * result of the void factory. Each call returns a new instance with its own tag list, so a caller
 * can change the returned object without affecting later calls.
 */
package app.course;

import com.teltatro.data.Cat2DataManager;
import com.teltatro.data.Cat4DataManager;
import com.teltatro.data.CourseStats;
import com.teltatro.data.HskKpMappingManager;
import com.teltatro.data.KnowledgePointRepository;
import com.teltatro.data.LessonDataRepository;
import com.teltatro.data.LessonProgressManager;
import com.teltatro.data.LessonVersionStore;
import com.teltatro.data.NullLessonVersionStore;
import com.teltatro.data.TopicDataManager;
import com.teltatro.data.VoidDataManager;
import com.teltatro.data.business.CourseDataDBManagerTypeHSK;
import com.teltatro.data.business.CourseDataDbManagerType1;
import com.teltatro.data.business.CourseDataDbManagerType2;
import com.teltatro.data.business.CourseDbManager;
import com.teltatro.data.business.KpContentDao;
import com.teltatro.data.business.NoOpCourseDataManager;
import com.teltatro.data.CourseStructureManagerTypeHSK;
import com.teltatro.zalnevio.ToneCourseStructureManager;

import cynevio.LessonProgressStore;

import java.util.ArrayList;
import java.util.List;

public class CourseTypeConfig {
    /**
     * Class names are stored as strings from Class.getName, so any instantiation by name happens
     * elsewhere and depends on these exact values.
     */
    public String businessClassName;
    public String dataClassName;
    public String progressClassName;
    public String courseTypePrefix;
    public String courseType;
    public String recordClassName;
    public int displayMode;
    public int version;

    /**
     * Starts empty. Every factory replaces it with a new list before filling it, so no two configs
     * share a list.
     */
    public List<String> enabledTags = new ArrayList<>();
    public LessonProgressStore dataSource;
    /**
     * Defaults that hold unless a factory overrides them. For example, the cat2 and void factories
     * never set flagJ, so it stays false for them.
     */
    public boolean flagJ = false;
    public boolean flagK = false;
    public boolean flagL = true;
    public boolean flagM = false;
    public int sectionA;
    public int sectionB;

    /**
     * Builds the config for type "3". It has no record class, and its tags are limited to exp,
     * badge, skill, props and achievement. It is also the base for the "tone" type.
     */
    private static CourseTypeConfig createVoidConfig() {
        CourseTypeConfig config = new CourseTypeConfig();
        config.businessClassName = NoOpCourseDataManager.class.getName();
        config.dataClassName = CourseStats.class.getName();
        config.progressClassName = NullLessonVersionStore.class.getName();
        config.courseTypePrefix = "void";
        config.recordClassName = null;
        config.dataSource = VoidDataManager.getInstance();
        config.sectionA = 9;
        config.sectionB = 9;
        config.enabledTags = new ArrayList<>();
        config.enabledTags.add("exp");
        config.enabledTags.add("badge");
        config.enabledTags.add("skill");
        config.enabledTags.add("props");
        config.enabledTags.add("achievement");
        config.flagK = false;
        config.version = 1;
        config.flagL = false;
        config.flagM = false;
        config.courseType = "3";
        config.displayMode = 0;
        return config;
    }

    /**
     * Built for type "4". It shares the "void" prefix with the type "3" config, but has its own
     * business manager, record class and section numbers 15 and 31.
     */
    private static CourseTypeConfig createType4Config() {
        CourseTypeConfig config = new CourseTypeConfig();
        config.businessClassName = CourseDataDbManagerType1.class.getName();
        config.dataClassName = CourseStats.class.getName();
        config.progressClassName = LessonVersionStore.class.getName();
        config.courseTypePrefix = "void";
        config.recordClassName = KpContentDao.class.getName();
        config.dataSource = Cat4DataManager.getInstance();
        config.sectionA = 15;
        config.sectionB = 31;
        config.enabledTags = new ArrayList<>();
        config.enabledTags.add("exp");
        config.enabledTags.add("badge");
        config.enabledTags.add("progress");
        config.enabledTags.add("srs");
        config.enabledTags.add("props");
        config.enabledTags.add("achievement");
        config.flagK = true;
        config.version = 1;
        config.flagL = true;
        config.flagJ = true;
        config.courseType = "4";
        config.displayMode = 2;
        return config;
    }

    /**
     * The only factory that enables the "game" tag. It uses display mode 7 and section numbers 45
     * and 61.
     */
    private static CourseTypeConfig createCat1Config() {
        CourseTypeConfig config = new CourseTypeConfig();
        config.businessClassName = CourseDbManager.class.getName();
        config.dataClassName = KnowledgePointRepository.class.getName();
        config.progressClassName = LessonVersionStore.class.getName();
        config.courseTypePrefix = "cat1";
        config.recordClassName = KpContentDao.class.getName();
        config.dataSource = TopicDataManager.getInstance();
        config.sectionA = 45;
        config.sectionB = 61;
        config.enabledTags = new ArrayList<>();
        config.enabledTags.add("exp");
        config.enabledTags.add("badge");
        config.enabledTags.add("difficulty");
        config.enabledTags.add("progress");
        config.enabledTags.add("srs");
        config.enabledTags.add("skill");
        config.enabledTags.add("game");
        config.enabledTags.add("svs");
        config.enabledTags.add("props");
        config.enabledTags.add("achievement");
        config.flagK = true;
        config.version = 1;
        config.flagL = true;
        config.flagJ = true;
        config.courseType = "1";
        config.displayMode = 7;
        return config;
    }

    /**
     * Uses "game2" instead of "game". It turns flagM on and flagL off, and leaves flagJ at its
     * default of false.
     */
    private static CourseTypeConfig createCat2Config() {
        CourseTypeConfig config = new CourseTypeConfig();
        config.businessClassName = CourseDataDbManagerType2.class.getName();
        config.dataClassName = LessonDataRepository.class.getName();
        config.progressClassName = LessonVersionStore.class.getName();
        config.courseTypePrefix = "cat2";
        config.recordClassName = com.teltatro.data.business.KpContentDao.class.getName();
        config.dataSource = Cat2DataManager.getInstance();
        config.enabledTags = new ArrayList<>();
        config.enabledTags.add("exp");
        config.enabledTags.add("badge");
        config.enabledTags.add("difficulty");
        config.enabledTags.add("progress");
        config.enabledTags.add("srs");
        config.enabledTags.add("skill");
        config.enabledTags.add("svs");
        config.enabledTags.add("game2");
        config.enabledTags.add("props");
        config.enabledTags.add("achievement");
        config.sectionA = 109;
        config.sectionB = 125;
        config.flagK = true;
        config.version = 1;
        config.flagL = false;
        config.flagM = true;
        config.courseType = "2";
        config.displayMode = 7;
        return config;
    }

    /**
     * Uses the "newhsk/..." tag names. The version is set to Integer.MAX_VALUE, so any comparison
     * against this version treats it as the highest possible. Both section numbers are 428.
     */
    private static CourseTypeConfig createHskConfig() {
        CourseTypeConfig config = new CourseTypeConfig();
        config.businessClassName = CourseDataDBManagerTypeHSK.class.getName();
        config.dataClassName = HskKpMappingManager.class.getName();
        config.progressClassName = LessonProgressManager.class.getName();
        config.courseTypePrefix = "cat3";
        config.recordClassName = com.teltatro.data.business.KpContentDao.class.getName();
        config.dataSource = CourseStructureManagerTypeHSK.Companion.getInstance();
        config.sectionA = 428;
        config.sectionB = 428;
        config.enabledTags = new ArrayList<>();
        config.enabledTags.add("exp");
        config.enabledTags.add("newhsk/collection");
        config.enabledTags.add("newhsk/progress");
        config.enabledTags.add("newhsk/srs");
        config.enabledTags.add("props");
        config.enabledTags.add("achievement");
        config.flagK = false;
        config.version = Integer.MAX_VALUE;
        config.flagL = false;
        config.flagJ = true;
        config.courseType = "hsk";
        config.displayMode = 3;
        return config;
    }

    /**
     * Each factory sets courseType to the key that selects it, except "tone", which overwrites the
     * "3" it inherits from the void factory. An unknown key returns null, and a null key throws
     * NullPointerException from the string switch.
     */
    public static CourseTypeConfig forCourseType(String type) {
        switch (type) {
            case "1":
                return createCat1Config();
            case "3":
                return createVoidConfig();
            case "tone":
                // Reuses the void config and then replaces the type, the data source and the tags.
                // The prefix "void", the section numbers 9 and 9, version 1 and the no-op business
                // class are all kept.
                CourseTypeConfig toneConfig = createVoidConfig();
                toneConfig.courseType = "tone";
                toneConfig.dataSource = ToneCourseStructureManager.INSTANCE;
                // Clearing is safe here because createVoidConfig made this list for this object
                // alone, so "tone" ends up with no enabled tags.
                toneConfig.enabledTags.clear();
                toneConfig.displayMode = 0;
                return toneConfig;
            case "2":
                return createCat2Config();
            case "4":
                return createType4Config();
            case "hsk":
                return createHskConfig();
            default:
                return null;
        }
    }
}
