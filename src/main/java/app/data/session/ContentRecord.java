/*
 * Timed record serialized by Jackson; a is left out of the JSON when null, and uuId is excluded
 * from both writing and reading.
 */
package app.data.session;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

public class ContentRecord extends TimedItem {
    public String q;
    public int s;
    public int m;
    public Integer o;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String a;
    @JsonIgnore
    public String uuId;
}
