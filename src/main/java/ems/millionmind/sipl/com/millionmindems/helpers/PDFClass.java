/*
 * Fires an ACTION_VIEW intent for the file as application/pdf. NO_HISTORY drops the viewer from
 * the task once the user leaves it. When no installed app handles the intent, a short toast is
 * shown instead.
 */
package ems.millionmind.sipl.com.millionmindems.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Opens a PDF in the viewer the device has for it.
 */
public class PDFClass {

    public static void viewPDFUsingIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to open the PDF", Toast.LENGTH_SHORT).show();
        }
    }
}
