/*
 * Holder for one month's ESIC row, with all amounts and the year range kept as strings.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class ESICInfo {
    public String Month ;
    public String Year;
    public String Wages ;
    public String EmployeeContr ;
    public String EmployerContr ;
    public String NetAmount ;
    public String FinancialYearFrom ;
    public String FinancialYearTo ;
}
