/*
 * Records which step of an immerse lesson was reached, serialized by Jackson as lesson_id,
 * product_id and step. Because the constructor reads the current product from the application
 * context, creating an instance needs that context to be available. This payload never counts
 * toward session progress.
 */
package app.data.session;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.teltatro.MainApplication;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;

public class ImmerseStepSession extends SessionData {
    /**
     * Step values are strings with a numeric prefix, and one prefix can group several
     * alternatives; for example, keypoints and video both start with 1.
     */
    public static final String STEP_KEYPOINT = "1_keypoints";
    public static final String STEP_VIDEO = "1_video";
    public static final String STEP_PODCAST = "2_podcast";
    public static final String STEP_ROLEPLAY = "3_roleplay";
    public static final String STEP_DIALOG = "3_dialog";
    public static final String STEP_TRANS_EXERCISR = "4_translation_exercise";
    public static final String STEP_LISTENING_EXERCISR = "4_listening_exercise";

    @JsonProperty("lesson_id")
    private String mLessonId;

    @JsonProperty("product_id")
    private String mProductId;

    @JsonProperty("step")
    private String mStep;

    @JsonIgnore
    public String getProductId() {
        return mProductId;
    }

    @JsonIgnore
    public String getLessonId() {
        return mLessonId;
    }

    @JsonIgnore
    public String getStep() {
        return mStep;
    }

    public void setLessonId(String lessonId) {
        this.mLessonId = lessonId;
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public void setStep(String step) {
        this.mStep = step;
    }
    /**
     * Runs on every construction, including Jackson's use of this no-arg constructor when reading,
     * and a product_id present in the JSON then overwrites the value set here.
     */
    public ImmerseStepSession() {
        this.mProductId = ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext());
    }

    @Override
    public boolean shouldIncreaseSessionCount(){
        return false;
    }
}
