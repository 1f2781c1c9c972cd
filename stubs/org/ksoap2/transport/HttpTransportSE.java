/* Stand-in for ksoap2-android's HttpTransportSE: POSTs the envelope as text/xml with the
 * SOAPAction header, and reads the operation's result from the reply. A SOAP fault or an HTTP
 * error throws. */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        byte[] body = envelope.write().getBytes("UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document reply;
        try {
            reply = factory.newDocumentBuilder().parse(in);
        } finally {
            in.close();
        }
        NodeList faults = reply.getElementsByTagNameNS("*", "Fault");
        if (faults.getLength() > 0) {
            NodeList text = ((Element) faults.item(0)).getElementsByTagName("faultstring");
            // ksoap2 throws a SoapFault that carries the fault's parts, but this stub throws a
            // plain IOException holding only the fault string.
            throw new IOException(text.getLength() > 0 ? text.item(0).getTextContent() : "SOAP fault");
        }
        if (status >= 400) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        Element body1 = (Element) reply.getElementsByTagNameNS("*", "Body").item(0);
        Element response = firstElement(body1);
        Element result = response == null ? null : firstElement(response);
        // ksoap2 keeps the parsed response object in bodyIn, but this stub keeps only the text of
        // the response's first child element, as a SoapPrimitive, or null when there is none.
        envelope.bodyIn = result == null ? null : new SoapPrimitive(result.getTextContent());
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }
}
