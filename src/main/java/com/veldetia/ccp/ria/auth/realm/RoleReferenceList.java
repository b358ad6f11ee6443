/*
 * Defines a list of role entries bound to an XML schema type through XMLBeans. Each entry can be
 * read and written either as a plain String or as a schema-typed IdType value, and entries can be
 * inserted, appended or removed by position. The nested Factory creates empty lists or parses XML
 * from strings, files, URLs, streams, readers and DOM nodes. Every Factory path goes through the
 * context type loader with the same type handle, so each result carries this schema type. User
 * holds one of these lists as its roles.
 */
package com.veldetia.ccp.ria.auth.realm;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Instances come from Factory rather than from a class of the caller's own. Because the interface
 * extends XmlObject, a list can also be validated, copied or saved through the usual XmlObject
 * methods.
 */
public interface RoleReferenceList extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, by looking up a schema type system
     * through this interface's own class loader and picking one type out of it by handle. Every
     * Factory method passes this value on, so new and parsed objects are typed as role lists.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                    RoleReferenceList.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E").resolveHandle(
                    "rolereferenceliste483type");

    /**
     * Gets array of all "role" elements
     */
    String[] getRoleArray();

    /**
     * Gets ith "role" element
     */
    String getRoleArray(int i);

    /**
     * Gets (as xml) array of all "role" elements
     */
    IdType[] xgetRoleArray();

    /**
     * Gets (as xml) ith "role" element
     */
    IdType xgetRoleArray(int i);

    /**
     * Returns number of "role" element
     */
    int sizeOfRoleArray();

    /**
     * Sets array of all "role" element
     */
    void setRoleArray(String[] roleArray);

    /**
     * Sets ith "role" element
     */
    void setRoleArray(int i, String role);

    /**
     * Sets (as xml) array of all "role" element
     */
    void xsetRoleArray(IdType[] roleArray);

    /**
     * Sets (as xml) ith "role" element
     */
    void xsetRoleArray(int i, IdType role);

    /**
     * Inserts the value as the ith "role" element
     */
    void insertRole(int i, String role);

    /**
     * Appends the value as the last "role" element
     */
    void addRole(String role);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "role" element
     */
    IdType insertNewRole(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "role" element
     */
    IdType addNewRole();

    /**
     * Removes the ith "role" element
     */
    void removeRole(int i);

    /**
     * Holds only static creation and parsing methods. Each pair of overloads differs only in
     * passing the caller's XmlOptions or null, which leaves the loader's defaults. Each method
     * casts the loader's result to this interface.
     */
    public static final class Factory
    {
        /**
         * Starts with no role entries, so sizeOfRoleArray is zero. After addRole("a") and then
         * addRole("b"), getRoleArray returns {"a", "b"} and the size is two.
         */
        public static RoleReferenceList newInstance()
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().newInstance(RoleReferenceList.type, null);
        }

        /**
         * Same as the no-argument form, but lets the caller's options steer how the object is
         * created.
         */
        public static RoleReferenceList newInstance(XmlOptions options)
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().newInstance(RoleReferenceList.type, options);
        }

        /**
         * Parses the whole string as XML and types the result as a role list. Malformed XML
         * surfaces as XmlException.
         */
        public static RoleReferenceList parse(String xmlAsString) throws XmlException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(xmlAsString, RoleReferenceList.type, null);
        }

        public static RoleReferenceList parse(String xmlAsString, XmlOptions options) throws XmlException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(xmlAsString, RoleReferenceList.type, options);
        }

        /**
         * Reading the file can fail with IOException, in addition to the XmlException raised for
         * bad content.
         */
        public static RoleReferenceList parse(File file) throws XmlException, IOException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(file, RoleReferenceList.type, null);
        }

        public static RoleReferenceList parse(File file, XmlOptions options) throws XmlException, IOException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(file, RoleReferenceList.type, options);
        }

        /**
         * Fetches the content from the URL before parsing, so failures to reach or read the
         * resource come out as IOException.
         */
        public static RoleReferenceList parse(URL url) throws XmlException, IOException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(url, RoleReferenceList.type, null);
        }

        public static RoleReferenceList parse(URL url, XmlOptions options) throws XmlException, IOException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(url, RoleReferenceList.type, options);
        }

        /**
         * Takes raw bytes, so the XML parser works out the character encoding itself. The Reader
         * form below takes characters that are already decoded.
         */
        public static RoleReferenceList parse(InputStream is) throws XmlException, IOException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(is, RoleReferenceList.type, null);
        }

        public static RoleReferenceList parse(InputStream is, XmlOptions options) throws XmlException, IOException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(is, RoleReferenceList.type, options);
        }

        /**
         * The characters arrive already decoded, so the caller's Reader decides how the underlying
         * bytes were turned into text.
         */
        public static RoleReferenceList parse(Reader r) throws XmlException, IOException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(r, RoleReferenceList.type, null);
        }

        public static RoleReferenceList parse(Reader r, XmlOptions options) throws XmlException, IOException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(r, RoleReferenceList.type, options);
        }

        /**
         * Builds the list from events pulled off a StAX reader. No IOException is declared because
         * the reader handles its own input.
         */
        public static RoleReferenceList parse(XMLStreamReader sr) throws XmlException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(sr, RoleReferenceList.type, null);
        }

        public static RoleReferenceList parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(sr, RoleReferenceList.type, options);
        }

        /**
         * Builds the list from an existing DOM node instead of from text.
         */
        public static RoleReferenceList parse(Node node) throws XmlException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(node, RoleReferenceList.type, null);
        }

        public static RoleReferenceList parse(Node node, XmlOptions options) throws XmlException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(node, RoleReferenceList.type, options);
        }

        /**
         * Uses the library's own stream interface, which is why XMLStreamException is declared
         * here as well.
         */
        public static RoleReferenceList parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(xis, RoleReferenceList.type, null);
        }

        public static RoleReferenceList parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
            return (RoleReferenceList) XmlBeans.getContextTypeLoader().parse(xis, RoleReferenceList.type, options);
        }

        /**
         * Returns a stream that checks events against this list's schema type as they are read,
         * rather than producing a RoleReferenceList object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RoleReferenceList.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RoleReferenceList.type, options);
        }

        /**
         * Private, so no Factory object can be made; all use goes through the static methods.
         */
        private Factory()
        {
        } // No instance
    }
}
