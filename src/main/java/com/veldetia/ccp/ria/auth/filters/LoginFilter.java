/*
 * Guards web requests with Shiro form login. Unauthenticated access becomes a redirect to the
 * login page or to a SAML SSO url when the client's User-Agent matches a browser fragment, and
 * status 401 for any other client. A login request whose subject is already authenticated first
 * logs that subject out, then goes down the same denied path, so the superclass performs a fresh
 * login attempt. On success the filter audits, replaces SSO cookies, runs optional injected login
 * actions and reports the target in a Redirection-Location header; on failure it audits and maps
 * the Shiro exception to an HTTP status. Browser detection reads the User-Agent of the request
 * bound to the current Shiro subject, not the request argument.
 */
package com.veldetia.ccp.ria.auth.filters;

import com.veldetia.ccp.ria.audittrail.AuditTrail;
import com.veldetia.ccp.ria.audittrail.MutableAuditMessage;
import com.veldetia.ccp.ria.auth.VeldetiaSecurityUtils;
import com.veldetia.ccp.ria.auth.exceptions.ConnectionFailedException;
import com.veldetia.ccp.ria.auth.filters.actions.LoginAction;
import com.google.common.base.Charsets;
import com.google.inject.Inject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Named;
import javax.json.Json;
import javax.json.JsonObject;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AccountException;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.ExpiredCredentialsException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.LockedAccountException;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.filter.authc.FormAuthenticationFilter;
import org.apache.shiro.web.util.SavedRequest;
import org.apache.shiro.web.util.WebUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A form authentication filter that redirects browsers to the login page (or
 * the SAML SSO url) when they are not authenticated, and answers other
 * clients with status 401.
 * <p/>
 * Login results are written to the audit trail, and optional login actions
 * are run after a successful login.
 */
public class LoginFilter extends FormAuthenticationFilter {

  /**
   * Optional binding, so this stays null when nothing is bound; it is only used when
   * enableLoginAction is also true.
   */
  @Inject (optional = true)
  private Set<LoginAction> loginActionSet;

  /**
   * Keeps its default of false when no named boolean is bound, so login actions are off unless
   * configured.
   */
  @Inject (optional = true)
  @Named ("enableLoginAction")
  private boolean enableLoginAction = false;

  /**
   * The view path of the login page to be displayed. To ensure security this
   * is hard coded.
   */
  public final String loginPageUrl = "/login.html";
  private static final List<String> userAgentID;

  /*
   * User agent fragments that identify a browser. Clients whose agent is not
   * listed get status 401 instead of a redirect to the login page.
   */
  static {
    // Matching in isBrowser is a substring test, so a typical agent beginning with 'Mozilla/5.0'
    // already matches on the first entry.
    userAgentID = new ArrayList<String>();
    userAgentID.add("Mozilla");
    userAgentID.add("Opera");
    userAgentID.add("Firefox");
    userAgentID.add("AppleWebKit");
    userAgentID.add("Chrome");
    userAgentID.add("Safari");
  }

  @Inject
  private AuditTrail auditTrail;
  
  private Logger log = LoggerFactory.getLogger(LoginFilter.class);

  public LoginFilter() {
    // Shiro treats requests to this path as login requests in isLoginRequest, while
    // unauthenticated users are sent to loginPageUrl by createLoginUrl.
    setLoginUrl("/login");
  }

  @Override
  protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {    
    if (isLoginRequest(request, response) && isIpOrLocalhostOrShortFqdn(request.getServerName()) &&
        VeldetiaSecurityUtils.isCookieDomainOverrideEnabled()) {
      log.warn("Cookie domain override is enabled and user tried to access the website through either 'localhost', IP address or short hostname. " +
      "The full host name should be used.");
      
      sendUnauthorized(response, "This site must be accessed through the full host name when the cookie domain override is enabled. Do not use 'localhost', IP address or short hostname without domain.");
    } else if (super.onAccessDenied(request, response)) {
      if (isUser(request)) {
        redirectToLogin(request, response);
      } else {
        WebUtils.toHttp(response).sendError(HttpServletResponse.SC_UNAUTHORIZED);
      }
    }

    // Returning false stops the filter chain for every denied request, whichever branch ran.
    return false;
  }

  /**
   * Status and content type are set before the writer is obtained, and the body has the form
   * {"message": ...} in UTF-8.
   */
  private void sendUnauthorized(ServletResponse response, String message) throws IOException {
    ((HttpServletResponse) response).setStatus(HttpServletResponse.SC_UNAUTHORIZED);
    response.setContentType("application/json");
    response.setCharacterEncoding(Charsets.UTF_8.toString());
    JsonObject responseJson = Json.createObjectBuilder().add("message", message).build();
    response.getWriter().write(responseJson.toString());
  }

  /**
   * Redirects to the SAML SSO url when SAML is enabled, otherwise to the login page.
   * @param request
   * @param response
   * @throws IOException
   */
  protected void redirectToLogin(ServletRequest request, ServletResponse response) throws IOException {    
    // The SSO url comes from the first configured IdP, with its relay state token replaced by this
    // request's url; unlike the login page branch, no goto parameter is added.
    if (SamlIdentityProviderConfiguration.getInstance().isEnabled()) {      
      WebUtils.issueRedirect(request,  response, SamlIdentityProviderConfiguration.getInstance().getSsoUrl(WebUtils.toHttp(request)), null, false, false);
    } else {
      // Redirect is context relative, so with context '/app' a request for '/app/x' goes to
      // '/app/login.html?goto=/app/x'.
      WebUtils.issueRedirect(request, response, createLoginUrl(request), null, true, false);
    }
  }

  /**
   * Saves the request and redirects browsers to the login page; other clients
   * get status 401. Requests for the login page itself are left untouched.
   *
   * @param request
   * @param response
   */
  @Override
  protected void saveRequestAndRedirectToLogin(ServletRequest request, ServletResponse response) throws IOException {
    // Check if the requested URL is the login page
    // Don't include any query params in the compare
    if (!pathsMatch(loginPageUrl, request)) {
      // Only browsers (Firefox, Chrome, etc.) are redirected
      if (isUser(request)) {
        // Stores the request in the session so that issueSuccessRedirect can read it back and
        // clear it after login.
        super.saveRequestAndRedirectToLogin(request, response);
      } else {
        // Only the status is set; no body is written.
        WebUtils.toHttp(response).setStatus(HttpServletResponse.SC_UNAUTHORIZED);
      }
    }
  }

  @Override
  protected AuthenticationToken createToken(ServletRequest request, ServletResponse response) {
    return super.createToken(request, response);
  }

  @Override
  protected boolean onLoginSuccess(AuthenticationToken token, Subject subject, ServletRequest request, ServletResponse response) throws Exception {
    // Audit comes first, so a login action that fails further down still leaves a success record.
    logSuccessfulLogin((HttpServletRequest) request, subject);

    // The primary principal of the newly authenticated subject is the value handed to
    // createSsoCookie.
    String principal = super.getSubject(request, response).getPrincipals().getPrimaryPrincipal().toString();
    // getCookies returns null when the request carries no cookies. Each matching cookie is sent
    // back with max age 0, which tells the browser to delete it.
    if(WebUtils.toHttp(request).getCookies() != null){ // Remove existing SSO cookies.
      for(Cookie c : WebUtils.toHttp(request).getCookies()){
        if("iPlanetDirectoryPro".equals(c.getName()) || "ccpSessionId".equals(c.getName())){
          c.setValue("deleteMe");
          c.setMaxAge(0);
          WebUtils.toHttp(response).addCookie(c);
        }
      }
    }
    // Added after the deletions, so the new SSO cookie follows them in the response.
    Cookie ssoCookie = VeldetiaSecurityUtils.createSsoCookie(principal);
    WebUtils.toHttp(response).addCookie(ssoCookie);

    // The superclass calls issueSuccessRedirect, so the Redirection-Location header is already set
    // before any login action runs.
    boolean superSuccess = super.onLoginSuccess(token, subject, request, response);
    // Actions run in the Set's iteration order. The first one that throws stops the rest and makes
    // this method return false, although the cookies and redirect header have already been
    // written.
    if (enableLoginAction && loginActionSet != null) {
      try {
        for (LoginAction login : loginActionSet) {
          login.doLogin(token, subject, request, response);
        }
      } catch (Exception e) {
        log.error("Login action failed: " + e.getMessage());
        return false;
      }
    }

    return superSuccess;
  }

  /**
   * The target is chosen in this order: a goto parameter that passes isLocalRedirect is used as
   * is. Otherwise the configured success url is used, with the context path prefixed when a saved
   * GET request exists or the url starts with '/'.
   */
  protected void issueSuccessRedirect(ServletRequest request, ServletResponse response) throws Exception {
    String successUrl = getSuccessUrl();
    StringBuilder targetUrl = new StringBuilder();

    String gotoParameter = request.getParameter("goto");
    SavedRequest savedRequest = WebUtils.getAndClearSavedRequest(request);    

    if (gotoParameter != null && !gotoParameter.isEmpty() && isLocalRedirect(gotoParameter)) {
      successUrl = gotoParameter;
    } else {
      // && binds tighter than ||, so the prefix is added either for a saved GET or for any success
      // url starting with '/'; with context '/app' and success url '/', the target is '/app/'.
      if (savedRequest != null && savedRequest.getMethod().equalsIgnoreCase("GET") || successUrl.startsWith("/")) {
        targetUrl.append(((HttpServletRequest) request).getContextPath());
      }
    }
    targetUrl.append(successUrl);

    // The attributes are read as strings, and a missing attribute is null, which
    // Boolean.parseBoolean turns into false.
    final boolean forcePwdChange = Boolean.parseBoolean((String) SecurityUtils.getSubject().getSession().getAttribute("SESSION_FORCE_PASSWORD_CHANGE"));
    final boolean pwdExpired = Boolean.parseBoolean((String) SecurityUtils.getSubject().getSession().getAttribute("SESSION_PASSWORD_EXPIRED"));
    if (forcePwdChange || pwdExpired) {
      StringBuilder tmpUrl = new StringBuilder("change-password.html");
      tmpUrl.append("?error-message=");
      // error-message is 2 for a forced change and 1 for an expired password; when both are set,
      // the forced change wins.
      tmpUrl.append(forcePwdChange ? "2" : "1");
      tmpUrl.append("&goto=");
      // The earlier target is URL encoded into goto, so '/app/' becomes '%2Fapp%2F'.
      tmpUrl.append(URLEncoder.encode(targetUrl.toString(), Charsets.UTF_8.name()));
      targetUrl = tmpUrl;
    }

    // No real redirect is sent: the target goes into a Redirection-Location header with status 200
    // for MSIE or 307 otherwise, and the client acts on that header itself.
    setNotificationMessages((HttpServletResponse) response, super.getSubject(request, response));

    ((HttpServletResponse) response).addHeader("Redirection-Location", targetUrl.toString());
    ((HttpServletResponse) response).setStatus(getRedirectionCode());
  }
  
  /**
   * Sets the notification messages to the response header for client to display them to the user.
   * @param response
   * @param subject
   */
  protected void setNotificationMessages(HttpServletResponse response, Subject subject) {    
    // The attribute is copied unchanged into a response header; when it is absent, no header is
    // added.
    String passwordExpirationNotification = (String) subject.getSession().getAttribute("SESSION_PASSWORD_EXPIRATION_NOTIFICATION");    
    if (passwordExpirationNotification != null) {
      response.addHeader("Password-Expiration-Notification", passwordExpirationNotification);
    }
  }

  @Override
  protected boolean onLoginFailure(AuthenticationToken token, AuthenticationException e, ServletRequest request, ServletResponse response) {
    // Audited before any status is chosen, so every failure type is recorded.
    logFailedLogin(token, request);

    try {
      // LockedAccountException and UnknownAccountException are subclasses of Shiro's
      // AccountException, so they must be tested before the general AccountException branch or
      // they would get its message.
      if (e instanceof LockedAccountException) {
        ((HttpServletResponse) response).sendError(HttpServletResponse.SC_FORBIDDEN, "Sorry, your account is locked.");
      } else if (e instanceof ExpiredCredentialsException) {
        ((HttpServletResponse) response).addHeader("Redirection-Location", "change-password.html?error-message=1");

        ((HttpServletResponse) response).sendError(getRedirectionCode(), "The password is expired.");
      } else if (e instanceof IncorrectCredentialsException || e instanceof UnknownAccountException) {
        ((HttpServletResponse) response).sendError(HttpServletResponse.SC_UNAUTHORIZED, "Could not login.");
      } else if (e instanceof AccountException) {
          ((HttpServletResponse)response).sendError(HttpServletResponse.SC_FORBIDDEN, "There was a problem accessing the account.");
      } else if(e instanceof ConnectionFailedException){
          ((HttpServletResponse)response).sendError(HttpServletResponse.SC_GATEWAY_TIMEOUT, "The authentication source could not be reached.");
      } else {
        System.out.println("Generic handler");
        ((HttpServletResponse) response).sendError(HttpServletResponse.SC_UNAUTHORIZED, "Could not login.");
      }

      e.printStackTrace();
      // False tells Shiro the request has been answered, so the chain does not continue.
      return false;
    } catch (IOException ioException) {
      String message = "Can't send response. Message: " + ioException.getMessage();
      log.error(message);
      // An IOException from sendError is rethrown unchecked because this override cannot declare
      // checked exceptions.
      throw new RuntimeException(message);
    }
  }

  /**
   * Status code used for redirections: 200 for MSIE, 307 otherwise.
   */
  private int getRedirectionCode() {
    // The User-Agent checked here belongs to the request bound to the current subject.
    if (isMSIE()) {
      return HttpServletResponse.SC_OK;
    }

    return HttpServletResponse.SC_TEMPORARY_REDIRECT;
  }

  private boolean isMSIE() {
    return getHeaderFromCurrentRequest("User-Agent").contains("MSIE");
  }

  /**
   * The request argument is not read. Outside a web subject the agent is an empty string, so the
   * result is false and the client gets 401.
   */
  protected boolean isUser(ServletRequest request) {
    return isBrowser(getHeaderFromCurrentRequest("User-Agent"));
  }

  private String getHeaderFromCurrentRequest(String header) {
    Subject currentUser = SecurityUtils.getSubject();
    // A non-web subject and a missing header both give an empty string, so callers can call
    // contains without a null check.
    if (WebUtils.isWeb(currentUser)) {
      HttpServletRequest req = WebUtils.getHttpRequest(currentUser);
      String value = req.getHeader(header);
      return value != null ? value : "";
    }

    return "";
  }

  /**
   * @param userAgent
   * @return true if it is allowed user browser, false otherwise
   */
  private boolean isBrowser(String userAgent) {
    boolean result = false;

    // An empty agent matches no fragment.
    for (String uaID : userAgentID) {
      if (userAgent.contains(uaID)) {
        result = true;
        break;
      }
    }

    return result;
  }

  private void logSuccessfulLogin(HttpServletRequest request, Subject subject) {
    if (null != auditTrail) {
      // The key is LOGIN_OK when the session or the SESSION_IS_USERMANAGEMENT_USER attribute is
      // missing, LOGIN_OK_VIA_UM when the attribute is exactly 'true', and
      // LOGIN_OK_VIA_EXTERNAL_DS for any other value, such as 'TRUE' or 'false'.
      String messageKey = "";
      Session session = subject.getSession();
      if (session == null) {
        log.error("Subject (" + subject + ") logged in successfully but has no session."); //NOSONAR
        messageKey = "LOGIN_OK";
      } else {
        String isUsermanagementUser = (String) session.getAttribute("SESSION_IS_USERMANAGEMENT_USER");
        if (isUsermanagementUser == null) {
          log.error("Session is missing attribute 'SESSION_IS_USERMANAGEMENT_USER'.");
          messageKey = "LOGIN_OK";
        } else if (isUsermanagementUser.equals("true"))
          messageKey = "LOGIN_OK_VIA_UM";
        else
          messageKey = "LOGIN_OK_VIA_EXTERNAL_DS";
      }
      MutableAuditMessage amsg = auditTrail.createAuditMessage(request, getClass().getSimpleName(), "onLoginSuccess()", true);
      amsg.setMessageKey(messageKey);
      auditTrail.log(amsg);
    }
  }

  private void logFailedLogin(AuthenticationToken token, ServletRequest request) { // Failed login
    if (null != auditTrail) {
      MutableAuditMessage amsg = auditTrail.createAuditMessage((HttpServletRequest) request, getClass().getSimpleName(), "onLoginFailure()", false);
      // A null principal gives LOGIN_ERROR_USERID with no user id. Otherwise the id is recorded
      // with LOGIN_ERROR_WRONG, whatever exception caused the failure.
      if (token.getPrincipal() == null) {
        amsg.setMessageKey("LOGIN_ERROR_USERID");
      } else {
        amsg.setUserId(token.getPrincipal().toString());
        amsg.setMessageKey("LOGIN_ERROR_WRONG");
      }
      auditTrail.log(amsg);
    }
  }

  /**
   * @param url
   * @return true if the url points to this host (no scheme, no authority)
   */
  private static boolean isLocalRedirect(String url) {
    // A space, any character below it, or DEL rejects the url outright.
    for (char c : url.toCharArray()) {
      if (c <= ' ' || c == 0x7f) {
        return false;
      }
    }
    // Backslashes count as slashes, so a url starting with two backslashes is caught by the '//'
    // test as protocol-relative.
    String normalized = url.replace('\\', '/');
    if (normalized.startsWith("//")) {
      return false;
    }
    // No colon means no scheme, so 'home.html' and '/app/x' pass.
    int colon = normalized.indexOf(':');
    if (colon == -1) {
      return true;
    }
    int delimiter = StringUtils.indexOfAny(normalized, "/?#");
    return delimiter != -1 && delimiter < colon;
  }

  protected String createLoginUrl(ServletRequest request) {
    // getRequestURI includes the context path but not the query string, so the original query is
    // not carried in goto.
    String redirectUrl = WebUtils.toHttp(request).getRequestURI();
    return loginPageUrl.concat("?goto=").concat(redirectUrl);
  }

  @Override
  public boolean onPreHandle(ServletRequest request, ServletResponse response, Object mappedValue) throws Exception {
    // An already authenticated request to the login url logs out the current subject first, so
    // each login request starts a new authentication.
    if (isAccessAllowed(request, response, mappedValue)) {
      if (isLoginRequest(request, response)) {
        Subject subject = SecurityUtils.getSubject();
        subject.logout();
        return onAccessDenied(request, response, mappedValue);
      }

      return true;
    } else {
      return onAccessDenied(request, response, mappedValue);
    }
  }
  
  /**
   * True for 'localhost', for IPv4 and IPv6 addresses (with or without brackets), and for names
   * with at most one dot.
   */
  public static boolean isIpOrLocalhostOrShortFqdn(String host) {    
    return isIpAddress(host) || isLocalHost(host) || isShortFqdn(host); 
  }
  
  /**
   * Searches for a second dot after the first: 'host' and 'host.example' count as short, 'a.b.c'
   * does not. With no dot, the inner indexOf gives -1, the search starts at 0 and still finds
   * nothing.
   */
  private static boolean isShortFqdn(String host) {    
    // Returns true if there is only one dot or no dot at all
    return (host.indexOf('.', host.indexOf('.')+1) == -1);
  }

  private static boolean isIpAddress(String host) {
    // Brackets are stripped only for the IPv6 test, so a server name of '[::1]' is recognised.
    return InetAddressUtils.isIPv4Address(host) || InetAddressUtils.isIPv6Address(stripBrackets(host));
  }
  
  private static boolean isLocalHost(String host) {
    // Exact, case-sensitive comparison.
    return host.equals("localhost");
  }
  
  private static String stripBrackets(String address) {
    if (startsAndEndsWithBracket(address)) {
      address = trimBrackets(address);
    }
    return address;
  }

  private static String trimBrackets(String address) {
    // Strips every leading '[' and every trailing ']', not just one of each.
    address = StringUtils.stripStart(address, "[");
    address = StringUtils.stripEnd(address, "]");
    return address;
  }

  private static boolean startsAndEndsWithBracket(String address) {
    return StringUtils.startsWith(address, "[") && StringUtils.endsWith(address, "]");
  }
}
