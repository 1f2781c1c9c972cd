/*
 * Holder for one state code and its name.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class State {

    public String STATE_CODE ;
    public String STATE_NAME;
}
