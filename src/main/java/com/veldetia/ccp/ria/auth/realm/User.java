/*
 * Defines a user record bound to an XML schema type through XMLBeans. The record has a username, a
 * password and a nested RoleReferenceList of roles, and each field can be read as a plain Java
 * value or as a schema-typed XML value. Objects are made or parsed through the nested Factory. The
 * Factory hands every request to the context type loader with this interface's type handle, in the
 * same way RoleReferenceList's factory does. Roles are read with getRoles, replaced with setRoles,
 * or created in place with addNewRoles and then filled through the returned list's own methods.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Username and password come back as String or XmlString. Roles come back as a whole
 * RoleReferenceList, so a user's individual roles are edited through that list, not through
 * methods here.
 */
public interface User extends XmlObject
{
    /**
     * Looked up in the same type system as RoleReferenceList.type, but under a different handle.
     * Factory passes it on so every result is typed as a user.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                    User.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E").resolveHandle("userde1dtype");

    /**
     * Gets the "username" element
     */
    String getUsername();

    /**
     * Gets (as xml) the "username" element
     */
    XmlString xgetUsername();

    /**
     * Sets the "username" element
     */
    void setUsername(String username);

    /**
     * Sets (as xml) the "username" element
     */
    void xsetUsername(XmlString username);

    /**
     * Gets the "password" element
     */
    String getPassword();

    /**
     * Gets (as xml) the "password" element
     */
    XmlString xgetPassword();

    /**
     * Sets the "password" element
     */
    void setPassword(String password);

    /**
     * Sets (as xml) the "password" element
     */
    void xsetPassword(XmlString password);

    /**
     * Gets the "roles" element
     */
    RoleReferenceList getRoles();

    /**
     * Sets the "roles" element
     */
    void setRoles(RoleReferenceList roles);

    /**
     * Appends and returns a new empty "roles" element
     */
    RoleReferenceList addNewRoles();

    /**
     * Mirrors RoleReferenceList.Factory. Each overload pair differs only in passing the caller's
     * XmlOptions or null, and every result is cast to User.
     */
    public static final class Factory
    {
        /**
         * Creates a user whose fields are not yet set. For example, addNewRoles().addRole("admin")
         * on it leaves getRoles().sizeOfRoleArray() at one.
         */
        public static User newInstance()
        {
            return (User) XmlBeans.getContextTypeLoader().newInstance(User.type, null);
        }

        public static User newInstance(XmlOptions options)
        {
            return (User) XmlBeans.getContextTypeLoader().newInstance(User.type, options);
        }

        /**
         * Parses the whole string as a user. Malformed XML surfaces as XmlException.
         */
        public static User parse(String xmlAsString) throws XmlException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(xmlAsString, User.type, null);
        }

        public static User parse(String xmlAsString, XmlOptions options) throws XmlException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(xmlAsString, User.type, options);
        }

        /**
         * File access problems raise IOException, separate from the XmlException raised for bad
         * content.
         */
        public static User parse(File file) throws XmlException, IOException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(file, User.type, null);
        }

        public static User parse(File file, XmlOptions options) throws XmlException, IOException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(file, User.type, options);
        }

        /**
         * Failures to reach or read the URL come out as IOException before any parsing happens.
         */
        public static User parse(URL url) throws XmlException, IOException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(url, User.type, null);
        }

        public static User parse(URL url, XmlOptions options) throws XmlException, IOException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(url, User.type, options);
        }

        /**
         * Takes raw bytes, so the XML parser works out the encoding itself.
         */
        public static User parse(InputStream is) throws XmlException, IOException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(is, User.type, null);
        }

        public static User parse(InputStream is, XmlOptions options) throws XmlException, IOException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(is, User.type, options);
        }

        /**
         * Takes characters that the Reader has already decoded.
         */
        public static User parse(Reader r) throws XmlException, IOException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(r, User.type, null);
        }

        public static User parse(Reader r, XmlOptions options) throws XmlException, IOException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(r, User.type, options);
        }

        /**
         * Reads StAX events, so only XmlException is declared.
         */
        public static User parse(XMLStreamReader sr) throws XmlException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(sr, User.type, null);
        }

        public static User parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(sr, User.type, options);
        }

        /**
         * Builds the user from an existing DOM node rather than from text.
         */
        public static User parse(Node node) throws XmlException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(node, User.type, null);
        }

        public static User parse(Node node, XmlOptions options) throws XmlException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(node, User.type, options);
        }

        /**
         * Uses the library's own stream interface, which is why XMLStreamException is also
         * declared.
         */
        public static User parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(xis, User.type, null);
        }

        public static User parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
            return (User) XmlBeans.getContextTypeLoader().parse(xis, User.type, options);
        }

        /**
         * Returns a stream that checks events against the user type as they are read, instead of
         * building a User.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, User.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, User.type, options);
        }

        /**
         * Private, so Factory is used only through its static methods.
         */
        private Factory()
        {
        } // No instance
    }
}
