/*
 * Models a mock-database element whose first permissions, roles and users children are reached
 * through single-child accessors, plus the types of those three containers. Each container holds a
 * repeated list of permission, role or user elements. Outer getters return the first matching
 * child or null, setters overwrite that child or append one, and addNew methods always append. The
 * container classes share one set of indexed-list operations. All of them run under the tree-wide
 * monitor after checking that the node is still attached, and positions are counted among
 * same-named children only.
 */
package com.veldetia.ccp.ria.auth.realm.impl;

import com.veldetia.ccp.ria.auth.realm.MockDatabase;
import com.veldetia.ccp.ria.auth.realm.Permission;
import com.veldetia.ccp.ria.auth.realm.Role;
import com.veldetia.ccp.ria.auth.realm.User;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML mock-database element. This is a complex type.
 */
public class MockDatabaseImpl extends XmlComplexContentImpl implements MockDatabase {
	private static final long serialVersionUID = 1L;
	/**
	 * The three container names share one namespace, and each outer accessor reads only index 0 of
	 * its name.
	 */
	private static final QName PERMISSIONS$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "permissions");
	private static final QName ROLES$2 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "roles");
	private static final QName USERS$4 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "users");

	public MockDatabaseImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public Permissions getPermissions() {
		synchronized (monitor()) {
			check_orphaned();
			Permissions target = null;
			// Returns the live container or null, so callers must handle a mock database that has
			// no permissions element.
			target = (Permissions) get_store().find_element_user(PERMISSIONS$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	@Override
	public void setPermissions(Permissions permissions) {
		synchronized (monitor()) {
			check_orphaned();
			Permissions target = null;
			target = (Permissions) get_store().find_element_user(PERMISSIONS$0, 0);
			if (target == null) {
				target = (Permissions) get_store().add_element_user(PERMISSIONS$0);
			}
			// The argument's content is copied into the existing or newly appended container,
			// replacing what it held before.
			target.set(permissions);
		}
	}

	@Override
	public Permissions addNewPermissions() {
		synchronized (monitor()) {
			check_orphaned();
			Permissions target = null;
			// Appends unconditionally, and if a permissions child already exists, getPermissions
			// still returns that first one, not this new one.
			target = (Permissions) get_store().add_element_user(PERMISSIONS$0);
			return target;
		}
	}

	@Override
	public Roles getRoles() {
		synchronized (monitor()) {
			check_orphaned();
			Roles target = null;
			// Null here means no roles element, which differs from an empty roles element whose
			// sizeOfRoleArray is 0.
			target = (Roles) get_store().find_element_user(ROLES$2, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	@Override
	public void setRoles(Roles roles) {
		synchronized (monitor()) {
			check_orphaned();
			Roles target = null;
			target = (Roles) get_store().find_element_user(ROLES$2, 0);
			if (target == null) {
				// Only reached when no roles child exists yet; otherwise the first one is
				// overwritten in place.
				target = (Roles) get_store().add_element_user(ROLES$2);
			}
			target.set(roles);
		}
	}

	@Override
	public Roles addNewRoles() {
		synchronized (monitor()) {
			check_orphaned();
			Roles target = null;
			target = (Roles) get_store().add_element_user(ROLES$2);
			return target;
		}
	}

	@Override
	public Users getUsers() {
		synchronized (monitor()) {
			check_orphaned();
			Users target = null;
			// Like the other getters, this returns the first users child or null and never creates
			// one.
			target = (Users) get_store().find_element_user(USERS$4, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	@Override
	public void setUsers(Users users) {
		synchronized (monitor()) {
			check_orphaned();
			Users target = null;
			target = (Users) get_store().find_element_user(USERS$4, 0);
			if (target == null) {
				target = (Users) get_store().add_element_user(USERS$4);
			}
			target.set(users);
		}
	}

	@Override
	public Users addNewUsers() {
		synchronized (monitor()) {
			check_orphaned();
			Users target = null;
			// A second users child added here is not reachable through getUsers or setUsers, which
			// use index 0.
			target = (Users) get_store().add_element_user(USERS$4);
			return target;
		}
	}

	/**
	 * An XML users element. This is a complex type.
	 */
	public static class UsersImpl extends XmlComplexContentImpl implements Users {
		private static final long serialVersionUID = 1L;
		/**
		 * Every method in this class counts and indexes only children with this name, so children
		 * with other names do not affect the positions.
		 */
		private static final QName USER$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "user");

		public UsersImpl(SchemaType sType) {
			super(sType);
		}

		@Override
		public User[] getUserArray() {
			synchronized (monitor()) {
				check_orphaned();
				List<User> targetList = new ArrayList<User>();
				// The store fills the list with every user child in document order, and copying it
				// into a new array means resizing the array leaves the document untouched. The
				// User objects inside are live nodes. For example, with three user children the
				// result has length 3, and result[0] is the node getUserArray(0) returns.
				get_store().find_all_element_users(USER$0, targetList);
				User[] result = new User[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		@Override
		public User getUserArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				User target = null;
				target = (User) get_store().find_element_user(USER$0, i);
				// An index with no element, such as 3 when only three users exist, gets null from
				// the store and is reported as IndexOutOfBoundsException.
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		@Override
		public int sizeOfUserArray() {
			synchronized (monitor()) {
				check_orphaned();
				// Counts user children only; the count is the exclusive upper bound for the
				// indexed getter, setter and remover.
				return get_store().count_elements(USER$0);
			}
		}

		@Override
		public void setUserArray(User[] userArray) {
			synchronized (monitor()) {
				check_orphaned();
				// The XmlBeans helper makes the user children match the given array, replacing the
				// existing list.
				arraySetterHelper(userArray, USER$0);
			}
		}

		@Override
		public void setUserArray(int i, User user) {
			synchronized (monitor()) {
				check_orphaned();
				User target = null;
				target = (User) get_store().find_element_user(USER$0, i);
				// Unlike the single-child setters, this never appends: position i must already
				// hold a user, and its content is then overwritten by a copy of the argument.
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(user);
			}
		}

		@Override
		public User insertNewUser(int i) {
			synchronized (monitor()) {
				check_orphaned();
				User target = null;
				// Inserts a new empty user at position i, and later users shift up by one. For
				// example, inserting at 0 into a list of two makes the old first user index 1.
				target = (User) get_store().insert_element_user(USER$0, i);
				return target;
			}
		}

		@Override
		public User addNewUser() {
			synchronized (monitor()) {
				check_orphaned();
				User target = null;
				// Appends after the last user, so the new element's index equals the
				// sizeOfUserArray value from before the call.
				target = (User) get_store().add_element_user(USER$0);
				return target;
			}
		}

		@Override
		public void removeUser(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// After removal, users that followed position i move down one index.
				get_store().remove_element(USER$0, i);
			}
		}
	}

	/**
	 * An XML roles element. This is a complex type.
	 */
	public static class RolesImpl extends XmlComplexContentImpl implements Roles {
		private static final long serialVersionUID = 1L;
		/**
		 * Same indexing rules as UsersImpl, applied to role children.
		 */
		private static final QName ROLE$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "role");

		public RolesImpl(SchemaType sType) {
			super(sType);
		}

		@Override
		public Role[] getRoleArray() {
			synchronized (monitor()) {
				check_orphaned();
				List<Role> targetList = new ArrayList<Role>();
				// Roles are returned in document order as a new array of live Role nodes.
				get_store().find_all_element_users(ROLE$0, targetList);
				Role[] result = new Role[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		@Override
		public Role getRoleArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				Role target = null;
				target = (Role) get_store().find_element_user(ROLE$0, i);
				// A missing position surfaces as IndexOutOfBoundsException rather than a null
				// Role.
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
		public void setRoleArray(Role[] roleArray) {
			synchronized (monitor()) {
				check_orphaned();
				arraySetterHelper(roleArray, ROLE$0);
			}
		}

		@Override
		public void setRoleArray(int i, Role role) {
			synchronized (monitor()) {
				check_orphaned();
				Role target = null;
				target = (Role) get_store().find_element_user(ROLE$0, i);
				// Overwrites an existing role only and never grows the list.
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(role);
			}
		}

		@Override
		public Role insertNewRole(int i) {
			synchronized (monitor()) {
				check_orphaned();
				Role target = null;
				// Inserts before the role currently at i; with i equal to the current count, the
				// new role lands last.
				target = (Role) get_store().insert_element_user(ROLE$0, i);
				return target;
			}
		}

		@Override
		public Role addNewRole() {
			synchronized (monitor()) {
				check_orphaned();
				Role target = null;
				target = (Role) get_store().add_element_user(ROLE$0);
				return target;
			}
		}

		@Override
		public void removeRole(int i) {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(ROLE$0, i);
			}
		}
	}

	/**
	 * An XML permissions element. This is a complex type.
	 */
	public static class PermissionsImpl extends XmlComplexContentImpl implements Permissions {
		private static final long serialVersionUID = 1L;
		/**
		 * Same indexing rules as UsersImpl, applied to permission children.
		 */
		private static final QName PERMISSION$0 = new QName("http://www.veldetia.com/ccp/ria/auth/realm", "permission");

		public PermissionsImpl(SchemaType sType) {
			super(sType);
		}

		@Override
		public Permission[] getPermissionArray() {
			synchronized (monitor()) {
				check_orphaned();
				List<Permission> targetList = new ArrayList<Permission>();
				// An empty list yields a zero-length array, never null.
				get_store().find_all_element_users(PERMISSION$0, targetList);
				Permission[] result = new Permission[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		@Override
		public Permission getPermissionArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				Permission target = null;
				target = (Permission) get_store().find_element_user(PERMISSION$0, i);
				// A missing position is reported as IndexOutOfBoundsException instead of returning
				// null.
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
		public void setPermissionArray(Permission[] permissionArray) {
			synchronized (monitor()) {
				check_orphaned();
				arraySetterHelper(permissionArray, PERMISSION$0);
			}
		}

		@Override
		public void setPermissionArray(int i, Permission permission) {
			synchronized (monitor()) {
				check_orphaned();
				Permission target = null;
				target = (Permission) get_store().find_element_user(PERMISSION$0, i);
				// The position must already exist; use insertNewPermission or addNewPermission to
				// grow the list.
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(permission);
			}
		}

		@Override
		public Permission insertNewPermission(int i) {
			synchronized (monitor()) {
				check_orphaned();
				Permission target = null;
				target = (Permission) get_store().insert_element_user(PERMISSION$0, i);
				return target;
			}
		}

		@Override
		public Permission addNewPermission() {
			synchronized (monitor()) {
				check_orphaned();
				Permission target = null;
				target = (Permission) get_store().add_element_user(PERMISSION$0);
				return target;
			}
		}

		@Override
		public void removePermission(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Later permissions shift down one index after removal.
				get_store().remove_element(PERMISSION$0, i);
			}
		}
	}
}
