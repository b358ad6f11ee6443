/*
 * XML binding of a list of permission id elements, read and written as strings or as IdType nodes.
 * The whole-list methods collect or replace every permission child in document order. The indexed
 * methods act on the element at position i, and their string get and set forms go through the
 * typed xget form. All store access runs under the document's monitor after check_orphaned.
 */
package com.veldetia.ccp.ria.auth.realm.impl;

import com.veldetia.ccp.ria.auth.realm.IdType;
import com.veldetia.ccp.ria.auth.realm.PermissionReferenceList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML permission-reference-list. This is a complex type.
 */
public class PermissionReferenceListImpl extends XmlComplexContentImpl implements PermissionReferenceList {
	private static final long serialVersionUID = 1L;
	private static final QName PERMISSION$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "permission");

	public PermissionReferenceListImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public String[] getPermissionArray() {
		synchronized (monitor()) {
			check_orphaned();
			List<SimpleValue> targetList = new ArrayList<SimpleValue>();
			// Fills the list with every permission child in document order; with none, an empty
			// array comes back.
			get_store().find_all_element_users(PERMISSION$0, targetList);
			String[] result = new String[targetList.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = targetList.get(i).getStringValue();
			}
			return result;
		}
	}

	@Override
	public String getPermissionArray(int i) {
		// Goes through xgetPermissionArray, so an index past the end throws
		// IndexOutOfBoundsException instead of returning null.
		return xgetPermissionArray(i).getStringValue();
	}

	@Override
	public IdType[] xgetPermissionArray() {
		synchronized (monitor()) {
			check_orphaned();
			List<IdType> targetList = new ArrayList<IdType>();
			get_store().find_all_element_users(PERMISSION$0, targetList);
			IdType[] result = new IdType[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	@Override
	public IdType xgetPermissionArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			IdType target = null;
			target = (IdType) get_store().find_element_user(PERMISSION$0, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfPermissionArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(PERMISSION$0);
		}
	}

	@Override
	public void setPermissionArray(String[] permissionArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Makes the permission children match the array, with one element per entry in array
			// order.
			arraySetterHelper(permissionArray, PERMISSION$0);
		}
	}

	@Override
	public void setPermissionArray(int i, String permission) {
		// Only rewrites an element that already exists; to grow the list, use addPermission or
		// insertPermission.
		xgetPermissionArray(i).setStringValue(permission);
	}

	@Override
	public void xsetPermissionArray(IdType[] permissionArray) {
		synchronized (monitor()) {
			check_orphaned();
			arraySetterHelper(permissionArray, PERMISSION$0);
		}
	}

	@Override
	public void xsetPermissionArray(int i, IdType permission) {
		xgetPermissionArray(i).set(permission);
	}

	@Override
	public void insertPermission(int i, String permission) {
		// Inserting at i moves the element that was at i, and every element after it, one place
		// up; addPermission appends at the end instead.
		insertNewPermission(i).setStringValue(permission);
	}

	@Override
	public void addPermission(String permission) {
		addNewPermission().setStringValue(permission);
	}

	@Override
	public IdType insertNewPermission(int i) {
		synchronized (monitor()) {
			check_orphaned();
			IdType target = null;
			target = (IdType) get_store().insert_element_user(PERMISSION$0, i);
			return target;
		}
	}

	@Override
	public IdType addNewPermission() {
		synchronized (monitor()) {
			check_orphaned();
			IdType target = null;
			target = (IdType) get_store().add_element_user(PERMISSION$0);
			return target;
		}
	}

	@Override
	public void removePermission(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Later permissions move one index down; for example, removing 0 from [a, b] leaves b
			// at index 0.
			get_store().remove_element(PERMISSION$0, i);
		}
	}
}
