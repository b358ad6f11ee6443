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
 * Java type: com.veldetia.ccp.ria.auth.realm.PermissionReferenceList
 *
 * Automatically generated - do not modify.
 */
public interface PermissionReferenceList extends XmlObject {

   /**
    * Resolved once from the same compiled type system as Permission and Role, under this type's
    * own handle. The class loader of this interface must reach that system, and every Factory
    * method below depends on the result.
    */
   SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(PermissionReferenceList.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E").resolveHandle("permissionreferencelist35dctype");

   /** Gets array of all "permission" entries     */
   String[] getPermissionArray();

   /** Gets ith "permission" entry     */
   String getPermissionArray(int i);

   /** Gets (as xml) array of all "permission" entries     */
   IdType[] xgetPermissionArray();

   /** Gets (as xml) ith "permission" entry     */
   IdType xgetPermissionArray(int i);

   /** Returns number of "permission" entries     */
   int sizeOfPermissionArray();

   /** Sets array of all "permission" entries     */
   void setPermissionArray(String[] permission);

   /** Sets ith "permission" entry     */
   void setPermissionArray(int i, String permission);

   /** Sets (as xml) array of all "permission" entries     */
   void xsetPermissionArray(IdType[] permission);

   /** Sets (as xml) ith "permission" entry     */
   void xsetPermissionArray(int i, IdType permission);

   /** Inserts the value as the ith "permission" entry     */
   void insertPermission(int i, String permission);

   /** Appends the value as the last "permission" entry     */
   void addPermission(String permission);

   /** Inserts and returns a new empty value (as xml) as the ith "permission" entry     */
   IdType insertNewPermission(int i);

   /** Appends and returns a new empty value (as xml) as the last "permission" entry     */
   IdType addNewPermission();

   /** Removes the ith "permission" entry     */
   void removePermission(int i);

   /**
    * A factory class with static methods for creating instances
    * of this type.
    */
   final class Factory {

      /**
       * Gives a list with no "permission" entries, so sizeOfPermissionArray returns 0 until
       * addPermission or insertPermission is called.
       */
      public static PermissionReferenceList newInstance() {
         // Goes through the type loader of the current thread's context class loader, with the
         // schema type already fixed by type above.
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().newInstance(PermissionReferenceList.type, null);
      }

      public static PermissionReferenceList newInstance(XmlOptions options) {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().newInstance(PermissionReferenceList.type, options);
      }

      /** @param xmlAsString the string value to parse */
      public static PermissionReferenceList parse(String xmlAsString) throws XmlException {
         // Parsing is bound to PermissionReferenceList.type, which is what makes the cast hold;
         // bad XML gives XmlException rather than a partly filled object.
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(xmlAsString, PermissionReferenceList.type, null);
      }

      public static PermissionReferenceList parse(String xmlAsString, XmlOptions options) throws XmlException {
         // The options apply to this parse only; null in the overload above means defaults.
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(xmlAsString, PermissionReferenceList.type, options);
      }

      /** @param file the file from which to load an xml document */
      public static PermissionReferenceList parse(File file) throws XmlException, IOException {
         // The File, URL, InputStream and Reader overloads add IOException for failures while
         // reading, kept apart from XmlException for content that does not parse.
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(file, PermissionReferenceList.type, null);
      }

      public static PermissionReferenceList parse(File file, XmlOptions options) throws XmlException, IOException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(file, PermissionReferenceList.type, options);
      }

      public static PermissionReferenceList parse(URL u) throws XmlException, IOException {
         // The URL is read by the loader itself, so access errors surface here as IOException.
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(u, PermissionReferenceList.type, null);
      }

      public static PermissionReferenceList parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(u, PermissionReferenceList.type, options);
      }

      public static PermissionReferenceList parse(InputStream is) throws XmlException, IOException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(is, PermissionReferenceList.type, null);
      }

      public static PermissionReferenceList parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(is, PermissionReferenceList.type, options);
      }

      public static PermissionReferenceList parse(Reader r) throws XmlException, IOException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(r, PermissionReferenceList.type, null);
      }

      public static PermissionReferenceList parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(r, PermissionReferenceList.type, options);
      }

      public static PermissionReferenceList parse(XMLStreamReader sr) throws XmlException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(sr, PermissionReferenceList.type, null);
      }

      public static PermissionReferenceList parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(sr, PermissionReferenceList.type, options);
      }

      public static PermissionReferenceList parse(Node node) throws XmlException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(node, PermissionReferenceList.type, null);
      }

      public static PermissionReferenceList parse(Node node, XmlOptions options) throws XmlException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(node, PermissionReferenceList.type, options);
      }

      public static PermissionReferenceList parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(xis, PermissionReferenceList.type, null);
      }

      public static PermissionReferenceList parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (PermissionReferenceList) XmlBeans.getContextTypeLoader().parse(xis, PermissionReferenceList.type, options);
      }

      /**
       * Wraps xis so that its events are checked against PermissionReferenceList.type while they
       * are read; nothing is built into an object.
       */
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PermissionReferenceList.type, null);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PermissionReferenceList.type, options);
      }

      /**
       * Private, so Factory exists only for its static methods.
       */
      private Factory() {
      } // No instance of this class allowed
   }
}
