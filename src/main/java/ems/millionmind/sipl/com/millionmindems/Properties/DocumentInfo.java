/*
 * Public-field holder for one candidate document's type, subtype, id and caption.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class DocumentInfo {
    public String DocType;
    public String SubDocType;
    public String CandidateDocID;
    public String Caption;

}
