package com.veldetia.ccp.ria.auth.realm;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML complex type.
 * Java type: com.veldetia.ccp.ria.auth.realm.MockDatabase
 */
public interface MockDatabase extends XmlObject {
    /**
     * Resolved once, when this interface is first initialized, from the compiled schema type
     * system reached through this interface's own class loader. If that type system cannot be
     * found by that loader, initialization fails, and with it every factory method here. The
     * nested Users, Roles and Permissions types resolve their handles in the same type system, so
     * all of them must be deployed together.
     */
    public static final SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(
                    MockDatabase.class
                            .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E")
            .resolveHandle("mockdatabase369ctype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty instance that is not part of any document. The users, roles and
         * permissions children are absent until they are set or added.
         */
        public static MockDatabase newInstance() {
            // Instances come from the thread context class loader, not from the loader that
            // resolved the type field. The cast holds only while both loaders see the same
            // compiled types.
            return (MockDatabase) XmlBeans.getContextTypeLoader().newInstance(MockDatabase.type,
                    null);
        }

        /**
         * The overloads without options pass null here, which means library defaults.
         */
        public static MockDatabase newInstance(XmlOptions options) {
            return (MockDatabase) XmlBeans.getContextTypeLoader().newInstance(MockDatabase.type,
                    options);
        }

        /**
         * Parses an XML document from a string.
         *
         * @param xmlAsString
         *            the string to parse
         */
        public static MockDatabase parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Parsing reads the text as this type but does not by itself check the content against
            // the schema. Call validate() on the result wherever the data must conform.
            return (MockDatabase) XmlBeans
                    .getContextTypeLoader().parse(xmlAsString, MockDatabase.type, null);
        }

        /**
         * Options passed here apply only to this parse call.
         */
        public static MockDatabase parse(java.lang.String xmlAsString,
                XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (MockDatabase) XmlBeans
                    .getContextTypeLoader().parse(xmlAsString, MockDatabase.type, options);
        }

        /**
         * Parses an XML document from a file.
         *
         * @param file
         *            the file to parse
         */
        public static MockDatabase parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The File, URL, InputStream and Reader overloads also throw IOException when the
            // source cannot be read. That is separate from XmlException, which is thrown for
            // content that cannot be parsed.
            return (MockDatabase) XmlBeans.getContextTypeLoader().parse(file,
                    MockDatabase.type, null);
        }

        public static MockDatabase parse(java.io.File file,
                XmlOptions options) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (MockDatabase) XmlBeans.getContextTypeLoader().parse(file,
                    MockDatabase.type, options);
        }

        /**
         * Parses an XML document from a URL.
         *
         * @param u
         *            the URL to parse
         */
        public static MockDatabase parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (MockDatabase) XmlBeans.getContextTypeLoader().parse(u,
                    MockDatabase.type, null);
        }

        public static MockDatabase parse(java.net.URL u, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (MockDatabase) XmlBeans.getContextTypeLoader().parse(u,
                    MockDatabase.type, options);
        }

        /**
         * Parses an XML document from an input stream.
         *
         * @param is
         *            the input stream to parse
         */
        public static MockDatabase parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The stream is read by the library. The caller keeps ownership of it.
            return (MockDatabase) XmlBeans.getContextTypeLoader().parse(is,
                    MockDatabase.type, null);
        }

        public static MockDatabase parse(java.io.InputStream is,
                XmlOptions options) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (MockDatabase) XmlBeans.getContextTypeLoader().parse(is,
                    MockDatabase.type, options);
        }

        /**
         * Parses an XML document from a Reader.
         *
         * @param r
         *            the Reader to parse
         */
        public static MockDatabase parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (MockDatabase) XmlBeans.getContextTypeLoader().parse(r,
                    MockDatabase.type, null);
        }

        public static MockDatabase parse(java.io.Reader r, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (MockDatabase) XmlBeans.getContextTypeLoader().parse(r,
                    MockDatabase.type, options);
        }

        /**
         * Parses an XML document from an XMLStreamReader.
         *
         * @param xsr
         *            the XMLStreamReader to parse
         */
        public static MockDatabase parse(
                javax.xml.stream.XMLStreamReader xsr)
                throws org.apache.xmlbeans.XmlException {
            // The XMLStreamReader and DOM Node overloads take input that has already been
            // tokenized or built, so they declare only XmlException and no IOException.
            return (MockDatabase) XmlBeans
                    .getContextTypeLoader().parse(xsr, MockDatabase.type, null);
        }

        public static MockDatabase parse(
                javax.xml.stream.XMLStreamReader xsr, XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (MockDatabase) XmlBeans
                    .getContextTypeLoader().parse(xsr, MockDatabase.type, options);
        }

        /**
         * The node is read as this type.
         */
        public static MockDatabase parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (MockDatabase) XmlBeans
                    .getContextTypeLoader().parse(node, MockDatabase.type, null);
        }

        public static MockDatabase parse(org.w3c.dom.Node node,
                XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (MockDatabase) XmlBeans
                    .getContextTypeLoader().parse(node, MockDatabase.type, options);
        }

        /**
         * These overloads take the library's own XMLInputStream rather than javax.xml.stream, and
         * they also throw that API's XMLStreamException.
         */
        public static MockDatabase parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (MockDatabase) XmlBeans
                    .getContextTypeLoader().parse(xis, MockDatabase.type, null);
        }

        public static MockDatabase parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                XmlOptions options) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (MockDatabase) XmlBeans
                    .getContextTypeLoader().parse(xis, MockDatabase.type, options);
        }

        /**
         * Wraps the given stream so that events are checked against this type as the caller reads
         * them. Errors surface while reading the returned stream, not at this call.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, MockDatabase.type, null);
        }

        /**
         * Same check as above, with the given options applied to the validation.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                XmlOptions options) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, MockDatabase.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Gets the "users" element
     */
    MockDatabase.Users getUsers();

    /**
     * Sets the "users" element
     */
    void setUsers(MockDatabase.Users users);

    /**
     * Appends and returns a new empty "users" element
     */
    MockDatabase.Users addNewUsers();

    /**
     * Gets the "roles" element
     */
    MockDatabase.Roles getRoles();

    /**
     * Sets the "roles" element
     */
    void setRoles(MockDatabase.Roles roles);

    /**
     * Appends and returns a new empty "roles" element
     */
    MockDatabase.Roles addNewRoles();

    /**
     * Gets the "permissions" element
     */
    MockDatabase.Permissions getPermissions();

    /**
     * Sets the "permissions" element
     */
    void setPermissions(MockDatabase.Permissions permissions);

    /**
     * Appends and returns a new empty "permissions" element
     */
    MockDatabase.Permissions addNewPermissions();

    /**
     * An XML users element type.
     *
     * This is a complex type.
     */
    public interface Users extends XmlObject {
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Only empty instances can be made here; there is no parse method. To give a
             * MockDatabase its users, build them through setUsers or addNewUsers on that
             * MockDatabase.
             */
            public static MockDatabase.Users newInstance() {
                return (MockDatabase.Users) XmlBeans.getContextTypeLoader()
                        .newInstance(MockDatabase.Users.type,
                                null);
            }

            /**
             * Null options mean library defaults, the same as the overload without options.
             */
            public static MockDatabase.Users newInstance(
                    XmlOptions options) {
                return (MockDatabase.Users) XmlBeans.getContextTypeLoader()
                        .newInstance(MockDatabase.Users.type,
                                options);
            }

            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * Gets array of all "user" elements
         */
        User[] getUserArray();

        /**
         * Gets ith "user" element
         */
        User getUserArray(int i);

        /**
         * Returns number of "user" element
         */
        int sizeOfUserArray();

        /**
         * Sets array of all "user" element
         */
        void setUserArray(User[] userArray);

        /**
         * Sets ith "user" element
         */
        void setUserArray(int i, User user);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "user"
         * element
         */
        User insertNewUser(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "user"
         * element
         */
        User addNewUser();

        /**
         * Removes the ith "user" element
         */
        void removeUser(int i);

        /**
         * This field is initialized when Users is first initialized, even though it is declared
         * after the methods, so the factory above may refer to it. The index arguments of the
         * accessors above count from zero.
         */
        public static final SchemaType type = (SchemaType) XmlBeans
                .typeSystemForClassLoader(
                        MockDatabase.Users.class
                                .getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E")
                .resolveHandle("usersb9a8elemtype");
    }

    /**
     * An XML roles element type.
     *
     * This is a complex type.
     */
    public interface Roles extends XmlObject {
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * As with Users, a Roles instance made here is detached until it is handed to
             * setRoles.
             */
            public static MockDatabase.Roles newInstance() {
                return (MockDatabase.Roles) XmlBeans.getContextTypeLoader()
                        .newInstance(MockDatabase.Roles.type,
                                null);
            }

            public static MockDatabase.Roles newInstance(
                    XmlOptions options) {
                return (MockDatabase.Roles) XmlBeans.getContextTypeLoader()
                        .newInstance(MockDatabase.Roles.type,
                                options);
            }

            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * Gets array of all "role" elements
         */
        Role[] getRoleArray();

        /**
         * Gets ith "role" element
         */
        Role getRoleArray(int i);

        /**
         * Returns number of "role" element
         */
        int sizeOfRoleArray();

        /**
         * Sets array of all "role" element
         */
        void setRoleArray(Role[] roleArray);

        /**
         * Sets ith "role" element
         */
        void setRoleArray(int i, Role role);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "role"
         * element
         */
        Role insertNewRole(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "role"
         * element
         */
        Role addNewRole();

        /**
         * Removes the ith "role" element
         */
        void removeRole(int i);

        /**
         * Resolved from the same type system as MockDatabase.type, so it fails and succeeds
         * together with it.
         */
        public static final SchemaType type = (SchemaType) XmlBeans
                .typeSystemForClassLoader(
                        MockDatabase.Roles.class
                                .getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E")
                .resolveHandle("roles83d3elemtype");
    }

    /**
     * An XML permissions element type.
     *
     * This is a complex type.
     */
    public interface Permissions extends XmlObject {
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * As with Users, a Permissions instance made here is detached until it is handed to
             * setPermissions.
             */
            public static MockDatabase.Permissions newInstance() {
                return (MockDatabase.Permissions) XmlBeans
                        .getContextTypeLoader().newInstance(MockDatabase.Permissions.type, null);
            }

            public static MockDatabase.Permissions newInstance(
                    XmlOptions options) {
                return (MockDatabase.Permissions) XmlBeans
                        .getContextTypeLoader().newInstance(MockDatabase.Permissions.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * Gets array of all "permission" elements
         */
        Permission[] getPermissionArray();

        /**
         * Gets ith "permission" element
         */
        Permission getPermissionArray(int i);

        /**
         * Returns number of "permission" element
         */
        int sizeOfPermissionArray();

        /**
         * Sets array of all "permission" element
         */
        void setPermissionArray(Permission[] permissionArray);

        /**
         * Sets ith "permission" element
         */
        void setPermissionArray(int i, Permission permission);

        /**
         * Inserts and returns a new empty value (as xml) as the ith
         * "permission" element
         */
        Permission insertNewPermission(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last
         * "permission" element
         */
        Permission addNewPermission();

        /**
         * Removes the ith "permission" element
         */
        void removePermission(int i);

        /**
         * Resolved from the same type system as MockDatabase.type. The index arguments above count
         * from zero.
         */
        public static final SchemaType type = (SchemaType) XmlBeans
                .typeSystemForClassLoader(
                        MockDatabase.Permissions.class
                                .getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E")
                .resolveHandle("permissions43acelemtype");
    }
}
