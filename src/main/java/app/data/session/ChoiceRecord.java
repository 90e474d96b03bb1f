/*
 * KeypointListRecord subtype that adds one public string field to the inherited list and int.
 */
package app.data.session;

public class ChoiceRecord extends KeypointListRecord {

    public String t;
}
