/*
 * Declares no fields or methods.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class Resume {
}
