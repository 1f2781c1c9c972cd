/*
 * Holder for one query type id and its name.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class QueryType {
    public String QUERY_TYPE_MASTER_ID;
    public String QUERY_TYPE;
}
