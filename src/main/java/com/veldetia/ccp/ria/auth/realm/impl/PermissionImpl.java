/*
 * XML binding of a permission element that holds one id child element. Each accessor locks the
 * document's monitor, calls check_orphaned so that a node removed from its document is not used,
 * and works on the first id element in the underlying store. getId and setId deal in plain
 * strings, while xgetId and xsetId deal in typed IdType nodes. Getters return null when the
 * element is absent, and setters create it first.
 */
package com.veldetia.ccp.ria.auth.realm.impl;

import com.veldetia.ccp.ria.auth.realm.IdType;
import com.veldetia.ccp.ria.auth.realm.Permission;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML permission. This is a complex type.
 */
public class PermissionImpl extends XmlComplexContentImpl implements Permission {
	private static final long serialVersionUID = 1L;
	private static final QName ID$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "id");

	public PermissionImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public String getId() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(ID$0, 0);
			// A permission without an id element reads as null rather than as a value.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public IdType xgetId() {
		synchronized (monitor()) {
			check_orphaned();
			IdType target = null;
			target = (IdType) get_store().find_element_user(ID$0, 0);
			return target;
		}
	}

	@Override
	public void setId(String id) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(ID$0, 0);
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(ID$0);
			}
			target.setStringValue(id);
		}
	}

	@Override
	public void xsetId(IdType id) {
		synchronized (monitor()) {
			check_orphaned();
			IdType target = null;
			target = (IdType) get_store().find_element_user(ID$0, 0);
			if (target == null) {
				target = (IdType) get_store().add_element_user(ID$0);
			}
			target.set(id);
		}
	}
}
