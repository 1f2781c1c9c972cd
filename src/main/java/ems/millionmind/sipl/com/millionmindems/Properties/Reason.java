/*
 * Holder for one reason entry, with its id, type and text.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class Reason {
    public  String REASON_ID ;
    public  String REASON_TYPE ;
    public  String REASON;

}
