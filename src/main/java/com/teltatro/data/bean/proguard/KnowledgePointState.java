/*
 * Tracks one knowledge point id with two flags, state and done; the two-argument constructor
 * leaves done false.
 */
package com.teltatro.data.bean.proguard;

public class KnowledgePointState {
    public String kpid;
    public boolean state = false;
    public boolean done = false;

    public KnowledgePointState() {
    }

    public KnowledgePointState(String kpid, boolean state) {
        this.kpid = kpid;
        this.state = state;
    }
}
