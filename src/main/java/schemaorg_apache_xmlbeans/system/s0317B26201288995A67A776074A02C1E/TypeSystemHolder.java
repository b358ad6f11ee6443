/*
 * Holds the XmlBeans schema type system for this package, loaded once during class initialization
 * and exposed through the static typeSystem field.
 */
package schemaorg_apache_xmlbeans.system.s0317B26201288995A67A776074A02C1E;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
    
    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            // The implementation is loaded by name through this class's class loader and
            // constructed with this class as argument. Any failure is rethrown unchecked, which
            // fails class initialization.
            return (SchemaTypeSystem) Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, TypeSystemHolder.class.getClassLoader()).getConstructor(Class.class).newInstance(TypeSystemHolder.class);
        }
        catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e) {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e + "): is the version of xbean.jar correct?", e);
        }
    }
    
    private TypeSystemHolder() {
    }
}
