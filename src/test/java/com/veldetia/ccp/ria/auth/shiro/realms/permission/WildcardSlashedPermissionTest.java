/*
 * Checks that the slash-separated permissions made by WildcardSlashedPermissionResolver follow
 * wildcard rules: a star, a shorter prefix, or a comma list in the granted permission covers the
 * asked part. A mismatched part or a longer grant does not cover it. The second test checks that
 * the constructor flag sets case sensitivity.
 */
package com.veldetia.ccp.ria.auth.shiro.realms.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.shiro.authz.Permission;
import org.junit.Test;

public class WildcardSlashedPermissionTest {

  private final WildcardSlashedPermissionResolver resolver = new WildcardSlashedPermissionResolver();

  private boolean implies(String granted, String asked) {
    return resolver.resolvePermission(granted).implies(resolver.resolvePermission(asked));
  }

  @Test
  public void slashDividesTheWildcardParts() {
    assertTrue(implies("usermanagement/users/*", "usermanagement/users/read"));
    // A grant with fewer parts covers every longer permission that starts with those parts.
    assertTrue(implies("usermanagement", "usermanagement/groups/write"));
    assertTrue(implies("usermanagement/users/read,write", "usermanagement/users/write"));
    assertFalse(implies("usermanagement/users/read", "usermanagement/users/write"));
    // A grant with more parts never implies a shorter request.
    assertFalse(implies("usermanagement/users", "usermanagement"));
    assertFalse(implies("usermanagement/users/*", "dashboard/users/read"));
  }

  @Test
  public void caseSensitivityIsChosenByTheCaller() {
    Permission asked = new WildcardSlashedPermission("usermanagement/users/read");
    // With false, the mixed-case grant implies the lower-case request; with true, it does not.
    assertTrue(new WildcardSlashedPermission("UserManagement/Users", false).implies(asked));
    assertFalse(new WildcardSlashedPermission("UserManagement/Users", true).implies(asked));
  }
}
