/*
 * Timed speaking result that holds a score, a mode, an optional quality and overall value, and
 * per-attempt SpeakingScore entries, with an optional maxAttempts.
 */
package app.lesson2;

import app.data.session.TimedItem;

import java.util.ArrayList;
import java.util.List;

public class SpeakingResult extends TimedItem {
    public int score = 0;
    public int mode = 0;


    public String quality;
    public Integer overall;

    public List<SpeakingScore> scores = new ArrayList<>();

    public Integer maxAttempts;

    /**
     * Merges the two lists by index: a detailed score wins, and otherwise a non-null total becomes
     * totalOnly. Slots with neither are dropped, so indices can shift. For example, [A, null] and
     * [80, 72.5, null] give n = 3 and the result [A, totalOnly(72.5)]. Null lists count as empty.
     */
    public void setSpeakingScores(List<SpeakingScore> variableScores, List<Float> totalScores) {
        int nScore = variableScores == null ? 0 : variableScores.size();
        int nTotal = totalScores == null ? 0 : totalScores.size();
        int n = Math.max(nScore, nTotal);
        List<SpeakingScore> resultants = new ArrayList<>(n);
        for (int i = 0; i < n; i += 1) {
            SpeakingScore score = i < nScore ? variableScores.get(i) : null;
            if (score != null) {
                resultants.add(score);
            } else if ((i < nTotal) && (totalScores.get(i) != null)) {
                score = SpeakingScore.totalOnly(totalScores.get(i));
                resultants.add(score);
            }
        }
        this.scores = resultants;
    }
}
