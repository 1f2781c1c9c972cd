/*
 * Holder pairing a document subtype with its parent DOCUMENT_TYPE_ID.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class DocumentSubType {


    public int DOCUMENT_TYPE_ID ;
    public int DOCUMENT_SUB_TYPE_ID;
    public String DOCUMENT_SUB_TYPE ;

}
