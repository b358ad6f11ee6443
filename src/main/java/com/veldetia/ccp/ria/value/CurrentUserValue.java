/*
 * Bean holding the current user's name, full name, permission set and an internal flag, with a
 * getter and a setter for each so that frameworks can fill it and read it by property.
 */
package com.veldetia.ccp.ria.value;

import java.util.Set;

/**
 * The current user, as user management gives it and as the current user
 * service returns it.
 */
public class CurrentUserValue {

    private String username;
    private String fullName;
    /**
     * Null until set; the setter keeps the given set itself rather than a copy.
     */
    private Set<String> permissions;
    /**
     * False unless set.
     */
    private boolean internal;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(Set<String> permissions) {
        this.permissions = permissions;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }
}
