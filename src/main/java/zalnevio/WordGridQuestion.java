/*
 * Grid question that builds four Words from its content by passing chosen content entries to
 * ZalneVioPackageConverter.buildPinyin.
 */
package zalnevio;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.zalnevio.ZalneVioPackageConverter;

import java.util.ArrayList;
import java.util.List;

import app.annotations2.NonNull3;

public final class WordGridQuestion extends TextIntroModel {
    @JsonIgnore
    @NonNull3
    public final List<Word> getWords() {
        List<Word> result = new ArrayList<>(4);
        int i = 0;

        while (i < 4) {
            // Reads content indices 2, 4, 6 and 8, from i * 2 + 2, so the content needs at least
            // nine entries.
            Word word = ZalneVioPackageConverter.INSTANCE.buildPinyin(this.getContent().get(i * 2 + 2));

            result.add(word);
            i += 1;
        }

        return result;
    }
}
