package app.data.session;

/**
 * ListeningRecord plus a public label, which stays null until assigned.
 */
public class LabeledRecord extends ListeningRecord {

    public String label;

}
