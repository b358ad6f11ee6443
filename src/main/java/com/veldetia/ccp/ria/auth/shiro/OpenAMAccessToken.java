package com.veldetia.ccp.ria.auth.shiro;

import org.apache.shiro.authc.HostAuthenticationToken;

/**
 * An OpenAM SSO token id offered for login. The token id is both the
 * principal and the credentials: the realm accepts it when OpenAM says that
 * the token is valid.
 */
public class OpenAMAccessToken implements HostAuthenticationToken {

    private static final long serialVersionUID = 1L;

    private final String tokenId;

    public OpenAMAccessToken(String tokenId) {
        this.tokenId = tokenId;
    }

    @Override
    public Object getPrincipal() {
        // Principal and credentials are the same token id, so whatever identifies the subject is
        // the token itself.
        return tokenId;
    }

    @Override
    public Object getCredentials() {
        return tokenId;
    }

    @Override
    public String getHost() {
        // No host is given, so Shiro records none for this login.
        return null;
    }
}
