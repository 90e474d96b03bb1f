/*
 * Word-choice question that holds a list of words, needs no media and gives a fixed check result.
 */
package zalnevio;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordChoice implements Question2 {

    public List<Word> words = new ArrayList<>();

    /**
     * Returns 0 for every answer, including null. For ToneChoice, 0 is the result for a match.
     */
    public int checkState(Object answer) {
        return 0;
    }

    public int checkState(Object answer, Context ctx) {
        return this.checkState(answer);
    }

    /**
     * Returns a new, empty list on each call.
     */
    @JsonIgnore
    public List<String> getAllKps() {
        return new ArrayList<>();
    }

    @JsonIgnore
    public WordEntry getDisplayedAnswer() {
        return new WordEntry();
    }

    public List<MediaSource> provideResources() {
        return Collections.emptyList();
    }

}
