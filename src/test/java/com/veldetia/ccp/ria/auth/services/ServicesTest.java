/*
 * Calls the /api services of the running app for the current user, password change and permission
 * validation with API key headers, and reads API keys through the Guice injector that the app
 * created. The app and the stub run once for the whole class, so state a test changes, such as a
 * password or a database row, lasts for the rest of the class.
 */
package com.veldetia.ccp.ria.auth.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.veldetia.ccp.ria.auth.WebApp;
import com.veldetia.ccp.ria.auth.WebApp.Answer;
import com.veldetia.ccp.ria.auth.shiro.realms.ApiKeyStorage;
import com.veldetia.ccp.ria.value.CurrentUserValue;

import java.util.Arrays;
import java.util.HashSet;

import javax.persistence.EntityManager;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The /api services through the running web app and the user management
 * stand-in, and the API key store of the start.
 */
public class ServicesTest {

    @ClassRule
    public static final WebApp app = new WebApp();

    @Test
    public void currentUserIsUserManagementsValueUnderTheSessionData() throws Exception {
        try (CloseableHttpClient client = WebApp.client()) {
            app.signIn(client, "anna", "anna-pass-1");

            Answer answer = app.get(client, "/api/current");

            assertEquals(200, answer.status);
            // Parsed with the Jackson ObjectMapper; permissions are compared as a set, so their
            // order does not matter here.
            CurrentUserValue user = new ObjectMapper().readValue(answer.body, CurrentUserValue.class);
            assertEquals("anna", user.getUsername());
            assertEquals("Anna Andersson", user.getFullName());
            assertEquals(new HashSet<>(Arrays.asList("usermanagement/users/read", "dashboard/*")), user.getPermissions());
            assertTrue(user.isInternal());
        }
    }

    @Test
    public void currentUserUnknownToUserManagementComesFromTheSessionAlone() throws Exception {
        try (CloseableHttpClient client = WebApp.client()) {
            app.signIn(client, "erik", "erik-pass-1");

            Answer answer = app.get(client, "/api/current");

            assertEquals(200, answer.status);
            // Compared as an exact string, so both the field order and the order of the
            // permissions count.
            assertEquals("{\"username\":\"erik\",\"fullName\":\"Erik External\",\"permissions\":[\"dashboard/reports/read\"],"
                    + "\"internal\":false}", answer.body);
        }
        // A new client has no session cookie and is refused.
        assertEquals(401, app.get(WebApp.client(), "/api/current").status);
    }

    @Test
    public void changedPasswordHoldsAtTheNextSignIn() throws Exception {
        try (CloseableHttpClient client = WebApp.client()) {
            app.signIn(client, "max", "max-pass-1");

            // The form names the user, the current password and the new one.
            assertEquals(200, app.post(client, "/api/changepassword",
                    "username", "max", "password-old", "max-pass-1", "password-new", "max-pass-2").status);
        }
        // After the change the old password is refused and the new one gives the usual redirect.
        assertEquals(401, app.signIn(WebApp.client(), "max", "max-pass-1").status);
        assertEquals("/index.html", app.signIn(WebApp.client(), "max", "max-pass-2").header("Redirection-Location"));
    }

    @Test
    public void refusedPasswordChangesEndInTheMappedMessage() throws Exception {
        try (CloseableHttpClient client = WebApp.client()) {
            app.signIn(client, "anna", "anna-pass-1");
            // Each row holds the username, old password, new password and expected message: a
            // wrong old password, another user's name, an unknown user, and a too-weak new
            // password. Each refusal is expected as 500, with the exception class and its message
            // in the body.
            String[][] refusals = {
                {"anna", "wrong-pass-1", "anna-pass-2", "Old password is not valid."},
                {"admin", "admin-pass-1", "admin-pass-2", "You can only change your own password."},
                {"nobody", "anna-pass-1", "anna-pass-2", "User was not found from the database. You can only change your own password."},
                {"anna", "anna-pass-1", "short", "Password is too weak"},
            };
            for (String[] refusal : refusals) {
                Answer answer = app.post(client, "/api/changepassword",
                        "username", refusal[0], "password-old", refusal[1], "password-new", refusal[2]);
                assertEquals(500, answer.status);
                assertTrue(answer.body, answer.body.contains("IllegalArgumentException: " + refusal[3]));
            }
        }
        // After all of these refusals the original password still signs the user in.
        assertEquals(307, app.signIn(WebApp.client(), "anna", "anna-pass-1").status);
    }

    @Test
    public void validatePermissionsAnswersEmptyAlsoToAnApiRequest() throws Exception {
        try (CloseableHttpClient client = WebApp.client()) {
            app.signIn(client, "anna", "anna-pass-1");
            // Both API key headers are set, so the request follows the API key path while still
            // carrying the session cookie; the answer is expected to be an empty JSON object.
            HttpPost post = new HttpPost(app.url("/api/auth/permissions/validate"));
            post.setHeader("apikey-module-id", "m1");
            post.setHeader("apikey-signature", "c2lnbmF0dXJl");
            post.setEntity(new StringEntity("[\"usermanagement/users/read\"]", ContentType.APPLICATION_JSON));

            Answer answer = WebApp.send(client, post);

            assertEquals(200, answer.status);
            assertEquals("{}", answer.body);
        }
    }

    @Test
    public void apiKeyStoreReadsTheKeysOfTheDatabase() {
        // Uses the EntityManager of the app's own injector, and commits the insert so that the
        // ApiKeyStorage taken from the same injector can see the row.
        EntityManager em = app.injector().getInstance(EntityManager.class);
        em.getTransaction().begin();
        em.createNativeQuery("INSERT INTO ApiKey (moduleId, sharedKey) VALUES ('m1', 'shared-key-1')").executeUpdate();
        em.getTransaction().commit();
        ApiKeyStorage storage = app.injector().getInstance(ApiKeyStorage.class);

        assertTrue(storage.containsKey("m1"));
        assertEquals("shared-key-1", storage.getKey("m1"));
        // For a module without a row, containsKey is false and getKey returns null instead of
        // throwing.
        assertFalse(storage.containsKey("m2"));
        assertNull(storage.getKey("m2"));
    }
}
