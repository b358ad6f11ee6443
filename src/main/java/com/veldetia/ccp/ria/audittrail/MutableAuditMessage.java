package com.veldetia.ccp.ria.audittrail;

import java.util.Date;

/**
 * One audit trail entry: who did what, from where and when, and whether it
 * succeeded. The message key and the user id can be set after creation.
 */
public class MutableAuditMessage {

  /**
   * The time is stamped when the message is built, not when it is logged.
   */
  private final Date time = new Date();
  private final String remoteAddress;
  private final String className;
  private final String methodName;
  private final boolean success;
  private String userId;
  private String messageKey;

  MutableAuditMessage(String remoteAddress, String userId, String className, String methodName, boolean success) {
    this.remoteAddress = remoteAddress;
    this.userId = userId;
    this.className = className;
    this.methodName = methodName;
    this.success = success;
  }

  public void setMessageKey(String messageKey) {
    this.messageKey = messageKey;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    // Example layout: date as year-month-day, "T", time to the second, a dot, then milliseconds. A
    // key or user that was never set prints as "null".
    return String.format("%1$tFT%1$tT.%1$tL key=%2$s user=%3$s address=%4$s source=%5$s.%6$s success=%7$b",
        time, messageKey, userId, remoteAddress, className, methodName, success);
  }
}
