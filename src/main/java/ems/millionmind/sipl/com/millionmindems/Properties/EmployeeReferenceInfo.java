/*
 * Holder for one employee reference entry, with every field kept as a string.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class EmployeeReferenceInfo {
    public String UserID;
    public String ReferenceName;
    public String ReferenceMobileNo;
    public String City;
    public String Status;
    public String CreatedDate;

}
