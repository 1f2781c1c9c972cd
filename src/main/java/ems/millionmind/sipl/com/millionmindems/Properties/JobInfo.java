/*
 * Public-field holder for one job posting. It covers the title, description, experience, interview
 * venue and times, salary range, vacancies and types.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class JobInfo {
    public String JobID;
    public String JobTitle;
    public String DesignationName;
    public String JobDescription ;
    public String ExperienceYear ;
    public String ExperienceMonth ;
    public String JobType;
    /**
     * Every field here is a String, including numeric-looking ones such as salaries and vacancy
     * counts, so callers must parse them before doing any arithmetic.
     */
    public String MMInterviewerEmpID ;
    public  String Venue ;
    public  String InterviewFrom ;
    public  String InterviewTo ;
    public String FromSalary;
    public String ToSalary;
    public String RefCode ;
    public String NoOfVacancies ;
    public String SalaryType ;
    public String EmploymentType ;
}
