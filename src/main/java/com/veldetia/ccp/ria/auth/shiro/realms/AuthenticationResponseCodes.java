package com.veldetia.ccp.ria.auth.shiro.realms;

/**
 * Codes that OpenAM returns in the customErrorMessage of a failed
 * authentication, and the user attributes that carry password notifications.
 */
public enum AuthenticationResponseCodes {
    USER_INVALID_PERIOD,
    USER_LOCKED,
    USER_INVALID_CREDENTIALS,
    PASSWORD_EXPIRATION_NOTIFICATION,
    USER_PASSWORD_CHANGE,
    USER_PASSWORD_EXPIRED,
    /** Any other code */
    UNKNOWN;

    /**
     * @param code the code returned by OpenAM, may be null
     * @return the constant of that name, or UNKNOWN when there is none
     */
    public static AuthenticationResponseCodes validatedValueOf(final String code) {
        for (final AuthenticationResponseCodes value : values()) {
            // Matching is exact and case-sensitive. A null code or one in another case gives
            // UNKNOWN.
            if (value.name().equals(code)) {
                return value;
            }
        }
        return UNKNOWN;
    }

    /**
     * @return the name as a header or attribute name, e.g. Password-Expiration-Notification
     */
    public String toHeader() {
        final StringBuilder header = new StringBuilder();
        for (final String word : name().split("_")) {
            if (header.length() > 0) {
                header.append('-');
            }
            // Example: PASSWORD_EXPIRATION_NOTIFICATION gives Password-Expiration-Notification,
            // and UNKNOWN gives Unknown.
            header.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return header.toString();
    }
}
