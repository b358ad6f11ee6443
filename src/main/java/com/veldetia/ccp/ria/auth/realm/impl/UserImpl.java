/*
 * XML binding of a user element with username and password string children and an optional roles
 * child that holds a role reference list. The string accessors read or create the first element of
 * their name, and the x forms work with XmlString nodes. getRoles, setRoles and addNewRoles handle
 * the nested list node. Every accessor holds the document's monitor and calls check_orphaned
 * before touching the store, so accessors on one document run one at a time.
 */
package com.veldetia.ccp.ria.auth.realm.impl;

import com.veldetia.ccp.ria.auth.realm.RoleReferenceList;
import com.veldetia.ccp.ria.auth.realm.User;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML user. This is a complex type.
 */
public class UserImpl extends XmlComplexContentImpl implements User {
	private static final long serialVersionUID = 1L;
	private static final QName USERNAME$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "username");
	private static final QName PASSWORD$2 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "password");
	/**
	 * Element names in the realm namespace; they must match the schema, or the lookups find
	 * nothing.
	 */
	private static final QName ROLES$4 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "roles");

	public UserImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public String getUsername() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(USERNAME$0, 0);
			// A user without a username element reads as null.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public XmlString xgetUsername() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(USERNAME$0, 0);
			return target;
		}
	}

	@Override
	public void setUsername(String username) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(USERNAME$0, 0);
			// The first write adds the element; later writes replace the text of that same
			// element.
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(USERNAME$0);
			}
			target.setStringValue(username);
		}
	}

	@Override
	public void xsetUsername(XmlString username) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(USERNAME$0, 0);
			// Typed write: the username element is created when absent and then takes the value of
			// the given XmlString.
			if (target == null) {
				target = (XmlString) get_store().add_element_user(USERNAME$0);
			}
			target.set(username);
		}
	}

	@Override
	public String getPassword() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PASSWORD$2, 0);
			// A missing password element gives null, the same as a missing username.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public XmlString xgetPassword() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(PASSWORD$2, 0);
			return target;
		}
	}

	@Override
	public void setPassword(String password) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PASSWORD$2, 0);
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(PASSWORD$2);
			}
			target.setStringValue(password);
		}
	}

	@Override
	public void xsetPassword(XmlString password) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(PASSWORD$2, 0);
			if (target == null) {
				target = (XmlString) get_store().add_element_user(PASSWORD$2);
			}
			target.set(password);
		}
	}

	@Override
	public RoleReferenceList getRoles() {
		synchronized (monitor()) {
			check_orphaned();
			RoleReferenceList target = null;
			target = (RoleReferenceList) get_store().find_element_user(ROLES$4, 0);
			// Null means the user has no roles element at all, which is not the same as an empty
			// role list.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	@Override
	public void setRoles(RoleReferenceList roles) {
		synchronized (monitor()) {
			check_orphaned();
			RoleReferenceList target = null;
			target = (RoleReferenceList) get_store().find_element_user(ROLES$4, 0);
			if (target == null) {
				target = (RoleReferenceList) get_store().add_element_user(ROLES$4);
			}
			target.set(roles);
		}
	}

	@Override
	public RoleReferenceList addNewRoles() {
		synchronized (monitor()) {
			check_orphaned();
			RoleReferenceList target = null;
			// Adds another roles element each time, even after one exists; getRoles and setRoles
			// use only the first.
			target = (RoleReferenceList) get_store().add_element_user(ROLES$4);
			return target;
		}
	}
}
