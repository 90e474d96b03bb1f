/*
 * Drives a role-play over a list of dialog lines. It picks which side of the conversation the user
 * speaks, builds one row view per line with either the account avatar or a stock one, and scores
 * recordings against each line's acoustic data. Recording paths are built from directories set
 * through the two setters, so those setters must run before getPcmPath or scoreSentence. Scoring
 * runs on RxJava's shared single scheduler and reports through ScoreCallback on that thread.
 */
package com.teltatro.immerse.business;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.lesson.model.DialogLine;

import io.reactivex.functions.Consumer;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.immerse.layouts.RoleplayLayout;
import com.teltatro.lesson.utils.AvatarPaths;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.TextFlowUtils;
import com.welvetra.VoiceScore;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

public class RoleplayController {
    private VoiceScore voiceScore;
    private List<DialogLine> sentences;
    private String rolePlayId;
    private String lessonId;
    private String avatarUrl;
    private String pcmDir;
    private String aacDir;
    /**
     * Fixed from sentences.size() at construction, and every index check uses it, so later changes
     * to the list are not seen.
     */
    private int sentenceCount = 0;
    private int currentIndex = 0;
    private int currentRoleSide;
    private boolean hasMask = false;
    private boolean hasRoleSentence = false;

    /**
     * Returns 1 when lines with this role belong to the user's side, 0 otherwise, decided by role
     * parity. For example, with currentRoleSide 1, role 4 (even) gives 1 and role 3 gives 0. With
     * currentRoleSide 0, role 4 gives 0 and role 3 gives 1.
     */
    private int isRoleOnLeft(int position) {
        if ((position % 2) == 0) {
            if (this.currentRoleSide == 1) {
                return 1;
            } else {
                return 0;
            }
        } else {
            if (this.currentRoleSide == 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public RoleplayController(Context co, String lessonId, List<DialogLine> sentences) {
        this.lessonId = lessonId;
        this.rolePlayId = UUID.randomUUID().toString();
        this.sentences = sentences;
        this.sentenceCount = sentences.size();
        // getPreferredRoleSide reads this.sentences and sets hasRoleSentence, so it must run after
        // the field assignment above.
        this.currentRoleSide = getPreferredRoleSide();
        this.voiceScore = new VoiceScore(co);
        this.avatarUrl = AccountUtils.INSTANCE.getAvatarUrl();
    }

    public boolean hasRoleSentence() {
        return this.hasRoleSentence;
    }

    /**
     * Plain concatenation, so the directory needs its trailing separator: aacDir "/tmp/rp/" with
     * index 2 gives "/tmp/rp/play_2.aac".
     */
    public String getAacPath(int lineIndex) {
        return this.aacDir + "play_" + lineIndex + ".aac";
    }

    public String getPcmPath(int lineIndex) {
        return this.pcmDir + "play_" + lineIndex + ".pcm";
    }

    /**
     * Returns null for an index at or past sentenceCount. It also stores showMask and index in
     * fields on every call.
     */
    public RoleplayLayout createSentenceLayout(Context co, boolean showMask, int index, TextFlowUtils.WordClickOptions textLayoutParams) {
        if (index >= this.sentenceCount) {
            return null;
        }
        this.hasMask = showMask;
        currentIndex = index;

        DialogLine line = this.sentences.get(index);
        int role = line.getRole();
        int gender = line.getPortrait();
        Sentence2 sentence = line.getSentence();

        // The tag keeps the line index so a caller can map a view back to its dialog line.
        RoleplayLayout layout = new RoleplayLayout(co, isRoleOnLeft(role));
        layout.setTag(index);
        // Align 1 marks the user's row: it may be blurred, gets the role flag and shows the
        // account avatar. Other rows get a bundled avatar chosen by role and portrait.
        if(layout.getAlign() == 1) {
            if(this.hasMask) {
                layout.showBlurView();
            }
            layout.setNeedRole(true);
            layout.setAvatar(this.avatarUrl);
        } else {
            String avatarLocalPath = AvatarPaths.getAvatarPath(role, gender);
            layout.setAssetAvatar(avatarLocalPath);
        }
        layout.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setSentenceWithListener(sentence, textLayoutParams, null);
        return layout;
    }

    /**
     * A bad index, a missing sentence or empty acoustics each call onError synchronously on the
     * caller's thread. sendId is passed back unchanged so the caller can match each result to its
     * request.
     */
    public void scoreSentence(final long sendId, final int index, final ScoreCallback callback) {
        if (index<0 || index >= this.sentenceCount) {
            if (callback != null)
                callback.onError();
            return;
        }
        Sentence2 curSentence = getSentence2(index);
        if (curSentence == null) {
            if (callback != null)
                callback.onError();
            return;
        }
        final String acoustics = curSentence.Acoustics;
        // Sized to the character count so scoreFile can write a score per character. The same
        // array is handed to onScored.
        final float[] scores = new float[curSentence.getCharCount()];
        final String pcmPath = getPcmPath(index);
        if (TextUtils.isEmpty(acoustics)) {
            if (callback != null)
                callback.onError();
            return;
        }

        // 在后台线程中评分
        Observable.just(1).subscribeOn(Schedulers.single())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Schedulers.single() is one shared thread, so every scoring call queues
                        // behind the others.
                        float pronunciationScore = RoleplayController.this.voiceScore.scoreFile(pcmPath, acoustics, scores);
                        if (callback != null) {
                            callback.onScored(sendId, pronunciationScore, scores);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An exception thrown inside scoreFile arrives here, so the caller gets
                    // onError instead of a crash.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
    }

    /**
     * Returns 1 for a null list or as soon as any line has an even role, and 0 when every role is
     * odd or the list is empty. hasRoleSentence is set only for odd lines met before the first
     * even one. For example, roles [1, 3, 2] set it and return 1, while roles [2, 1] leave it
     * false and return 1.
     */
    public int getPreferredRoleSide() {
        if (this.sentences == null) {
            return 1;
        } else {
            if (this.sentences == null) {
                return 1;
            } else {
                for (DialogLine line : this.sentences) {
                    if ((line.getRole() % 2) == 0) {
                        return 1;
                    }
                    this.hasRoleSentence = true;
                }
                return 0;
            }
        }
    }

    public String getRolePlayId() {
        return this.rolePlayId;
    }

    public int getSentencesSize() {
        return this.sentenceCount;
    }

    public Sentence2 getSentence2(int index) {
        // Bounded by sentenceCount rather than the live list size. Any failed check yields null,
        // not an exception.
        if (this.sentences!=null && CollectionUtils.isNotEmptyCollection(this.sentences) && index >= 0 &&  index < this.sentenceCount) {
            DialogLine line = this.sentences.get(index);
            return line.getSentence();
        } else {
            return null;
        }
    }

    public void resetIndex() {
        this.currentIndex = 0;
    }

    /**
     * Only rows built by later createSentenceLayout calls use the new side. Rows that already
     * exist keep their layout.
     */
    public void setCurrentRoleSide(int side) {
        this.currentRoleSide = side;
    }

    public void setRecordTempAACFileDir(String path) {
        this.aacDir = path;
    }

    public void setRecordTempPcmFileDir(String path) {
        this.pcmDir = path;
    }

    /**
     * Both methods run on the scoring thread, or on the caller's thread for early rejections.
     * charScores is the array sized by character count.
     */
    public interface ScoreCallback {
        void onScored(long sendId, float score, float[] charScores);

        void onError();
    }
}
