package com.teltatro;

/**
 * The binding variable ids of the app, as the data binding build step writes them: the app's
 * layouts declare no variables, so only _all (every variable, 0) is left.
 */
public class BR {
  public static final int _all = 0;
}
