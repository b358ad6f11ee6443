package com.veldetia.ccp.ria.auth.filters;

import com.veldetia.ccp.ria.audittrail.AuditTrail;
import com.veldetia.ccp.ria.audittrail.MutableAuditMessage;
import com.veldetia.ccp.ria.auth.VeldetiaSecurityUtils;
import com.veldetia.ccp.ria.auth.filters.actions.LogoutAction;
import com.google.inject.Inject;

import java.util.Set;

import javax.inject.Named;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.SessionException;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.servlet.AdviceFilter;
import org.apache.shiro.web.util.WebUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filter that logs a user out. Only HTTP POST requests are accepted. The
 * subject is logged out, the SSO cookie is removed and the client is
 * redirected either to the SAML logout url or to the application root.
 */
public class LogoutFilter extends AdviceFilter {

  private static final Logger log = LoggerFactory.getLogger(LogoutFilter.class);

  /**
   * The URL to redirect to after a logout completes.
   * To ensure security this is hard coded.
   */
  protected final String logoutPageUrl = "/";

  @Inject
  private AuditTrail auditTrail;

  @Inject (optional = true)
  private Set<LogoutAction> logoutActionSet = null;

  @Inject (optional = true)
  @Named ("enableLogoutAction")
  private boolean enableLogoutAction = false;

  /**
   * Runs the logout actions, logs the subject out and redirects. Always returns
   * false so that the filter chain does not continue.
   */
  @Override
  protected boolean preHandle(ServletRequest request, ServletResponse response) throws Exception {
    // Deny if not request by POST
    if (!isValidLogoutRequest(request)) {
      // Other methods get 400 and a plain-text message, and nothing is logged out.
      WebUtils.toHttp(response).setStatus(HttpServletResponse.SC_BAD_REQUEST);
      response.getWriter().print("Logout is only supported through HTTP POST.\n");
      return false;
    }

    // A failing action is only logged. The remaining actions are skipped, but logout still runs.
    try {
      if (enableLogoutAction && logoutActionSet != null) {
        for (LogoutAction logout : logoutActionSet) {
          logout.doLogout(request, response);
        }
      }
    } catch (Exception e) {
      log.error("Logout action failed: " + e.getMessage());
    }

    // The SAML flag and the user name are taken before subject.logout(), which ends the
    // authenticated state and its session.
    boolean isSamlUser = VeldetiaSecurityUtils.isSamlUser();
    
    Subject subject = SecurityUtils.getSubject();

    if (subject != null) {
      try {        

        String userName = VeldetiaSecurityUtils.getUserName();

        subject.logout(); // logout

        // No audit entry is written when no user name was found.
        if (userName != null) {
          logSuccessfulLogout((HttpServletRequest) request, userName);
        }

      } catch (SessionException ise) {
        log.debug("Encountered session exception during logout.  This can generally safely be ignored.", ise);
      }
    }

    // Remove our security cookie from the client.        
    deleteSsoCookie((HttpServletResponse)response);

    // The SLO url is used only for users who logged in through SAML, and it is absolute rather
    // than context-relative. Everyone else goes to the context root.
    if (SamlIdentityProviderConfiguration.getInstance().isEnabled() && isSamlUser) {      
      WebUtils.issueRedirect(request,  response, SamlIdentityProviderConfiguration.getInstance().getSloUrl(WebUtils.toHttp(request)), null, false);
    } else {
      WebUtils.issueRedirect(request, response, logoutPageUrl, null, true);
    }
    return false;
  }
  
  
  private boolean isValidLogoutRequest(ServletRequest request) {
    return WebUtils.toHttp(request).getMethod().equalsIgnoreCase("POST");
  }

  private void deleteSsoCookie(HttpServletResponse response) {
    // Built by the same factory as at login, so the attributes match that cookie. Max age 0 tells
    // the browser to drop it.
    Cookie ssoCookie = VeldetiaSecurityUtils.createSsoCookie("");
    ssoCookie.setMaxAge(0);
    response.addCookie(ssoCookie);
  }
  
  private void logSuccessfulLogout(HttpServletRequest request, String username) {
    if (null != auditTrail) {
      MutableAuditMessage amsg = auditTrail.createAuditMessage(request, getClass().getSimpleName(), "onLogoutSuccess()", true);
      amsg.setMessageKey("LOGOUT_OK");
      amsg.setUserId(username);
      auditTrail.log(amsg);
    }
  }
}
