/*
 * Serializable question bean that exposes its optional sentence model as a SentenceSource. The
 * char id and sentence lookups all read the nullable model field, giving an empty set or null when
 * no model is set. requireResource gathers the picture and the sentence's scene lesson audio into
 * one media set. All fields are mutable and set through plain setters, so each SentenceSource call
 * reflects whichever model and pic were set last.
 */
package app.sentence;

import app.annotations2.NonNull3;
import app.annotations2.Nullable2;

import com.teltatro.data.bean.unproguard.common.Word;
import com.zalsalix.ext.Ext2Kt;
import com.dorsara.cn.bean.unproguard.Sentence;
import com.dorsara.cn.bean.unproguard.word.CHWord;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class Question2 implements SentenceSource, Serializable {
    private int mid;
    @Nullable2
    private String pic;
    @Nullable2
    private String hint;

    @Nullable2
    private List<? extends Word> userAnswer;
    @Nullable2
    private SentenceHolder model;

    @Nullable2
    public final List<Word> getUserAnswer() {
        // The cast from List<? extends Word> is unchecked. Reading Words from the result is sound,
        // but adding through it could mix Word subtypes in the stored list.
        return (List<Word>) userAnswer;
    }

    public final void setUserAnswer(@Nullable2 List<? extends Word> userAnswer) {
        this.userAnswer = userAnswer;
    }

    public final int getMid() {
        return mid;
    }

    public final void setMid(int mid) {
        this.mid = mid;
    }

    @Nullable2
    public final String getPic() {
        return pic;
    }

    public final void setPic(@Nullable2 String pic) {
        this.pic = pic;
    }

    @Nullable2
    public final String getHint() {
        return hint;
    }

    public final void setHint(@Nullable2 String hint) {
        this.hint = hint;
    }

    @Nullable2
    public final SentenceHolder getModel() {
        return model;
    }

    public final void setModel(@Nullable2 SentenceHolder model) {
        this.model = model;
    }

    @Override
    @NonNull3
    public Set<String> provideCharIds() {
        // Delegates to the model. If the model is null, or it returns null, an immutable empty set
        // is returned, so callers always get a set.
        Set<String> idSet;
        SentenceHolder sentenceHolder = model;
        if (sentenceHolder != null) {
            idSet = sentenceHolder.provideCharIds();
        } else {
            idSet = null;
        }
        return idSet == null ? SetsKt.emptySet() : idSet;
    }

    @Override
    @Nullable2
    public Sentence<CHWord> requireSecentence() {
        // Returns null when no model is set, which the Nullable2 contract of SentenceSource
        // allows.
        SentenceHolder sentenceHolder = model;
        if (sentenceHolder != null) {
            return sentenceHolder.requireSentence();
        }
        return null;
    }

    @Override
    @Nullable2
    public String requireBg() {
        // No background is ever supplied for this question type.
        return null;
    }

    @Override
    @NonNull3
    public Set<com.teltatro.data.bean.unproguard.interfaces.MediaSource> requireResource() {
        // A LinkedHashSet keeps insertion order, so the picture comes before the audio. With pic
        // set and a model present, the set has two entries; with neither, it is empty.
        Set<com.teltatro.data.bean.unproguard.interfaces.MediaSource> resSet = new LinkedHashSet<>();
        String pic = this.pic;
        if (pic != null) {
            resSet.add(Ext2Kt.toPicture(pic));
        }
        SentenceHolder sentenceHolder = model;
        if (sentenceHolder != null) {
            Sentence<CHWord> sen = sentenceHolder.requireSentence();
            // This guards the sentence even though requireSentence is annotated NonNull3, so a
            // null never reaches requireSceneLessonAudio.
            if (sen != null) {
                resSet.add(sen.requireSceneLessonAudio());
            }
        }
        return resSet;
    }
}
