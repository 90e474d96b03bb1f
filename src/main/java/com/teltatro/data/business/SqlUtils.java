/*
 * SQL keyword fragments for building statements by string concatenation, plus a builder for bind
 * placeholders. Most fragments carry spaces at their edges, so they can be joined without adding
 * separators. CREATE_TABLE_IF_NOT_EXISTS is composed from two of the others.
 */
package com.teltatro.data.business;

public class SqlUtils {
    public static final String UPDATE = "UPDATE ";
    public static final String SET = " SET ";

    public static final String LIMIT = " LIMIT ";

    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String TEXT = " TEXT ";
    public static final String COMMA = ", ";

    public static final String CREATE_TABLE = "CREATE TABLE ";
    public static final String IF_NOT_EXISTS = " IF NOT EXISTS ";

    /**
     * Concatenation leaves two spaces between TABLE and IF, which SQLite accepts as ordinary
     * whitespace.
     */
    public static final String CREATE_TABLE_IF_NOT_EXISTS =
            CREATE_TABLE + IF_NOT_EXISTS;

    public static final String SELECT_FROM = "SELECT * FROM ";

    public static final String SELECT = "SELECT ";
    public static final String DELETE = "DELETE ";
    public static final String FROM = " FROM ";
    public static final String WHERE = " WHERE ";
    public static final String INNER_JOIN = " INNER JOIN ";
    public static final String ON = " ON ";
    public static final String IN = " IN ";
    public static final String OR = " OR ";
    public static final String AND = " AND ";
    public static final String LIKE = " LIKE ";
    public static final String ORDER_BY = " ORDER BY ";
    public static final String ASC = " ASC ";
    public static final String DESC = " DESC ";

    public static final String ROWID = " rowid ";

    public static final String REPLACE_INTO = "REPLACE INTO ";

    public static final String VALUES = " VALUES ";

    public static final String PRIMARY_KEY = " PRIMARY KEY ";
    public static final String UNIQUE = " UNIQUE ";


    // Builds a list of bind placeholders such as "? ,? ,?"
    public static String createPlaceholders(int length) {
        StringBuilder sb = new StringBuilder();
        sb.append("?");

        // The loop runs length-1 times after the first "?", so a length of 0 or less still returns
        // a single "?". Callers must keep the bind argument count in step with this.
        for (int i = 0; i < (length - 1) ; i++) {
            sb.append(" ,?");
        }

        return sb.toString();
    }
}
