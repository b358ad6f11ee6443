/*
 * Wraps a document whose root is a file-configuration element, and defines that element's type.
 * The type inherits the realm-class accessors from ConfigurationImpl and adds one mock-database
 * child. Both levels follow one pattern under the tree-wide monitor, after checking that the node
 * is still attached. A getter returns the first matching child or null. A setter overwrites the
 * first child's content, or appends a child when none exists. An addNew method always appends a
 * fresh empty child.
 */
package com.veldetia.ccp.ria.auth.realm.impl;

import com.veldetia.ccp.ria.auth.realm.FileConfigurationDocument;
import com.veldetia.ccp.ria.auth.realm.MockDatabase;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class FileConfigurationDocumentImpl extends XmlComplexContentImpl implements FileConfigurationDocument {
	private static final long serialVersionUID = 1L;
	private static final QName FILECONFIGURATION$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "file-configuration");

	public FileConfigurationDocumentImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public FileConfiguration getFileConfiguration() {
		synchronized (monitor()) {
			check_orphaned();
			FileConfiguration target = null;
			// Only index 0 is ever read, so a second file-configuration appended by
			// addNewFileConfiguration is never returned here.
			target = (FileConfiguration) get_store().find_element_user(FILECONFIGURATION$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	@Override
	public void setFileConfiguration(FileConfiguration fileConfiguration) {
		synchronized (monitor()) {
			check_orphaned();
			FileConfiguration target = null;
			target = (FileConfiguration) get_store().find_element_user(FILECONFIGURATION$0, 0);
			if (target == null) {
				target = (FileConfiguration) get_store().add_element_user(FILECONFIGURATION$0);
			}
			// The argument's content is copied into the stored element; the argument object itself
			// is not placed in the tree.
			target.set(fileConfiguration);
		}
	}

	@Override
	public FileConfiguration addNewFileConfiguration() {
		synchronized (monitor()) {
			check_orphaned();
			FileConfiguration target = null;
			// There is no existence check, so calling this when an element is already present
			// appends another sibling rather than returning the existing one.
			target = (FileConfiguration) get_store().add_element_user(FILECONFIGURATION$0);
			return target;
		}
	}

	/**
	 * An XML file-configuration element. This is a complex type.
	 */
	public static class FileConfigurationImpl extends ConfigurationImpl implements FileConfiguration {
		private static final long serialVersionUID = 1L;
		private static final QName MOCKDATABASE$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "mock-database");

		public FileConfigurationImpl(SchemaType sType) {
			super(sType);
		}

		@Override
		public MockDatabase getMockDatabase() {
			synchronized (monitor()) {
				check_orphaned();
				MockDatabase target = null;
				// A null result means the configuration has no mock-database child yet.
				target = (MockDatabase) get_store().find_element_user(MOCKDATABASE$0, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		@Override
		public void setMockDatabase(MockDatabase mockDatabase) {
			synchronized (monitor()) {
				check_orphaned();
				MockDatabase target = null;
				target = (MockDatabase) get_store().find_element_user(MOCKDATABASE$0, 0);
				if (target == null) {
					target = (MockDatabase) get_store().add_element_user(MOCKDATABASE$0);
				}
				target.set(mockDatabase);
			}
		}

		@Override
		public MockDatabase addNewMockDatabase() {
			synchronized (monitor()) {
				check_orphaned();
				MockDatabase target = null;
				// Appends even when a mock-database child already exists, and getMockDatabase
				// keeps returning the first one, not this new one.
				target = (MockDatabase) get_store().add_element_user(MOCKDATABASE$0);
				return target;
			}
		}
	}
}
