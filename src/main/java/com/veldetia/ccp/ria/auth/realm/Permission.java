/*
 * Models a schema-typed XML value whose content is a single id, which can be read or written
 * either as a plain String or as the IdType XML object. The Factory class ties every creation and
 * parsing call to the type handle below. Each method asks the XmlBeans context type loader to
 * build or parse a document against Permission.type, passing the caller's XmlOptions or null for
 * defaults, and casts the result back to Permission.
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
 * Java type: com.veldetia.ccp.ria.auth.realm.Permission
 *
 * Automatically generated - do not modify.
 */
public interface Permission extends XmlObject {
   /**
    * Resolved once, when the interface is initialized, through the class loader that loaded
    * Permission rather than the thread's context loader, so the compiled type system named here
    * must be reachable from that loader; every Factory method depends on this handle.
    */
   SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Permission.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E").resolveHandle("permission7459type");

   /** Gets the "id" value */
   String getId();

   /** Gets (as xml) the "id" value */
   IdType xgetId();

   /** Sets the "id" value */
   void setId(String id);

   /** Sets (as xml) the "id" value */
   void xsetId(IdType id);

   /**
    * A factory class with static methods for creating instances
    * of this type.
    */
   final class Factory {
      public static Permission newInstance() {
         // Creates an empty, unattached instance; the null options argument makes the loader use
         // its default settings.
         return (Permission) XmlBeans.getContextTypeLoader().newInstance(Permission.type, null);
      }

      public static Permission newInstance(XmlOptions options) {
         // Same as the no-argument form, except that the given options reach the loader unchanged.
         return (Permission) XmlBeans.getContextTypeLoader().newInstance(Permission.type, options);
      }

      /** @param xmlAsString the string value to parse */
      public static Permission parse(String xmlAsString) throws XmlException {
         // The string must hold the whole XML text; malformed input, or a document the loader
         // cannot bind to Permission.type, is reported as XmlException.
         return (Permission) XmlBeans.getContextTypeLoader().parse(xmlAsString, Permission.type, null);
      }

      public static Permission parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (Permission) XmlBeans.getContextTypeLoader().parse(xmlAsString, Permission.type, options);
      }

      /** @param file the file from which to load an xml document */
      public static Permission parse(File file) throws XmlException, IOException {
         // Reading the file can also fail with IOException, which passes straight to the caller.
         return (Permission) XmlBeans.getContextTypeLoader().parse(file, Permission.type, null);
      }

      public static Permission parse(File file, XmlOptions options) throws XmlException, IOException {
         return (Permission) XmlBeans.getContextTypeLoader().parse(file, Permission.type, options);
      }

      public static Permission parse(URL u) throws XmlException, IOException {
         // The loader opens and reads the URL itself, so network or I/O failures arrive as
         // IOException.
         return (Permission) XmlBeans.getContextTypeLoader().parse(u, Permission.type, null);
      }

      public static Permission parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (Permission) XmlBeans.getContextTypeLoader().parse(u, Permission.type, options);
      }

      public static Permission parse(InputStream is) throws XmlException, IOException {
         return (Permission) XmlBeans.getContextTypeLoader().parse(is, Permission.type, null);
      }

      public static Permission parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (Permission) XmlBeans.getContextTypeLoader().parse(is, Permission.type, options);
      }

      public static Permission parse(Reader r) throws XmlException, IOException {
         return (Permission) XmlBeans.getContextTypeLoader().parse(r, Permission.type, null);
      }

      public static Permission parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (Permission) XmlBeans.getContextTypeLoader().parse(r, Permission.type, options);
      }

      public static Permission parse(XMLStreamReader sr) throws XmlException {
         // Parses from the reader's current position; unlike the file and stream forms, it
         // declares only XmlException.
         return (Permission) XmlBeans.getContextTypeLoader().parse(sr, Permission.type, null);
      }

      public static Permission parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (Permission) XmlBeans.getContextTypeLoader().parse(sr, Permission.type, options);
      }

      public static Permission parse(Node node) throws XmlException {
         // Builds the object from an existing DOM node rather than from serialized text.
         return (Permission) XmlBeans.getContextTypeLoader().parse(node, Permission.type, null);
      }

      public static Permission parse(Node node, XmlOptions options) throws XmlException {
         return (Permission) XmlBeans.getContextTypeLoader().parse(node, Permission.type, options);
      }

      public static Permission parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         // Takes the XMLBeans event stream type, not the StAX reader above, and can also fail with
         // that stream's own XMLStreamException.
         return (Permission) XmlBeans.getContextTypeLoader().parse(xis, Permission.type, null);
      }

      public static Permission parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (Permission) XmlBeans.getContextTypeLoader().parse(xis, Permission.type, options);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         // Does not parse: it returns a stream that checks the events read from xis against
         // Permission.type, so validation happens as the caller consumes them.
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Permission.type, null);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         // Passes the options through to the validating stream; the form above is this call with
         // null.
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Permission.type, options);
      }

      private Factory() {
      } // No instance of this class allowed
   }
}
