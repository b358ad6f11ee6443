/*
 * Wraps a document whose root is an openam-configuration element, and defines that element's type.
 * The type inherits the realm-class accessors from ConfigurationImpl and adds two text children:
 * openam-url, typed as XmlAnyURI, and openam-realm, typed as XmlString. Each text child has a
 * plain-string getter and setter plus an x-prefixed typed pair. Both getters return null when the
 * child is absent, while both setters append the child first when it is missing. All access runs
 * under the tree-wide monitor after checking that the node is still attached, and only the first
 * child of each name is read or written.
 */
package com.veldetia.ccp.ria.auth.realm.impl;

import com.veldetia.ccp.ria.auth.realm.OpenamConfigurationDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class OpenamConfigurationDocumentImpl extends XmlComplexContentImpl implements OpenamConfigurationDocument {

	private static final long serialVersionUID = 1L;
	private static final QName OPENAMCONFIGURATION$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "openam-configuration");

	public OpenamConfigurationDocumentImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public OpenamConfiguration getOpenamConfiguration() {
		synchronized (monitor()) {
			check_orphaned();
			OpenamConfiguration target = null;
			// Returns the first openam-configuration child or null, and never creates one.
			target = (OpenamConfiguration) get_store().find_element_user(OPENAMCONFIGURATION$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	@Override
	public void setOpenamConfiguration(OpenamConfiguration openamConfiguration) {
		synchronized (monitor()) {
			check_orphaned();
			OpenamConfiguration target = null;
			target = (OpenamConfiguration) get_store().find_element_user(OPENAMCONFIGURATION$0, 0);
			if (target == null) {
				target = (OpenamConfiguration) get_store().add_element_user(OPENAMCONFIGURATION$0);
			}
			// The argument's content is copied into the existing or newly appended element.
			target.set(openamConfiguration);
		}
	}

	@Override
	public OpenamConfiguration addNewOpenamConfiguration() {
		synchronized (monitor()) {
			check_orphaned();
			OpenamConfiguration target = null;
			// Appends unconditionally, so a second call leaves two siblings, and
			// getOpenamConfiguration still returns the first.
			target = (OpenamConfiguration) get_store().add_element_user(OPENAMCONFIGURATION$0);
			return target;
		}
	}

	public static class OpenamConfigurationImpl extends ConfigurationImpl implements OpenamConfiguration {
		private static final long serialVersionUID = 1L;
		/**
		 * Both names are looked up at index 0 only, so any later duplicates are ignored by every
		 * accessor here.
		 */
		private static final QName OPENAMURL$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "openam-url");
		private static final QName OPENAMREALM$2 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "openam-realm");

		public OpenamConfigurationImpl(SchemaType sType) {
			super(sType);
		}

		@Override
		public String getOpenamUrl() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(OPENAMURL$0, 0);
				if (target == null) {
					return null;
				}
				// Returns the element's text, or null when openam-url is absent, never an empty
				// placeholder.
				return target.getStringValue();
			}
		}

		@Override
		public XmlAnyURI xgetOpenamUrl() {
			synchronized (monitor()) {
				check_orphaned();
				XmlAnyURI target = null;
				// Hands back the typed XmlAnyURI node itself, or null when absent, so edits to it
				// write straight into the document.
				target = (XmlAnyURI) get_store().find_element_user(OPENAMURL$0, 0);
				return target;
			}
		}

		@Override
		public void setOpenamUrl(String openamUrl) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(OPENAMURL$0, 0);
				if (target == null) {
					// Created on demand so that the string can always be written.
					target = (SimpleValue) get_store().add_element_user(OPENAMURL$0);
				}
				target.setStringValue(openamUrl);
			}
		}

		@Override
		public void xsetOpenamUrl(XmlAnyURI openamUrl) {
			synchronized (monitor()) {
				check_orphaned();
				XmlAnyURI target = null;
				target = (XmlAnyURI) get_store().find_element_user(OPENAMURL$0, 0);
				if (target == null) {
					target = (XmlAnyURI) get_store().add_element_user(OPENAMURL$0);
				}
				// Copies the given XmlAnyURI's value into the first openam-url element, creating
				// it if needed.
				target.set(openamUrl);
			}
		}

		@Override
		public String getOpenamRealm() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(OPENAMREALM$2, 0);
				if (target == null) {
					return null;
				}
				// Absent openam-realm yields null from this plain getter.
				return target.getStringValue();
			}
		}

		@Override
		public XmlString xgetOpenamRealm() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				// Returns the live XmlString node or null, and does not create the element.
				target = (XmlString) get_store().find_element_user(OPENAMREALM$2, 0);
				return target;
			}
		}

		@Override
		public void setOpenamRealm(String openamRealm) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(OPENAMREALM$2, 0);
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(OPENAMREALM$2);
				}
				// Writes the raw string into the first openam-realm element, which the lines above
				// created if it was missing.
				target.setStringValue(openamRealm);
			}
		}

		@Override
		public void xsetOpenamRealm(XmlString openamRealm) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(OPENAMREALM$2, 0);
				if (target == null) {
					target = (XmlString) get_store().add_element_user(OPENAMREALM$2);
				}
				// The realm value is copied from the argument, not linked to it.
				target.set(openamRealm);
			}
		}
	}
}
