/*
 * Serializable lesson record that LessonPackager fills in and turns into JSON. Fields that are
 * left unset keep the defaults below, such as language ko, four columns and hints shown.
 */
package com.teltatro.debug;

import com.teltatro.data.bean.unproguard.common.ThemedString;

import java.io.Serializable;
import java.util.List;

public class LessonData2 implements Serializable {
        public String tip = "";
        public String language = "ko";
        public int columns = 4;
        public int mode = 1;
        public PodList pods = new PodList();
        public boolean showHints = true;
        public String lessonId;
        public String podName;
        public String simplePics;
        public String tradPics;
        public ThemedString style = new ThemedString();


    /**
     * An inner class, not a static one, so each PodList holds a reference to its LessonData2.
     */
    public class PodList implements Serializable {
        public List<String> getPods() {
            return pods;
        }

        public void setPods(List<String> pods) {
            this.pods = pods;
        }

        List<String> pods;
    }
}
