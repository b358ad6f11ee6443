/*
 * Checks that validatedValueOf maps a known code name to its constant and any other name, null
 * included, to UNKNOWN, and that toHeader turns a constant name into capitalised words joined by
 * dashes, such as PASSWORD_EXPIRATION_NOTIFICATION into Password-Expiration-Notification.
 */
package com.veldetia.ccp.ria.auth.shiro.realms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AuthenticationResponseCodesTest {

    @Test
    public void mapsOpenAMCodesAndAnyOtherCode() {
        assertEquals(AuthenticationResponseCodes.USER_LOCKED, AuthenticationResponseCodes.validatedValueOf("USER_LOCKED"));
        assertEquals(AuthenticationResponseCodes.UNKNOWN, AuthenticationResponseCodes.validatedValueOf("SOMETHING_ELSE"));
        assertEquals(AuthenticationResponseCodes.UNKNOWN, AuthenticationResponseCodes.validatedValueOf(null));
    }

    @Test
    public void headerNamesAreCapitalisedWordsJoinedByDashes() {
        assertEquals("Password-Expiration-Notification", AuthenticationResponseCodes.PASSWORD_EXPIRATION_NOTIFICATION.toHeader());
        assertEquals("User-Password-Change", AuthenticationResponseCodes.USER_PASSWORD_CHANGE.toHeader());
    }
}
