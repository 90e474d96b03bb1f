/*
 * Serializable base for the timed records: an optional boxed duration and a list of Fragment2.
 */
package app.data.session;

import java.io.Serializable;
import java.util.List;

public class TimedItem implements Serializable {
    public Long dur;
    public List<Fragment2> as;
}
