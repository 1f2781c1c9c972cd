/* Stand-in for ksoap2-android's MarshalBase64. The app sends only strings (images already as
 * Base64 text), so registering it changes nothing in what is written. */
package org.ksoap2.serialization;

public class MarshalBase64 {
    public void register(SoapSerializationEnvelope envelope) {
    }
}
