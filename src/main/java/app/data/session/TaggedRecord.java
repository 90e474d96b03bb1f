/*
 * BaseKeypoint subtype that adds one public string field, a.
 */
package app.data.session;

public class TaggedRecord extends BaseKeypoint {
    public String a;
}
