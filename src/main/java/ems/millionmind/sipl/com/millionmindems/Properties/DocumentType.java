/*
 * Holder for one document type id and its name.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class DocumentType {

    public int DOCUMENT_TYPE_ID ;
    public String DOCUMENT_TYPE;
}
