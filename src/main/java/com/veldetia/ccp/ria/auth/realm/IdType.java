/*
 * XMLBeans binding for idType, a simple type derived from string, so its instances behave as
 * XmlString values. Its Factory offers newValue to build a value straight from a Java object and
 * newInstance for empty values. It also offers parse overloads over strings, files, URLs, byte
 * streams, readers, StAX readers, DOM nodes and XMLBeans input streams, each in a null-options
 * form and a caller-options form. Every factory method relies on the type field, which is resolved
 * from the same compiled type system as the realm configuration bindings.
 */
package com.veldetia.ccp.ria.auth.realm;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.w3c.dom.Node;

/**
 * An XML idType, a string-based simple type.
 */
public interface IdType extends XmlString {
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Bypasses the context type loader and asks the schema type itself to make a value from
         * obj, for example a Java String; the result is cast to IdType, so the value is bound to
         * this simple type rather than to plain string.
         */
        public static com.veldetia.ccp.ria.auth.realm.IdType newValue(Object obj) {
          return (com.veldetia.ccp.ria.auth.realm.IdType) type.newValue( obj ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType newInstance() {
          // Creates an empty value through the context type loader; its text is set afterwards
          // through the inherited XmlString setters.
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().newInstance( com.veldetia.ccp.ria.auth.realm.IdType.type, null ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType newInstance(XmlOptions options) {
          // Same, with the caller's XmlOptions in place of null.
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().newInstance( com.veldetia.ccp.ria.auth.realm.IdType.type, options ); }

        /** @param xmlAsString the string value to parse */
        public static com.veldetia.ccp.ria.auth.realm.IdType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Treats the string as XML to parse, whereas newValue takes the plain value itself.
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.veldetia.ccp.ria.auth.realm.IdType.type, null ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.veldetia.ccp.ria.auth.realm.IdType.type, options ); }

        /** @param file the file from which to load an xml document */
        public static com.veldetia.ccp.ria.auth.realm.IdType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file as XML; read failures come as IOException and parse failures as
          // XmlException.
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( file, com.veldetia.ccp.ria.auth.realm.IdType.type, null ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( file, com.veldetia.ccp.ria.auth.realm.IdType.type, options ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL source, opened and read by XMLBeans.
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( u, com.veldetia.ccp.ria.auth.realm.IdType.type, null ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( u, com.veldetia.ccp.ria.auth.realm.IdType.type, options ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream source; the overload below accepts the caller's XmlOptions instead of
          // null.
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( is, com.veldetia.ccp.ria.auth.realm.IdType.type, null ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( is, com.veldetia.ccp.ria.auth.realm.IdType.type, options ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character source, for text that is already decoded.
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( r, com.veldetia.ccp.ria.auth.realm.IdType.type, null ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( r, com.veldetia.ccp.ria.auth.realm.IdType.type, options ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // StAX reader source prepared by the caller; it declares no IOException.
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( sr, com.veldetia.ccp.ria.auth.realm.IdType.type, null ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( sr, com.veldetia.ccp.ria.auth.realm.IdType.type, options ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(Node node) throws org.apache.xmlbeans.XmlException {
          // DOM node source, bound without reparsing text.
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( node, com.veldetia.ccp.ria.auth.realm.IdType.type, null ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( node, com.veldetia.ccp.ria.auth.realm.IdType.type, options ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLBeans stream source, which can also fail with XMLStreamException.
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( xis, com.veldetia.ccp.ria.auth.realm.IdType.type, null ); }

        public static com.veldetia.ccp.ria.auth.realm.IdType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.veldetia.ccp.ria.auth.realm.IdType) XmlBeans.getContextTypeLoader().parse( xis, com.veldetia.ccp.ria.auth.realm.IdType.type, options ); }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps xis in a stream that checks its events against idType as they are read; no
          // IdType object is returned.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.veldetia.ccp.ria.auth.realm.IdType.type, null ); }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same wrapping, with the caller's options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.veldetia.ccp.ria.auth.realm.IdType.type, options ); }

        private Factory() { } // No instance of this class allowed
    }

    /**
     * Resolved once, at interface initialization, through this interface's class loader, from the
     * type system shared with Configuration and FileConfigurationDocument but by its own handle;
     * newValue calls it directly and every other Factory method hands it to the context type
     * loader.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(IdType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E").resolveHandle("idtype6e4etype");
}
