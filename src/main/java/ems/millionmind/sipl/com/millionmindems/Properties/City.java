/*
 * Public-field holder for a city, linked to a state through STATE_CODE.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class City {
    public String CITY_CODE ;
    public String CITY_NAME;
    public String STATE_CODE ;
}
