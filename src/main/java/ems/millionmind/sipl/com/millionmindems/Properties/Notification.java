/*
 * Holder for a notification's text and its date string.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class Notification {
    public String NOTIFICATION;
    public String DATE;
}
