/*
 * Reads and writes the realm-class child element of an XML configuration node through the XmlBeans
 * store, either as a plain string or as a typed XmlString. Every accessor holds the tree-wide
 * monitor and checks that the node is still attached before it looks up the first realm-class
 * child. Each setter creates that child when it is missing.
 */
package com.veldetia.ccp.ria.auth.realm.impl;

import com.veldetia.ccp.ria.auth.realm.Configuration;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ConfigurationImpl extends XmlComplexContentImpl implements Configuration {
	private static final long serialVersionUID = 1L;
	private static final QName REALMCLASS$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "realm-class");

	public ConfigurationImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public String getRealmClass() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// If there is no realm-class element, the result is null, not an empty string.
			target = (SimpleValue) get_store().find_element_user(REALMCLASS$0, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public XmlString xgetRealmClass() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			// Returns the live node itself, or null when the element is absent, so edits to the
			// returned object change the document.
			target = (XmlString) get_store().find_element_user(REALMCLASS$0, 0);
			return target;
		}
	}

	@Override
	public void setRealmClass(String realmClass) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(REALMCLASS$0, 0);
			if (target == null) {
				// The element is created on demand, so setting never fails for lack of an element.
				target = (SimpleValue) get_store().add_element_user(REALMCLASS$0);
			}
			target.setStringValue(realmClass);
		}
	}

	@Override
	public void xsetRealmClass(XmlString realmClass) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(REALMCLASS$0, 0);
			if (target == null) {
				target = (XmlString) get_store().add_element_user(REALMCLASS$0);
			}
			// set copies the argument's value into the stored element rather than storing the
			// argument object.
			target.set(realmClass);
		}
	}
}
