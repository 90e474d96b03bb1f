/*
 * Lazily created singleton keeping insertion-ordered string flags and a pending ScoreData list.
 */
package app.review.srs;

import app.course.ScoreData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ReviewCache {
    private static ReviewCache instance;
    public LinkedHashMap<String, Boolean> flags = new LinkedHashMap<>();
    public List<ScoreData> pending = new ArrayList<>();

    public static ReviewCache getInstance(){
        if(instance == null){
            instance = new ReviewCache();
        }
        return instance;
    }


    /**
     * Empties both collections in place, so any held reference to flags or pending sees the
     * change.
     */
    public void clear(){
        flags.clear();
        pending.clear();
    }
}
