package app.data.session;

/**
 * ListeningRecord plus the given answer a, which stays null until assigned.
 */
public class LabeledRecord extends ListeningRecord {

    public String a;

}
