/*
 * Empty serializable type, used as the element of the as list in TimedItem.
 */
package app.data.session;

import java.io.Serializable;

public class Fragment2 implements Serializable {
}
