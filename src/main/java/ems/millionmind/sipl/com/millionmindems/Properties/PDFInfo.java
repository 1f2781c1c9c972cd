/*
 * Holder for one PDF file's name, size, path, File object, preview bitmap and creation date.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

import android.graphics.Bitmap;

import java.io.File;

public class PDFInfo {
   public  String PdfSimpleName;
   public long PdfSize;
   public String PdfAbsolutePath;
   public File PdfAbsoluteFile;
   public Bitmap PdfImage;
    public String PdfCreationDate;
}
