/*
 * Holder for a recruiter's id, name and code.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class Recruiter {
    public  String RECRUITER_ID ;
    public String RECRUITER_NAME ;
    public  String RECRUITER_CODE ;


}
