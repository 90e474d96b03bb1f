/*
 * Text intro model whose first content string is split on '/' into pinyin Words; an empty content
 * list throws.
 */
package zalnevio

import com.fasterxml.jackson.annotation.JsonIgnore
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.zalnevio.ZalneVioPackageConverter

class Tone8Model: TextIntroModel() {
    @JsonIgnore
    fun getWords(): List<Word> = content[0].split('/').map(ZalneVioPackageConverter::buildPinyin)
}
