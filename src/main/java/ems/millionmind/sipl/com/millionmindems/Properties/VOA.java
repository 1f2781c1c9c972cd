/*
 * Holder for a description, remarks and status, all as strings.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class VOA {
    public String DESCRIPTION ;
public String REMARKS;
public String STATUS;
}
