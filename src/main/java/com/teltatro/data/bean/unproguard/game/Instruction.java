/*
 * Pairs an image key with a description key for one instruction.
 */
package com.teltatro.data.bean.unproguard.game;

import java.io.Serializable;

public class Instruction implements Serializable {
    public String imageKey;
    public String descriptionKey;
}
