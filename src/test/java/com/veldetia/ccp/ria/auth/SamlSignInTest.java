/*
 * Checks, against the running web app with a SAML identity provider read from a temporary JSON
 * file, that a browser without a session is sent to the provider's sign-on address and that
 * sign-out sends some users to the provider's sign-out address and others to the root. JUnit
 * applies the class rules around the @BeforeClass method, so the folder exists and the app has
 * already started when the configuration file is written and its system property is set. The
 * {relaystate} placeholder in both addresses is expected to be filled with the absolute URL of the
 * page the request was for.
 */
package com.veldetia.ccp.ria.auth;

import static org.junit.Assert.assertEquals;

import com.veldetia.ccp.ria.auth.WebApp.Answer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.http.impl.client.CloseableHttpClient;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Protection and sign-out with a SAML IdP configured.
 */
public class SamlSignInTest {

  @ClassRule
  public static final TemporaryFolder folder = new TemporaryFolder();

  @ClassRule
  public static final WebApp app = new WebApp();

  @BeforeClass
  public static void configureTheIdp() throws Exception {
    File file = folder.newFile("idp.json");
    Files.write(file.toPath(), ("{\"samlIdentityProviders\": [{\"id\": \"idp\", \"domains\": [\"veldetia.test\"],"
        + " \"ssoUrl\": \"https://idp.veldetia.test/sso?RelayState={relaystate}\","
        + " \"sloUrl\": \"https://idp.veldetia.test/slo?RelayState={relaystate}\"}]}").getBytes(StandardCharsets.UTF_8));
    // The property holds the absolute path of the JSON file, so the file can be found whatever the
    // working directory is.
    System.setProperty("com.veldetia.ccp.saml.idp.configuration", file.getAbsolutePath());
  }

  @Test
  public void browserWithoutSessionGoesToTheIdp() throws Exception {
    Answer answer = app.get(WebApp.client(), "/index.html", "User-Agent", WebApp.BROWSER);

    assertEquals(303, answer.status);
    // For a request to /index.html, the placeholder is expected to be replaced by the app's
    // absolute URL of that path, as url() builds it, appended as it is and without encoding.
    assertEquals("https://idp.veldetia.test/sso?RelayState=" + app.url("/index.html"), answer.header("Location"));
  }

  @Test
  public void samlUsersSignOutAtTheIdpAndOthersAtTheRoot() throws Exception {
    try (CloseableHttpClient client = WebApp.client()) {
      // The first user is expected to be handled as a SAML user and sent to the sign-out address
      // with the /logout URL as relay state; the second gets a plain redirect to the root path.
      app.signIn(client, "sam", "sam-pass-1");
      assertEquals("https://idp.veldetia.test/slo?RelayState=" + app.url("/logout"),
          app.post(client, "/logout").header("Location"));
    }
    try (CloseableHttpClient client = WebApp.client()) {
      app.signIn(client, "anna", "anna-pass-1");
      assertEquals("/", WebApp.path(app.post(client, "/logout").header("Location")));
    }
  }
}
