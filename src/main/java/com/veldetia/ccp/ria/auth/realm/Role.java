/*
 * Models a schema-typed role made of an id, held as a String or as IdType, plus one nested
 * PermissionReferenceList of permission id entries. getPermissions reads that list, setPermissions
 * replaces it, and addNewPermissions appends an empty one for the caller to fill. The Factory
 * class sends every create and parse call to the XmlBeans context type loader with Role.type and
 * the caller's options, or null for defaults, and casts the result to Role.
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
 * An XML schema type.
 * Java type: com.veldetia.ccp.ria.auth.realm.Role
 *
 * Automatically generated - do not modify.
 */
public interface Role extends XmlObject {
   /**
    * Resolved once at interface initialization through Role's own class loader, from the same
    * compiled type system as Permission and PermissionReferenceList; the casts in Factory rely on
    * results being bound to this handle.
    */
   SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Role.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E").resolveHandle("role2c92type");

   /** Gets the "id" value */
   String getId();

   /** Gets (as xml) the "id" value */
   IdType xgetId();

   /** Sets the "id" value */
   void setId(String id);

   /** Sets (as xml) the "id" value */
   void xsetId(IdType id);

   /** Gets the "permissions" list */
   PermissionReferenceList getPermissions();

   /** Sets the "permissions" list */
   void setPermissions(PermissionReferenceList permissions);

   /** Adds and returns a new empty "permissions" list */
   PermissionReferenceList addNewPermissions();

   /**
    * A factory class with static methods for creating instances
    * of this type.
    */
   final class Factory {
      public static Role newInstance() {
         // Returns an empty Role that has no id and no permissions list until the setters or
         // addNewPermissions fill them.
         return (Role) XmlBeans.getContextTypeLoader().newInstance(Role.type, null);
      }

      public static Role newInstance(XmlOptions options) {
         // Identical to the form above, except that the given options reach the loader in place of
         // null.
         return (Role) XmlBeans.getContextTypeLoader().newInstance(Role.type, options);
      }

      /** @param xmlAsString the string value to parse */
      public static Role parse(String xmlAsString) throws XmlException {
         // Malformed XML, or text the loader cannot bind to Role.type, is reported as
         // XmlException.
         return (Role) XmlBeans.getContextTypeLoader().parse(xmlAsString, Role.type, null);
      }

      public static Role parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (Role) XmlBeans.getContextTypeLoader().parse(xmlAsString, Role.type, options);
      }

      /** @param file the file from which to load an xml document */
      public static Role parse(File file) throws XmlException, IOException {
         // File access errors come through as IOException, in addition to parse errors.
         return (Role) XmlBeans.getContextTypeLoader().parse(file, Role.type, null);
      }

      public static Role parse(File file, XmlOptions options) throws XmlException, IOException {
         return (Role) XmlBeans.getContextTypeLoader().parse(file, Role.type, options);
      }

      public static Role parse(URL u) throws XmlException, IOException {
         // The loader fetches the URL content itself, so I/O failures are reported as IOException.
         return (Role) XmlBeans.getContextTypeLoader().parse(u, Role.type, null);
      }

      public static Role parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (Role) XmlBeans.getContextTypeLoader().parse(u, Role.type, options);
      }

      public static Role parse(InputStream is) throws XmlException, IOException {
         // The stream is read as raw bytes, unlike the Reader form below, which takes characters.
         return (Role) XmlBeans.getContextTypeLoader().parse(is, Role.type, null);
      }

      public static Role parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (Role) XmlBeans.getContextTypeLoader().parse(is, Role.type, options);
      }

      public static Role parse(Reader r) throws XmlException, IOException {
         // Takes characters that the caller has already decoded.
         return (Role) XmlBeans.getContextTypeLoader().parse(r, Role.type, null);
      }

      public static Role parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (Role) XmlBeans.getContextTypeLoader().parse(r, Role.type, options);
      }

      public static Role parse(XMLStreamReader sr) throws XmlException {
         // Starts from the StAX reader's current position and declares only XmlException.
         return (Role) XmlBeans.getContextTypeLoader().parse(sr, Role.type, null);
      }

      public static Role parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (Role) XmlBeans.getContextTypeLoader().parse(sr, Role.type, options);
      }

      public static Role parse(Node node) throws XmlException {
         // Binds a Role from an existing DOM node instead of serialized text.
         return (Role) XmlBeans.getContextTypeLoader().parse(node, Role.type, null);
      }

      public static Role parse(Node node, XmlOptions options) throws XmlException {
         return (Role) XmlBeans.getContextTypeLoader().parse(node, Role.type, options);
      }

      public static Role parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         // Uses the XMLBeans event stream rather than StAX, so that stream's own
         // XMLStreamException can also be thrown.
         return (Role) XmlBeans.getContextTypeLoader().parse(xis, Role.type, null);
      }

      public static Role parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (Role) XmlBeans.getContextTypeLoader().parse(xis, Role.type, options);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         // Returns a wrapping stream that validates events against Role.type as the caller reads
         // them, instead of building a Role.
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Role.type, null);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         // The options form passes them through to the validating stream.
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Role.type, options);
      }

      private Factory() {
      } // No instance of this class allowed
   }
}
