/*
 * Defines nine skill identifier strings; each value joins a letter, a digit and a name with
 * hyphens.
 */
package app.config;

public class SkillKeys {
    /**
     * Every leading letter except "c" is shared by two skills, such as "l-1" and "l-2", so only
     * the full string identifies a single skill.
     */
    public static final String SKILL_LISTENING_COMPREHENSION = "l-1-comprehension";
    public static final String SKILL_WORD_RECALL = "w-1-wordrecall";
    public static final String SKILL_WORD_RECOGNITION = "c-1-wordrecognition";
    public static final String SKILL_GRAMMAR = "w-2-grammar";
    public static final String SKILL_FLUENCY = "s-1-fluency";
    public static final String SKILL_TRANSLATION = "l-2-translation";
    public static final String SKILL_VOICE_RECALL = "s-2-voicerecall";
    public static final String SKILL_CLASSIFICATION = "r-1-classification";
    public static final String SKILL_MATCHING = "r-2-matching";
}
