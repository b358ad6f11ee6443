/*
 * XML binding of a list of role id elements, the counterpart of the permission list for roles.
 * Values can be read and written as plain strings or as IdType nodes, for the whole list or for
 * one index. The string get and set by index go through xgetRoleArray(i). Every store access takes
 * the document's monitor and first calls check_orphaned.
 */
package com.veldetia.ccp.ria.auth.realm.impl;

import com.veldetia.ccp.ria.auth.realm.IdType;
import com.veldetia.ccp.ria.auth.realm.RoleReferenceList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML role-reference-list. This is a complex type.
 */
public class RoleReferenceListImpl extends XmlComplexContentImpl implements RoleReferenceList {
	private static final long serialVersionUID = 1L;
	private static final QName ROLE$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "role");

	public RoleReferenceListImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public String[] getRoleArray() {
		synchronized (monitor()) {
			check_orphaned();
			List<SimpleValue> targetList = new ArrayList<SimpleValue>();
			// Collects the role children in document order; the returned array is built here, so
			// later edits to the document do not change it.
			get_store().find_all_element_users(ROLE$0, targetList);
			String[] result = new String[targetList.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = targetList.get(i).getStringValue();
			}
			return result;
		}
	}

	@Override
	public String getRoleArray(int i) {
		// An index at or beyond sizeOfRoleArray throws IndexOutOfBoundsException from
		// xgetRoleArray.
		return xgetRoleArray(i).getStringValue();
	}

	@Override
	public IdType[] xgetRoleArray() {
		synchronized (monitor()) {
			check_orphaned();
			List<IdType> targetList = new ArrayList<IdType>();
			get_store().find_all_element_users(ROLE$0, targetList);
			IdType[] result = new IdType[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	@Override
	public IdType xgetRoleArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			IdType target = null;
			target = (IdType) get_store().find_element_user(ROLE$0, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfRoleArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(ROLE$0);
		}
	}

	@Override
	public void setRoleArray(String[] roleArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Afterwards the role children match the array, with one element per entry in the same
			// order.
			arraySetterHelper(roleArray, ROLE$0);
		}
	}

	@Override
	public void setRoleArray(int i, String role) {
		// Changes an element that already exists and never adds one, so i must be below
		// sizeOfRoleArray.
		xgetRoleArray(i).setStringValue(role);
	}

	@Override
	public void xsetRoleArray(IdType[] roleArray) {
		synchronized (monitor()) {
			check_orphaned();
			arraySetterHelper(roleArray, ROLE$0);
		}
	}

	@Override
	public void xsetRoleArray(int i, IdType role) {
		xgetRoleArray(i).set(role);
	}

	@Override
	public void insertRole(int i, String role) {
		insertNewRole(i).setStringValue(role);
	}

	@Override
	public void addRole(String role) {
		addNewRole().setStringValue(role);
	}

	@Override
	public IdType insertNewRole(int i) {
		synchronized (monitor()) {
			check_orphaned();
			IdType target = null;
			// The new, empty role node sits at index i, and the elements that were at i and after
			// shift up by one; insertRole then sets its text.
			target = (IdType) get_store().insert_element_user(ROLE$0, i);
			return target;
		}
	}

	@Override
	public IdType addNewRole() {
		synchronized (monitor()) {
			check_orphaned();
			IdType target = null;
			target = (IdType) get_store().add_element_user(ROLE$0);
			return target;
		}
	}

	@Override
	public void removeRole(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Roles after index i move one place down.
			get_store().remove_element(ROLE$0, i);
		}
	}
}
