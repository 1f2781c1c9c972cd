/* Stand-in for ksoap2-android's SoapObject: a named element holding properties in order. */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    public SoapObject addSoapObject(SoapObject soapObject) {
        PropertyInfo info = new PropertyInfo();
        // ksoap2 also records the nested object's namespace and type on this property; this stub
        // keeps only the name and the value.
        info.setName(soapObject.getName());
        info.setValue(soapObject);
        return addProperty(info);
    }

    void writeProperties(StringBuilder xml) {
        for (PropertyInfo p : properties) {
            Object value = p.getValue();
            if (value == null) {
                xml.append("<").append(p.getName()).append(" />");
                continue;
            }
            xml.append("<").append(p.getName()).append(">");
            if (value instanceof SoapObject) {
                ((SoapObject) value).writeProperties(xml);
            } else {
                xml.append(escape(value.toString()));
            }
            xml.append("</").append(p.getName()).append(">");
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
