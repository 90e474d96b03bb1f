package com.teltatro.handwriting;

// Filled in by the native recognizer, which sets the fields by name.
public class Result {
    /**
     * The CA, EA and RA groups all reuse 0, 1 and 2, so a value alone does not tell its group.
     */
    public static final int CA = 0;
    public static final int CB = 1;
    public static final int CC = 2;
    public static final int EA = 0;
    public static final int EB = 1;
    public static final int EC = 2;
    public static final int RA = 0;
    public static final int RB = 1;
    public static final int RC = 2;
    public int a;
    public double b;
    public double c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
}
