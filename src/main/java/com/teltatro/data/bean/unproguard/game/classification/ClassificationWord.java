/*
 * A Word that also records whether it is an answer, false by default.
 */
package com.teltatro.data.bean.unproguard.game.classification;

import com.teltatro.data.bean.unproguard.common.Word;

public class ClassificationWord extends Word {
    public boolean IsAnswer;

    public ClassificationWord(){
        this.IsAnswer = false;
    }
}
