/*
 * Plain word record with pinyin, meaning and two flags starting false.
 */
package app.list.model;

public class VocabEntry {
    public String word;
    public String pinyin;
    public String meaning;
    public boolean known = false;
    public boolean favorite = false;
}
