/*
 * Base for logout actions that lets subclasses read an SSO token stored as an attribute of the
 * current Shiro session.
 */
package com.veldetia.ccp.ria.auth.filters.actions;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.Session;

public abstract class AbstractLogoutAction implements LogoutAction {

    protected String getSSOToken(final String ssoAttributeKey) {
        // Passing false means no session is created just to read the token; a missing session or
        // attribute gives an empty string.
        Session session = SecurityUtils.getSubject().getSession(false);
        if (session == null) {
            return "";
        }
        Object ssoToken = session.getAttribute(ssoAttributeKey);
        return ssoToken != null ? ssoToken.toString() : "";
    }
}
