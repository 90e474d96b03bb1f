/*
 * Plain holder of eleven public string fields, read and written directly, with no behavior.
 */
package app.review2;

public class TextIndex {
    public String cids;
    public String wids;
    public String gids;
    public String cv;
    public String cit;
    public String wv;
    public String wit;
    public String gv;
    public String git;
    public String lang;
    public String cat;
}
