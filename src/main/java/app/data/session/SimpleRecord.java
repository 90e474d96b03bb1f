/*
 * Plain record with one public string field and two public int fields; it does not extend
 * TimedItem.
 */
package app.data.session;

public class SimpleRecord {
	public String q;
	public int m;
	public int o;
}
