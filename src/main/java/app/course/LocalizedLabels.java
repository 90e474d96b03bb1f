/*
 * Plain holder for three label strings, each null until assigned.
 */
package app.course;

public class LocalizedLabels {
    public String primary;

    public String secondary;

    public String tertiary;
}
