/*
 * Plays the role-play step of an immerse lesson on top of BaseRolePlayActivity. checkIntent builds
 * the roleplay controller from the locally stored lesson dialog and points its recordings at the
 * lesson's temp dir, and initPlayers empties that dir before recording starts. Each round plays
 * the current line's audio from the lesson resource dir. When the round ends, onRoundEnd turns the
 * average score into XP, stores the per-sentence scores in ReviewCache and opens the finish
 * screen.
 */
package com.teltatro.immerse;

import app.data.session.ImmerseStepSession;
import app.data.session.SessionData;
import app.review.srs.ReviewCache;

import com.teltatro.MainApplication;
import com.teltatro.controls.roleplay.BaseRolePlayActivity;
import com.teltatro.controls.roleplay.RolePlayFinishActivity;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.immerse.business.ImmerseLessonLoader;
import com.teltatro.immerse.business.RoleplayController;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ExpCalculator;
import com.teltatro.utils.FileUtils2;

import java.io.File;

public class ImmerseRolePlayActivity extends BaseRolePlayActivity {
    private String immerseDataDir;
    private ImmerseLocalStore dataManager;


    @Override
    protected boolean checkIntent() {
        // Stores the current course as the data dir; the dialog comes from the lesson stored on
        // the device, not from the network.
        immerseDataDir = ImmerseLanguageUtils.getCurrentProduct(this);
        dataManager = new ImmerseLocalStore(this);
        roleplayBusiness = new RoleplayController(
                this,
                lessonId,
                (new ImmerseLessonLoader(this, lessonId)).getLocalImmerseLesson().getDialog().getItems());
        // PCM and AAC recordings share one per-lesson temp dir, the same dir resetSession deletes.
        roleplayBusiness.setRecordTempPcmFileDir(ImmerseUtils.getTempDir(lessonId));
        roleplayBusiness.setRecordTempAACFileDir(ImmerseUtils.getTempDir(lessonId));
        setCenterGuideLine(0.55f);
        // Always accepts the intent once the controller is built.
        return true;
    }

    @Override
    public String getSessionType() {
        return "immerse";
    }

    @Override
    public SessionData buildSessionRecord(boolean isFinish) {
        ImmerseStepSession info = new ImmerseStepSession();
        info.setLessonId(lessonId);
        // The step tag is the same whether or not the session finished.
        info.setStep("3_roleplay");
        return info;
    }

    /** The lines to speak are masked (blurred) while this is on. */
    @Override
    protected boolean isLeftSide() {
        return super.dataManager.getUserImmerseRolePlayContentWithMask();
    }

    @Override
    protected void setRoleSide(boolean isWithMask) {
        super.dataManager.setUserImmerseRolePlayContentWithMask(isWithMask);
    }

    @Override
    protected void initData() {
        audioFilePath = ImmerseUtils.getTempDir(lessonId);
    }

    @Override
    protected void startNextRound() {
        // The tag of the current line's layout holds the sentence index as an Integer.
        String fileUrl = ImmerseResourcePaths.getSubtitlePath(roleplayBusiness.getSentence2((Integer) leftRoleLayout.getTag()).AudioFileName);
        // The local file is the lesson resource dir joined with the file name cut from the
        // subtitle URL, and the URL itself is passed along too.
        playOrStopSound(ImmerseUtils.getLessonResourceDir(lessonId) + FileUtils2.getFileNameFromUrl(fileUrl), fileUrl, true, true);
    }

    @Override
    protected void onRoundEnd() {
        UserLearningDataStore dataStore = new UserLearningDataStore(MainApplication.getContext());
        // Rounds the average to two decimals, e.g. 87.456 → 8745.6 → 8746 → 87.46, and XP and
        // bonus are computed from that value.
        float s = (Math.round(getAverageScore() * 100) / 100f);
        // Read before recordDailyGoalProgress, so the finish screen gets the XP from before this
        // round as well as the new total allXp.
        int currentXp = dataStore.getCurrentDailyGoal().getXp();
        int add = ExpCalculator.getScoreExp(s);
        int bonus = ExpCalculator.getScoreBonusExp(s);
        int allXp = dataStore.recordDailyGoalProgress(add + bonus);
        int goalValue = dataStore.getDefaultXp();
        // Cleared first so that pending holds only this round's scores.
        ReviewCache.getInstance().clear();

        ReviewCache.getInstance().pending = CollectionUtils.sparseArrayToList(scoreMap);
        // Lesson type 0 gives the finish screen the immerse retry and finish action.
        RolePlayFinishActivity.launch(false, this, currentXp, add, bonus, allXp,
                goalValue, getAverageScore(), roleplayBusiness.getRolePlayId(),
                lessonId, null, 0, false);
        finish();
    }

    @Override
    protected void resetSession() {
        String tempDir = ImmerseUtils.getTempDir(lessonId);
        FileUtils2.deleteRecursively(new File(tempDir));
    }

    /** The recorder starts from an empty temp dir. */
    @Override
    protected void initPlayers() {
        clearTempFiles();
    }

    /**
     * Makes sure both directories exist, then removes the lesson temp dir through
     * resetSession.
     */
    protected void clearTempFiles() {
        FileUtils2.createDirectoryIfMounted(ImmerseUtils.getTempDir(lessonId));
        FileUtils2.createDirectoryIfMounted(CacheDirs.getImmerseRolePlayDir());
        resetSession();
    }
}
