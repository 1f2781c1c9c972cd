/*
 * Turns a failed Volley request into a message for the user by testing the error's class in a
 * fixed order. Any other error falls through to a generic text.
 */
package ems.millionmind.sipl.com.millionmindems.helpers;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * User text for a failed Volley request.
 */
public class VolleyErrorList {

    public static String getVolleyErrorStatus(VolleyError error) {
        if (error instanceof TimeoutError) {
            return "The server took too long to answer. Please try again.";
        } else if (error instanceof NoConnectionError) {
            return "No connection to the server. Please check your internet connection.";
        } else if (error instanceof AuthFailureError) {
            return "The server refused the request (authentication failed).";
        } else if (error instanceof ServerError) {
            return "The server could not process the request. Please try again later.";
        } else if (error instanceof NetworkError) {
            return "Network error. Please try again.";
        } else if (error instanceof ParseError) {
            return "The server's answer could not be read.";
        }
        // A null error also lands here, since instanceof is false for null.
        return "Something went wrong. Please try again.";
    }
}
