/*
 * Maps an XML document whose root element is openamConfiguration onto typed Java accessors, using
 * the XMLBeans runtime. The static type field is resolved once from the compiled schema type
 * system. Every Factory method passes that field to the context type loader, so each creation,
 * parse or validating stream is tied to this one document type. Callers reach the root through
 * getOpenamConfiguration, or create it on an empty document with addNewOpenamConfiguration. They
 * then read or set openamUrl, typed as an XML anyURI, and openamRealm, typed as an XML string. The
 * nested OpenamConfiguration type is resolved under its own handle and has a smaller Factory that
 * only builds empty instances.
 */
package com.veldetia.ccp.ria.auth.realm;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML document type.
 * Java type: com.veldetia.ccp.ria.auth.realm.OpenamConfigurationDocument
 */
public interface OpenamConfigurationDocument extends XmlObject {
    /**
     * Runs when the interface is first initialized. The type system is found by name through this
     * interface's own class loader, and the handle then selects the document type inside it. Both
     * strings must match the compiled schema resources on the classpath; if they do not,
     * initialization fails and none of the factory methods can be used.
     */
    public static final SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(
                    OpenamConfigurationDocument.class
                            .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E")
            .resolveHandle("openamconfigurationfff9doctype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Builds an empty document with default options; it has no openamConfiguration root until
         * addNewOpenamConfiguration or setOpenamConfiguration is called.
         */
        public static OpenamConfigurationDocument newInstance() {
            // getContextTypeLoader resolves types through the calling thread's context class
            // loader, so the thread that calls in can affect which schema types are visible.
            return (OpenamConfigurationDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(OpenamConfigurationDocument.type, null);
        }

        /**
         * Same as the no-argument form, but with options that shape how the empty instance is
         * built; passing null gives the defaults, exactly as the overload above does.
         */
        public static OpenamConfigurationDocument newInstance(XmlOptions options) {
            return (OpenamConfigurationDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(OpenamConfigurationDocument.type, options);
        }

        /**
         * Parses an XML document from a string.
         *
         * @param xmlAsString
         *            the string to parse
         */
        public static OpenamConfigurationDocument parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Because the document type is passed in, the loader checks the parsed root element
            // against it. Malformed XML, or a root element that does not match, raises
            // XmlException; the method does not return null.
            return (OpenamConfigurationDocument) XmlBeans
                    .getContextTypeLoader()
                    .parse(xmlAsString, OpenamConfigurationDocument.type, null);
        }

        /**
         * String overload with options, which apply to this parse only.
         */
        public static OpenamConfigurationDocument parse(java.lang.String xmlAsString,
                XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (OpenamConfigurationDocument) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString,
                    OpenamConfigurationDocument.type, options);
        }

        /**
         * Parses an XML document from a file.
         *
         * @param file
         *            the file to parse
         */
        public static OpenamConfigurationDocument parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the whole file. I/O failures surface as IOException, kept apart from
            // XmlException, which is raised for content that is not a valid document of this type.
            return (OpenamConfigurationDocument) XmlBeans.getContextTypeLoader().parse(file,
                    OpenamConfigurationDocument.type,
                    null);
        }

        /**
         * File overload with per-parse options.
         */
        public static OpenamConfigurationDocument parse(java.io.File file,
                XmlOptions options) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (OpenamConfigurationDocument) XmlBeans.getContextTypeLoader().parse(file,
                    OpenamConfigurationDocument.type,
                    options);
        }

        /**
         * Parses an XML document from a URL.
         *
         * @param u
         *            the URL to parse
         */
        public static OpenamConfigurationDocument parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The loader opens and reads the URL itself, so network or access failures surface as
            // IOException.
            return (OpenamConfigurationDocument) XmlBeans.getContextTypeLoader().parse(u,
                    OpenamConfigurationDocument.type,
                    null);
        }

        /**
         * URL overload with per-parse options.
         */
        public static OpenamConfigurationDocument parse(java.net.URL u, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (OpenamConfigurationDocument) XmlBeans.getContextTypeLoader().parse(u,
                    OpenamConfigurationDocument.type,
                    options);
        }

        /**
         * Parses an XML document from an input stream.
         *
         * @param is
         *            the input stream to parse
         */
        public static OpenamConfigurationDocument parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Byte input lets the parser work out the encoding from the XML declaration, unlike
            // the Reader form.
            return (OpenamConfigurationDocument) XmlBeans.getContextTypeLoader().parse(is,
                    OpenamConfigurationDocument.type,
                    null);
        }

        /**
         * InputStream overload with per-parse options.
         */
        public static OpenamConfigurationDocument parse(java.io.InputStream is,
                XmlOptions options) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (OpenamConfigurationDocument) XmlBeans.getContextTypeLoader().parse(is,
                    OpenamConfigurationDocument.type,
                    options);
        }

        /**
         * Parses an XML document from a Reader.
         *
         * @param r
         *            the Reader to parse
         */
        public static OpenamConfigurationDocument parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Takes characters that have already been decoded, so an encoding named in the
            // document's declaration is not used to decode the text.
            return (OpenamConfigurationDocument) XmlBeans.getContextTypeLoader().parse(r,
                    OpenamConfigurationDocument.type,
                    null);
        }

        /**
         * Reader overload with per-parse options.
         */
        public static OpenamConfigurationDocument parse(java.io.Reader r, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (OpenamConfigurationDocument) XmlBeans.getContextTypeLoader().parse(r,
                    OpenamConfigurationDocument.type,
                    options);
        }

        /**
         * Parses an XML document from an XMLStreamReader.
         *
         * @param xsr
         *            the XMLStreamReader to parse
         */
        public static OpenamConfigurationDocument parse(
                javax.xml.stream.XMLStreamReader xsr)
                throws org.apache.xmlbeans.XmlException {
            // Builds the document from StAX events pulled from the reader. Since this overload
            // declares no IOException, problems in the event stream are reported as XmlException.
            return (OpenamConfigurationDocument) XmlBeans
                    .getContextTypeLoader()
                    .parse(xsr, OpenamConfigurationDocument.type, null);
        }

        /**
         * XMLStreamReader overload with per-parse options.
         */
        public static OpenamConfigurationDocument parse(
                javax.xml.stream.XMLStreamReader xsr, XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (OpenamConfigurationDocument) XmlBeans
                    .getContextTypeLoader()
                    .parse(xsr, OpenamConfigurationDocument.type, options);
        }

        /**
         * Builds the typed document from an existing DOM node instead of reparsing text, and still
         * checks it against the document type.
         */
        public static OpenamConfigurationDocument parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (OpenamConfigurationDocument) XmlBeans
                    .getContextTypeLoader().parse(node, OpenamConfigurationDocument.type, null);
        }

        /**
         * DOM overload with per-parse options.
         */
        public static OpenamConfigurationDocument parse(org.w3c.dom.Node node,
                XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (OpenamConfigurationDocument) XmlBeans
                    .getContextTypeLoader()
                    .parse(node, OpenamConfigurationDocument.type, options);
        }

        /**
         * Takes the XMLBeans stream interface rather than StAX, so stream errors come back as that
         * interface's XMLStreamException as well as XmlException.
         */
        public static OpenamConfigurationDocument parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (OpenamConfigurationDocument) XmlBeans
                    .getContextTypeLoader()
                    .parse(xis, OpenamConfigurationDocument.type, null);
        }

        /**
         * XMLInputStream overload with per-parse options.
         */
        public static OpenamConfigurationDocument parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                XmlOptions options) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (OpenamConfigurationDocument) XmlBeans
                    .getContextTypeLoader()
                    .parse(xis, OpenamConfigurationDocument.type, options);
        }

        /**
         * Builds no object. It wraps the input so that events read from the returned stream are
         * validated against the document type as they pass through.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(xis,
                            OpenamConfigurationDocument.type,
                            null);
        }

        /**
         * Validating wrapper with options, applied to this stream only.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                XmlOptions options) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(xis,
                            OpenamConfigurationDocument.type,
                            options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods; all instances come
         * from the loader.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Gets the "openamConfiguration" element
     */
    OpenamConfigurationDocument.OpenamConfiguration getOpenamConfiguration();

    /**
     * Sets the "openamConfiguration" element
     */
    void setOpenamConfiguration(
            OpenamConfigurationDocument.OpenamConfiguration openamConfiguration);

    /**
     * Appends and returns a new empty "openamConfiguration" element
     */
    OpenamConfigurationDocument.OpenamConfiguration addNewOpenamConfiguration();

    /**
     * An XML openamConfiguration element type.
     *
     * This is a complex type.
     */
    public interface OpenamConfiguration extends Configuration {
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Builds a standalone openamConfiguration element with openamUrl and openamRealm
             * unset. It does not sit inside any OpenamConfigurationDocument.
             */
            public static OpenamConfigurationDocument.OpenamConfiguration newInstance() {
                return (OpenamConfigurationDocument.OpenamConfiguration) XmlBeans
                        .getContextTypeLoader().newInstance(OpenamConfigurationDocument.OpenamConfiguration.type,
                                null);
            }

            /**
             * Standalone element built with caller-supplied options, where null means the
             * defaults.
             */
            public static OpenamConfigurationDocument.OpenamConfiguration newInstance(
                    XmlOptions options) {
                return (OpenamConfigurationDocument.OpenamConfiguration) XmlBeans
                        .getContextTypeLoader().newInstance(OpenamConfigurationDocument.OpenamConfiguration.type,
                                options);
            }

            /**
             * Blocks instantiation; this Factory offers creation only, with no parse overloads.
             */
            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * Gets the "openamUrl" element
         */
        java.lang.String getOpenamUrl();

        /**
         * Gets (as xml) the "openamUrl" element
         */
        org.apache.xmlbeans.XmlAnyURI xgetOpenamUrl();

        /**
         * Sets the "openamUrl" element
         */
        void setOpenamUrl(java.lang.String openamUrl);

        /**
         * Sets (as xml) the "openamUrl" element
         */
        void xsetOpenamUrl(org.apache.xmlbeans.XmlAnyURI openamUrl);

        /**
         * Gets the "openamRealm" element
         */
        java.lang.String getOpenamRealm();

        /**
         * Gets (as xml) the "openamRealm" element
         */
        org.apache.xmlbeans.XmlString xgetOpenamRealm();

        /**
         * Sets the "openamRealm" element
         */
        void setOpenamRealm(java.lang.String openamRealm);

        /**
         * Sets (as xml) the "openamRealm" element
         */
        void xsetOpenamRealm(org.apache.xmlbeans.XmlString openamRealm);

        /**
         * Uses the same type-system name as the document type, but a different handle, looked up
         * through the nested interface's class loader. The accessors declared above, openamUrl as
         * an anyURI and openamRealm as a string, are validated against this element type.
         */
        public static final SchemaType type = (SchemaType) XmlBeans
                .typeSystemForClassLoader(
                        OpenamConfigurationDocument.OpenamConfiguration.class
                                .getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E")
                .resolveHandle("openamconfiguratione934elemtype");
    }
}
