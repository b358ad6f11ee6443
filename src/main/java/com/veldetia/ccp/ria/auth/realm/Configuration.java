/*
 * XMLBeans binding for the realm configuration type, which carries a single realmClass string. The
 * nested Factory builds empty instances or parses XML from strings, files, URLs, byte streams,
 * readers, StAX readers, DOM nodes and XMLBeans input streams. Every one of these calls goes
 * through the context type loader, using the schema type held in the type field. Each source has
 * two overloads, one passing null options and one passing the caller's XmlOptions. Once an
 * instance exists, callers read and write realmClass either as a plain Java string or wrapped as
 * an XmlString.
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
 * XMLBeans type for the realm configuration.
 */
public interface Configuration extends XmlObject {
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty instance of this schema type; the cast relies on the loader returning
         * an object bound to Configuration.type.
         */
        public static Configuration newInstance() {
            return (Configuration)XmlBeans.getContextTypeLoader().newInstance( Configuration.type, null);
        }

        /**
         * Same as the no-argument form, but hands the caller's XmlOptions to the loader instead of
         * null.
         */
        public static Configuration newInstance(XmlOptions options) {
            return (Configuration)XmlBeans.getContextTypeLoader().newInstance( Configuration.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static Configuration parse(String xmlAsString) throws XmlException {
            // Parses the whole string as XML against this type; malformed input is reported as
            // XmlException.
            return (Configuration)XmlBeans.getContextTypeLoader().parse(xmlAsString, Configuration.type, null);
        }

        public static Configuration parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(xmlAsString, Configuration.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static Configuration parse(File file) throws XmlException, IOException {
            // Reading the file can also fail with IOException, which is kept separate from parse
            // errors reported as XmlException.
            return (Configuration)XmlBeans.getContextTypeLoader().parse(file, Configuration.type, null);
        }

        public static Configuration parse(File file, XmlOptions options) throws XmlException, IOException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(file, Configuration.type, options);
        }

        /**
         * XMLBeans itself opens and reads the URL, so connection failures arrive as IOException.
         */
        public static Configuration parse(URL u) throws XmlException, IOException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(u, Configuration.type, null);
        }

        public static Configuration parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(u, Configuration.type, options);
        }

        public static Configuration parse(InputStream is) throws XmlException, IOException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(is, Configuration.type, null);
        }

        public static Configuration parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(is, Configuration.type, options);
        }

        /**
         * Character source, for text the caller has already decoded.
         */
        public static Configuration parse(Reader r) throws XmlException, IOException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(r, Configuration.type, null);
        }

        public static Configuration parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(r, Configuration.type, options);
        }

        /**
         * StAX reader source; unlike the file, URL, stream and reader forms, it declares no
         * IOException.
         */
        public static Configuration parse(XMLStreamReader sr) throws XmlException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(sr, Configuration.type, null);
        }

        public static Configuration parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(sr, Configuration.type, options);
        }

        /**
         * Builds the instance from an existing DOM node rather than from raw text.
         */
        public static Configuration parse(Node node) throws XmlException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(node, Configuration.type, null);
        }

        public static Configuration parse(Node node, XmlOptions options) throws XmlException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(node, Configuration.type, options);
        }

        /**
         * Uses the XMLBeans streaming API, which adds XMLStreamException to the possible failures.
         */
        public static Configuration parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(xis, Configuration.type, null);
        }

        public static Configuration parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (Configuration)XmlBeans.getContextTypeLoader().parse(xis, Configuration.type, options);
        }

        /**
         * Wraps the stream so that events read from the returned stream are checked against this
         * schema type; nothing is bound to a Configuration here.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Configuration.type, null);
        }

        /**
         * Same wrapping, with the caller's XmlOptions passed to the validator instead of null.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Configuration.type, options);
        }

        private Factory() { } // No instance of this class allowed
    }

    /**
     * Returns realmClass as a plain string, without the XmlString wrapper that xgetRealmClass
     * gives.
     */
    public String getRealmClass();

    /**
     * Gets (as xml) the "realmClass" value
     */
    public XmlString xgetRealmClass();

    /**
     * Replaces realmClass from a Java string; xsetRealmClass is the form that takes an XmlString.
     */
    public void setRealmClass(String realmClass);

    /**
     * Sets (as xml) the "realmClass" value
     */
    public void xsetRealmClass(XmlString realmClass);

    /**
     * Looked up once, when the interface initializes: the compiled type system is loaded through
     * this interface's class loader, and the named handle is resolved to the schema type that
     * every factory method above hands to the loader.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(Configuration.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E").resolveHandle("configuration0904type");
}
