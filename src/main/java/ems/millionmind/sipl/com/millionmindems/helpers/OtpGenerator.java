package ems.millionmind.sipl.com.millionmindems.helpers;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * The one-time password sent by SMS and checked on the device.
 */
public class OtpGenerator {

    public static String getRandomOTPNumber() {
        return String.format(Locale.ENGLISH, "%06d", new SecureRandom().nextInt(1000000));
    }
}
