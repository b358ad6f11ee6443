/*
 * Lets permissions be written with '/' between their parts by turning each slash into Shiro's part
 * divider before WildcardPermission parses the string.
 */
package com.veldetia.ccp.ria.auth.shiro.realms.permission;

import org.apache.shiro.authz.permission.WildcardPermission;

/**
 * Wildcard permission whose parts are divided by '/' instead of ':',
 * e.g. usermanagement/users/read.
 */
public class WildcardSlashedPermission extends WildcardPermission {

  private static final long serialVersionUID = 1L;

  public WildcardSlashedPermission(String wildcardString) {
    this(wildcardString, DEFAULT_CASE_SENSITIVE);
  }

  public WildcardSlashedPermission(String wildcardString, boolean caseSensitive) {
    // For example, usermanagement/users/read parses as usermanagement:users:read.
    super(wildcardString.replace('/', PART_DIVIDER_TOKEN.charAt(0)), caseSensitive);
  }

}
