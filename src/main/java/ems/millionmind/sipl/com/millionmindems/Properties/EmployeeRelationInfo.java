/*
 * Holder for one family member record, including nominee and residence flags and the percentage,
 * all as strings.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class EmployeeRelationInfo {
    public String Name;
    public String Relation;
    public String Address;
    public String StateName;
    public String District;
    public String DOB;
    public String IsNominee ;
    public String IsResidingWithEmp ;
    public String Percentage;
    public String State ;
    public String EmpFamilyDetailID;

}
