/*
 * Checks that the realm built by the application's injector signs users in against the OpenAM
 * server reached through WebApp and loads their roles and permissions. It also checks that
 * subjects whose token has ended are logged out, and that a live token id is accepted in place of
 * a password. Each test runs its work as a fresh subject, so no session carries over between
 * steps.
 */
package com.veldetia.ccp.ria.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.veldetia.ccp.ria.auth.shiro.OpenAMAccessToken;

import java.util.concurrent.Callable;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.mgt.RealmSecurityManager;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.subject.Subject;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * Authorization and token sign-in through the realm that the start creates,
 * against the OpenAM stand-in.
 */
public class OpenAMRealmTest {

  @ClassRule
  public static final WebApp app = new WebApp();

  /** Runs the work as a new subject of the start's realm, in a security manager of native sessions. */
  private static <T> T asNewSubject(Callable<T> work) throws Exception {
    RealmSecurityManager started = (RealmSecurityManager) app.injector().getInstance(SecurityManager.class);
    // A plain DefaultSecurityManager over the started realms gives native sessions without any
    // servlet request; execute binds the subject to the thread, so SecurityUtils.getSubject inside
    // the work returns it.
    Subject subject = new Subject.Builder(new DefaultSecurityManager(started.getRealms())).buildSubject();
    return subject.execute(work);
  }

  private static Subject signedIn() {
    Subject subject = SecurityUtils.getSubject();
    subject.login(new UsernamePasswordToken("anna", "anna-pass-1"));
    return subject;
  }

  @Test
  public void permissionsAndRolesComeFromOpenAM() throws Exception {
    asNewSubject(() -> {
      Subject subject = signedIn();
      assertTrue(subject.isPermitted("usermanagement/users/read"));
      assertTrue(subject.isPermitted("dashboard/reports/view"));
      assertFalse(subject.isPermitted("usermanagement/users/write"));
      assertTrue(subject.hasRole("operators"));
      assertFalse(subject.hasRole("administrators"));
      return null;
    });
  }

  @Test
  public void aTokenThatOpenAMNoLongerKnowsLogsTheSubjectOut() throws Exception {
    asNewSubject(() -> {
      Subject subject = signedIn();
      // The principal is the token id, so this ends the very session the subject holds.
      WebApp.openAM("logout?subjectid=" + subject.getPrincipal());
      try {
        // The check must fail with AuthenticationException and leave the subject signed out, not
        // merely deny the permission.
        subject.isPermitted("usermanagement/users/read");
        fail("a dead token was authorized");
      } catch (AuthenticationException e) {
        assertFalse(subject.isAuthenticated());
      }
      return null;
    });
  }

  @Test
  public void signInWithAnOpenAMToken() throws Exception {
    // The token comes from one subject and is used by another, so the second sign-in cannot rely
    // on an existing session.
    String live = asNewSubject(() -> (String) signedIn().getPrincipal());
    asNewSubject(() -> {
      Subject subject = SecurityUtils.getSubject();
      subject.login(new OpenAMAccessToken(live));
      assertTrue(subject.isAuthenticated());
      assertTrue(subject.isPermitted("usermanagement/users/read"));
      return null;
    });
    asNewSubject(() -> {
      try {
        SecurityUtils.getSubject().login(new OpenAMAccessToken("not-a-token"));
        fail("a dead token signed in");
      } catch (AuthenticationException expected) {
        // refused
      }
      return null;
    });
  }
}
