package com.veldetia.ccp.ria.audittrail;

import com.veldetia.ccp.ria.auth.VeldetiaSecurityUtils;

import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes audit messages, one line each, to the logger named "audittrail".
 */
@Singleton
public class AuditTrail {

  private static final Logger log = LoggerFactory.getLogger("audittrail");

  /**
   * Creates a message of the request's remote address and signed-in user.
   */
  public MutableAuditMessage createAuditMessage(HttpServletRequest request, String className, String methodName, boolean success) {
    // The user name is null when the request has no session. In that case the message carries
    // user=null until setUserId fills it in.
    return new MutableAuditMessage(request.getRemoteAddr(), VeldetiaSecurityUtils.getUserName(), className, methodName, success);
  }

  public void log(MutableAuditMessage message) {
    // Each message is logged as one line at INFO.
    log.info(message.toString());
  }
}
