/*
 * Resolves every permission string into a WildcardSlashedPermission, so realms using this resolver
 * parse permissions with that class.
 */
package com.veldetia.ccp.ria.auth.shiro.realms.permission;

import org.apache.shiro.authz.Permission;
import org.apache.shiro.authz.permission.PermissionResolver;

/**
 * Wildcard slashed permission resolver.
 */
public class WildcardSlashedPermissionResolver implements PermissionResolver {
  @Override
  public Permission resolvePermission(String permissionString) {
    return new WildcardSlashedPermission(permissionString);
  }

}
