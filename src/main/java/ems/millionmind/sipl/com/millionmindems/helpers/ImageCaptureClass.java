/*
 * Builds a fresh JPEG path under MMEMS/Images on external storage, named with a millisecond
 * timestamp, and can wrap it as a file Uri for a camera capture intent. A null result means no
 * path could be given. The file itself is not created here.
 */
package ems.millionmind.sipl.com.millionmindems.helpers;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A new timestamped file for the camera to write its photo into.
 */
public class ImageCaptureClass {
    public static final int MEDIA_TYPE_IMAGE = 1;

    public Uri getOutputMediaFileUri(int type) {
        File file = getOutputMediaFile(type);
        return file == null ? null : Uri.fromFile(file);
    }

    public File getOutputMediaFile(int type) {
        File dir = new File(Environment.getExternalStorageDirectory(), "MMEMS/Images");
        // A type other than the image constant returns null before the folder is touched, and
        // mkdirs runs only when the folder is missing.
        if (type != MEDIA_TYPE_IMAGE || !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH).format(new Date());
        return new File(dir, "IMG_" + timeStamp + ".jpg");
    }
}
