/*
 * Plain holder for one bank account record, with codes, id, account number, holder and IFSC code.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class BankDetailInfo {
    public  String BANK_CODE ;
    public  String BankName ;
    public  int BANK_ID ;
    public  String AccountNumber;
    public  String AccountHolder ;
    public  String IFSCCode;
}
