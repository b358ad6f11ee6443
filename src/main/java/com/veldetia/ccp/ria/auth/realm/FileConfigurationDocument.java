/*
 * XMLBeans binding for a document whose root is one fileConfiguration element, together with the
 * nested FileConfiguration type for that element. The document Factory creates or parses whole
 * documents from the same range of sources as the other bindings. Each call pairs the document
 * schema type with either null or the caller's options. After parsing, getFileConfiguration yields
 * the root element, which inherits realmClass from Configuration and adds a mockDatabase child.
 * The nested FileConfiguration.Factory can only build empty elements, so reading an element from
 * XML goes through the document factory first and then getFileConfiguration.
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
 * A document containing one fileConfiguration element.
 */
public interface FileConfigurationDocument extends XmlObject {
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        public static FileConfigurationDocument newInstance() {
            // Creates a document with no root element yet; addNewFileConfiguration or
            // setFileConfiguration fills it in.
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().newInstance( FileConfigurationDocument.type, null);
        }

        public static FileConfigurationDocument newInstance(XmlOptions options) {
            // Takes the caller's XmlOptions where the no-argument form passes null.
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().newInstance( FileConfigurationDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static FileConfigurationDocument parse(String xmlAsString) throws XmlException {
            // Parses the string against the document type, not against the element type held in
            // FileConfiguration.type.
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, FileConfigurationDocument.type, null);
        }

        public static FileConfigurationDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            // Same parse, with the caller's options handed to the loader.
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, FileConfigurationDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static FileConfigurationDocument parse(File file) throws XmlException, IOException {
            // As with the other sources, file read failures arrive as IOException and XML problems
            // as XmlException.
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(file, FileConfigurationDocument.type, null);
        }

        public static FileConfigurationDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(file, FileConfigurationDocument.type, options);
        }

        public static FileConfigurationDocument parse(URL u) throws XmlException, IOException {
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(u, FileConfigurationDocument.type, null);
        }

        public static FileConfigurationDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            // XMLBeans opens and reads the URL itself; connection failures surface as IOException.
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(u, FileConfigurationDocument.type, options);
        }

        public static FileConfigurationDocument parse(InputStream is) throws XmlException, IOException {
            // Byte-stream source; this form passes null options, while the overload below passes
            // the caller's XmlOptions.
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(is, FileConfigurationDocument.type, null);
        }

        public static FileConfigurationDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(is, FileConfigurationDocument.type, options);
        }

        public static FileConfigurationDocument parse(Reader r) throws XmlException, IOException {
            // Character source, for callers that already hold decoded text.
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(r, FileConfigurationDocument.type, null);
        }

        public static FileConfigurationDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(r, FileConfigurationDocument.type, options);
        }

        public static FileConfigurationDocument parse(XMLStreamReader sr) throws XmlException {
            // StAX reader source, which declares only XmlException.
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(sr, FileConfigurationDocument.type, null);
        }

        public static FileConfigurationDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(sr, FileConfigurationDocument.type, options);
        }

        public static FileConfigurationDocument parse(Node node) throws XmlException {
            // Binds an existing DOM node to the document type instead of parsing text.
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(node, FileConfigurationDocument.type, null);
        }

        public static FileConfigurationDocument parse(Node node, XmlOptions options) throws XmlException {
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(node, FileConfigurationDocument.type, options);
        }

        public static FileConfigurationDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // XMLBeans stream source, which may also throw XMLStreamException.
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(xis, FileConfigurationDocument.type, null);
        }

        public static FileConfigurationDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (FileConfigurationDocument)XmlBeans.getContextTypeLoader().parse(xis, FileConfigurationDocument.type, options);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Returns a wrapping stream that validates events against the document type as they
            // are read; no document object is built.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FileConfigurationDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FileConfigurationDocument.type, options);
        }

        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "fileConfiguration" element
     */
    public com.veldetia.ccp.ria.auth.realm.FileConfigurationDocument.FileConfiguration getFileConfiguration();

    /**
     * Sets the "fileConfiguration" element
     */
    public void setFileConfiguration(com.veldetia.ccp.ria.auth.realm.FileConfigurationDocument.FileConfiguration fileConfiguration);

    /**
     * Appends and returns a new empty "fileConfiguration" element
     */
    public com.veldetia.ccp.ria.auth.realm.FileConfigurationDocument.FileConfiguration addNewFileConfiguration();

    /**
     * The type of the fileConfiguration element.
     */
    public interface FileConfiguration extends Configuration {
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Creates an empty fileConfiguration element outside any document; its realmClass and
             * mockDatabase have no values until they are set.
             */
            public static com.veldetia.ccp.ria.auth.realm.FileConfigurationDocument.FileConfiguration newInstance() {
              return (com.veldetia.ccp.ria.auth.realm.FileConfigurationDocument.FileConfiguration) XmlBeans.getContextTypeLoader().newInstance( com.veldetia.ccp.ria.auth.realm.FileConfigurationDocument.FileConfiguration.type, null );
            }

            /**
             * Same, with the caller's XmlOptions in place of null; there are no parse methods at
             * this level, so parsed elements come from a document.
             */
            public static com.veldetia.ccp.ria.auth.realm.FileConfigurationDocument.FileConfiguration newInstance(XmlOptions options) {
              return (com.veldetia.ccp.ria.auth.realm.FileConfigurationDocument.FileConfiguration) XmlBeans.getContextTypeLoader().newInstance( com.veldetia.ccp.ria.auth.realm.FileConfigurationDocument.FileConfiguration.type, options );
            }

            private Factory() { } // No instance of this class allowed
        }

        /**
         * Gets the "mockDatabase" element
         */
        com.veldetia.ccp.ria.auth.realm.MockDatabase getMockDatabase();

        /**
         * Sets the "mockDatabase" element
         */
        void setMockDatabase(com.veldetia.ccp.ria.auth.realm.MockDatabase mockDatabase);

        /**
         * Appends and returns a new empty "mockDatabase" element
         */
        com.veldetia.ccp.ria.auth.realm.MockDatabase addNewMockDatabase();

        /**
         * The element type is resolved from the same compiled type system as the document and
         * Configuration types, but by its own handle; the FileConfiguration factory methods create
         * instances against this value, not against the document type.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(FileConfiguration.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E").resolveHandle("fileconfiguration97f4elemtype");
    }
    /**
     * The document type is resolved once, at interface initialization, through this interface's
     * class loader; every method of the outer Factory parses or creates against it, and it is a
     * different type from FileConfiguration.type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(FileConfigurationDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E").resolveHandle("fileconfiguration7af3doctype");
}
