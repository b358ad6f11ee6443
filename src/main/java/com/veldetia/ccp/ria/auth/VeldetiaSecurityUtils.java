package com.veldetia.ccp.ria.auth;

import java.util.Set;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.Session;

/**
 * Helpers over the current subject's session, whose attributes the OpenAM
 * realm writes at login, and over the SSO cookie.
 */
public final class VeldetiaSecurityUtils {

  /** The OpenAM token cookie. */
  public static final String SSO_COOKIE_NAME = "iPlanetDirectoryPro";

  /** System property that overrides the domain of the SSO cookie. */
  public static final String COOKIE_DOMAIN_JVM_OPTION = "com.veldetia.ccp.sso.cookie.domain";

  private VeldetiaSecurityUtils() {
  }

  private static Object getSessionAttribute(String key) {
    // getSession(false) never creates a session. An anonymous caller gets null from every
    // attribute getter and a session is not started.
    Session session = SecurityUtils.getSubject().getSession(false);
    return session != null ? session.getAttribute(key) : null;
  }

  /**
   * @return the signed-in user's name, null when nobody is signed in
   */
  public static String getUserName() {
    return (String) getSessionAttribute("SESSION_LOGGED_IN_USER_USERNAME");
  }

  public static String getUserFullName() {
    return (String) getSessionAttribute("SESSION_LOGGED_IN_USER_FULLNAME");
  }

  @SuppressWarnings("unchecked")
  public static Set<String> getUserPermissions() {
    return (Set<String>) getSessionAttribute("SESSION_USER_PERMISSIONS");
  }

  public static boolean isUserManagementUser() {
    // Only the String "true" counts. Any other value, a missing attribute or no session gives
    // false.
    return "true".equals(getSessionAttribute("SESSION_IS_USERMANAGEMENT_USER"));
  }

  public static boolean isSamlUser() {
    return "true".equals(getSessionAttribute("SESSION_IS_SAML_USER"));
  }

  /**
   * @return the SSO cookie of the given value, on path "/" and, when the
   *         cookie domain override is enabled, on that domain
   */
  public static Cookie createSsoCookie(String value) {
    Cookie cookie = new Cookie(SSO_COOKIE_NAME, value);
    cookie.setPath("/");
    // Without the override the cookie has no domain, so browsers send it back only to the host
    // that set it.
    if (isCookieDomainOverrideEnabled()) {
      cookie.setDomain(System.getProperty(COOKIE_DOMAIN_JVM_OPTION));
    }
    return cookie;
  }

  public static boolean isCookieDomainOverrideEnabled() {
    return System.getProperty(COOKIE_DOMAIN_JVM_OPTION) != null;
  }

  /**
   * @return the request's cookies, to be sent on with a REST client
   */
  public static javax.ws.rs.core.Cookie[] extractCookies(HttpServletRequest request) {
    // getCookies gives null when the request has no cookies. An empty array is returned then.
    Cookie[] cookies = request.getCookies() != null ? request.getCookies() : new Cookie[0];
    javax.ws.rs.core.Cookie[] result = new javax.ws.rs.core.Cookie[cookies.length];
    for (int i = 0; i < cookies.length; i++) {
      result[i] = new javax.ws.rs.core.Cookie(cookies[i].getName(), cookies[i].getValue());
    }
    return result;
  }
}
