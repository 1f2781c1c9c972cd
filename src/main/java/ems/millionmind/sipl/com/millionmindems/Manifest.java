/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package ems.millionmind.sipl.com.millionmindems;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "ems.millionmind.sipl.com.millionmindems.permission.C2D_MESSAGE";
    }
}
