/*
 * Loads image files at a reduced, power-of-two sample size, and converts images to and from Base64
 * text.
 */
package ems.millionmind.sipl.com.millionmindems.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;


/**
 * Decodes photos at a reduced size and converts images to and from Base64 text.
 */
public class BitmapFactoryClass {
    public static final int REQUIRE_WIDTH = 400;
    public static final int REQUIRE_HEIGHT = 400;
    private static final int UPLOAD_SIZE = 800;

    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while halving once more would still meet both targets. For a
        // 3000 wide, 2000 high image and 400x400: at 1 the halves are 1500 and 1000, so 2; at 2
        // they are 750 and 500, so 4; at 4 the height would be 250, which is below 400, so it
        // stops at 4 and about 750x500 is decoded.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledBitmapFromResourceForUpload(String path) {
        // Upload decoding aims at 800 on each side instead of the 400 used for display.
        return decodeSampledBitmapFromResource(path, UPLOAD_SIZE, UPLOAD_SIZE);
    }

    public static String ByteToBase64StringConversion(Bitmap bitmap) {
        return ByteToBase64StringConversion(StoreImageClass.convertBitmapToByteArray(bitmap));
    }

    public static String ByteToBase64StringConversion(byte[] bytes) {
        // Base64.DEFAULT wraps the output text with line breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static Bitmap base64StringToBitmap(String base64) {
        // Malformed Base64 makes decode throw, and bytes that are not an image give a null bitmap.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
