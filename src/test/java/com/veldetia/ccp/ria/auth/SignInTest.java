/*
 * Runs sign-in, page protection and sign-out against the embedded app that WebApp starts, checking
 * status codes, redirect headers, the OpenAM token cookie, the token's validity as the OpenAM stub
 * on port 8090 reports it, and lines of the audit trail captured from standard error. Each client
 * keeps its own cookies and follows no redirect, so redirects are read from the headers and not
 * followed. One app runs for the whole class and its audit trail only grows, so audit checks use
 * contains and never test equality.
 */
package com.veldetia.ccp.ria.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldetia.ccp.ria.auth.WebApp.Answer;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * Sign-in, protection and sign-out through the running web app and the OpenAM stand-in.
 */
public class SignInTest {

  @ClassRule
  public static final WebApp app = new WebApp();

  /**
   * Reads the value from the Set-Cookie header: splitting "name=abc; Path=/" on = and ; gives
   * name, abc, " Path", "/", so index 1 is abc. Throws NullPointerException when the answer set no
   * such cookie.
   */
  private static String token(Answer answer) {
    return answer.cookie("iPlanetDirectoryPro").split("[=;]")[1];
  }

  @Test
  public void signInRedirectsAndSetsTheOpenAMTokenCookie() throws Exception {
    try (CloseableHttpClient client = WebApp.client()) {
      Answer answer = app.signIn(client, "anna", "anna-pass-1");

      // Sign-in is expected to answer 307 with the target in the Redirection-Location header,
      // which the tests read instead of Location.
      assertEquals(307, answer.status);
      assertEquals("/index.html", answer.header("Redirection-Location"));
      // The stub is asked about the token directly, so this checks that OpenAM itself holds the
      // session and not only that the app set a cookie.
      assertEquals("boolean=true", WebApp.openAM("isTokenValid?tokenid=" + token(answer)).trim());
      assertTrue(app.auditTrail().contains("key=LOGIN_OK_VIA_UM user=anna"));
      assertEquals(200, app.get(client, "/index.html").status);
    }
  }

  @Test
  public void externalUserWithAForeignGotoLandsOnTheRoot() throws Exception {
    try (CloseableHttpClient client = WebApp.client()) {
      // The goto names another host, and the answer is expected to redirect to the root path
      // instead.
      Answer answer = app.post(client, "/login", "username", "erik", "password", "erik-pass-1", "goto", "http://evil.test/");

      assertEquals(307, answer.status);
      assertEquals("/", answer.header("Redirection-Location"));
      assertTrue(app.auditTrail().contains("key=LOGIN_OK_VIA_EXTERNAL_DS user=erik"));
    }
  }

  @Test
  public void passwordStatesOfTheUserAreTold() throws Exception {
    // The goto of the sign-in is carried on into the change-password redirect URL-encoded, with /
    // becoming %2F.
    assertEquals("change-password.html?error-message=2&goto=%2Findex.html",
        app.signIn(WebApp.client(), "max", "max-pass-1").header("Redirection-Location"));
    assertEquals("change-password.html?error-message=1&goto=%2Findex.html",
        app.signIn(WebApp.client(), "ella", "ella-pass-1").header("Redirection-Location"));
    Answer notified = app.signIn(WebApp.client(), "nina", "nina-pass-1");
    assertEquals("/index.html", notified.header("Redirection-Location"));
    assertEquals("Your password expires in 3 days.", notified.header("Password-Expiration-Notification"));
  }

  @Test
  public void wrongCredentialsAndLockedAccountsAreRefused() throws Exception {
    Answer wrong = app.signIn(WebApp.client(), "anna", "wrong");
    assertEquals(401, wrong.status);
    assertTrue(wrong.body.contains("Could not login."));
    assertEquals(401, app.signIn(WebApp.client(), "nobody", "anna-pass-1").status);
    // A locked account is expected to get 403, not 401, and its audit line carries the wrong-login
    // key.
    assertEquals(403, app.signIn(WebApp.client(), "lotta", "lotta-pass-1").status);
    assertTrue(app.auditTrail().contains("key=LOGIN_ERROR_WRONG user=lotta"));
  }

  @Test
  public void browsersWithoutSessionGoToTheLoginPageAndOtherClientsGet401() throws Exception {
    // Only a request with a browser User-Agent is redirected to the login page; the same request
    // without that header gets 401.
    Answer browser = app.get(WebApp.client(), "/index.html", "User-Agent", WebApp.BROWSER);
    assertEquals(303, browser.status);
    assertEquals("/login.html?goto=/index.html", WebApp.path(browser.header("Location")));
    assertEquals(200, app.get(WebApp.client(), "/login.html", "User-Agent", WebApp.BROWSER).status);
    assertEquals(401, app.get(WebApp.client(), "/index.html").status);
  }

  @Test
  public void cookieDomainOverrideWantsTheFullHostName() throws Exception {
    // The cookie domain override is set for this test only and cleared in finally, so later tests
    // in the same JVM run without it. Loopback names, an IPv6 literal and a single-label host are
    // each expected to be refused with 401 and a message asking for the full host name.
    System.setProperty(VeldetiaSecurityUtils.COOKIE_DOMAIN_JVM_OPTION, "veldetia.test");
    try {
      for (String host : new String[] {"localhost", "127.0.0.1", "[::1]", "app"}) {
        HttpPost post = new HttpPost(app.url("/login"));
        post.setHeader("Host", host);
        Answer refused = WebApp.send(WebApp.client(), post);
        assertEquals(host, 401, refused.status);
        assertTrue(refused.body.contains("full host name"));
      }
      // The credentials go in the query string of a POST without a form body, and a host inside
      // the configured domain is expected to get the cookie with that Domain attribute.
      HttpPost post = new HttpPost(app.url("/login?username=anna&password=anna-pass-1"));
      post.setHeader("Host", "app.veldetia.test");
      Answer answer = WebApp.send(WebApp.client(), post);
      assertEquals(307, answer.status);
      assertTrue(answer.cookie("iPlanetDirectoryPro").contains("Domain=veldetia.test"));
    } finally {
      System.clearProperty(VeldetiaSecurityUtils.COOKIE_DOMAIN_JVM_OPTION);
    }
  }

  @Test
  public void signOutEndsTheOpenAMTokenAndDeletesTheCookie() throws Exception {
    try (CloseableHttpClient client = WebApp.client()) {
      String token = token(app.signIn(client, "anna", "anna-pass-1"));
      // The GET to /logout is refused with 400 and ends nothing, so the POST that follows still
      // finds a live session to end.
      Answer get = app.get(client, "/logout");
      assertEquals(400, get.status);
      assertEquals("Logout is only supported through HTTP POST.", get.body.trim());

      Answer answer = app.post(client, "/logout");

      assertEquals(302, answer.status);
      assertEquals("/", WebApp.path(answer.header("Location")));
      // Max-Age=0 makes the client drop the cookie, which is why the last request of the test gets
      // 401.
      assertTrue(answer.cookie("iPlanetDirectoryPro").contains("Max-Age=0"));
      assertEquals("boolean=false", WebApp.openAM("isTokenValid?tokenid=" + token).trim());
      assertTrue(app.auditTrail().contains("key=LOGOUT_OK user=anna"));
      assertEquals(401, app.get(client, "/index.html").status);
    }
  }
}
