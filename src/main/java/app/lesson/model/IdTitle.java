/*
 * Holds a pair of public string fields, Id and Title.
 */
package app.lesson.model;

import java.io.Serializable;

public class IdTitle implements Serializable {
    public String Id;
    public String Title;
}
