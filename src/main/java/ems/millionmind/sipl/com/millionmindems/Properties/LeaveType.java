/*
 * Holder for one leave application row, where the id and POSITION are ints and the rest are
 * strings.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class LeaveType {

    public int LEAVE_APPLICATION_ID;
    public int POSITION;
    public String  APPLIED_DATE;
    public String  LEAVE_TYPE;
    public String  LEAVE_STATUS;
    public String  LEAVE_DATE;
    public String  LEAVE_DAYS;

}
