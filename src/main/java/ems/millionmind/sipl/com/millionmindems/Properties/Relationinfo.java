/*
 * Holder for one relation id and its name.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class Relationinfo {
    public String RelationID;
    public String Relation;


}
