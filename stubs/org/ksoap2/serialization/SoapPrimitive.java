/* Stand-in for ksoap2-android's SoapPrimitive: a simple text result of a SOAP call. */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
