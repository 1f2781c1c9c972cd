/* Stand-in for ksoap2-android's SoapSerializationEnvelope: writes the request body as XML and
 * keeps the parsed reply. */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first child of the operation's response element, as ksoap2 gives it. */
    public Object getResponse() {
        return bodyIn;
    }

    /** The whole request document. In .NET style the properties take the operation's namespace. */
    public String write() {
        SoapObject op = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>")
                .append("<").append(op.getName()).append(" xmlns=\"").append(op.getNamespace()).append("\">");
        op.writeProperties(xml);
        return xml.append("</").append(op.getName()).append("></soap:Body></soap:Envelope>").toString();
    }
}
