/*
 * Calls DrataLorManager.judge with a right answer and a list of wrong answers, both built from
 * text and pinyin pairs, and checks the result code for character and pinyin input. The judge
 * helper fixes the answer to 你好 and the one listed wrong answer to 我好, with every regex option
 * turned off.
 */
package dratalor;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.zalsalix.utils.RegexConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Answer checking of lesson input questions. The lesson screens read the code: 0 right, 3 right
 * without tones, 1 a listed wrong answer (or another ta), 2 wrong (they highlight the wrong words).
 */
@RunWith(RobolectricTestRunner.class)
public class DrataLorManagerTest {

    private static Sentence2 sentence(String... txtAndPinyin) {
        Sentence2 s = new Sentence2();
        // Arguments come in pairs of text then pinyin, so an odd count throws at the last i + 1.
        for (int i = 0; i < txtAndPinyin.length; i += 2) {
            Word w = new Word();
            w.Txt = txtAndPinyin[i];
            w.Pinyin = txtAndPinyin[i + 1];
            s.Words.add(w);
        }
        return s;
    }

    private static int judge(String input, boolean pinyin) {
        Sentence2 right = sentence("你", "nǐ", "好", "hǎo");
        List<Sentence2> wrong = Collections.singletonList(sentence("我", "wǒ", "好", "hǎo"));
        return DrataLorManager.INSTANCE.judge(right, wrong, input, pinyin, new RegexConfig().makeAllDisable()).getQuestionResult();
    }

    @Test
    public void inputIsJudgedAgainstTheAnswerThenTheListedWrongAnswers() {
        assertEquals(0, judge("你好", false));
        // Capital letters and tone digits still count as right, while pinyin without tones gives
        // 3.
        assertEquals(0, judge("Nǐ hǎo", true));
        assertEquals(0, judge("ni3 hao3", true));
        assertEquals(3, judge("ni hao", true));
        assertEquals(1, judge("我好", false));
        assertEquals(2, judge("他好", false));
    }

    @Test
    public void anotherTaIsFlaggedAsTata() {
        // No wrong answers are listed, so the 1 here comes from 她 standing in for 他 under the Q56
        // config, and isTata flags it.
        JudgeResult r = DrataLorManager.INSTANCE.judge(sentence("他", "tā", "好", "hǎo"), Arrays.<Sentence2>asList(),
                "她好", false, DrataLorManager.INSTANCE.getQ56Config());
        assertEquals(1, r.getQuestionResult());
        assertTrue(r.isTata());
    }
}
