/*
 * A serializable holder for a single authority string, with a plain getter and setter.
 */
package com.pelnemex.manage.org.add_event.model;

import java.io.Serializable;

public class CreaterModel implements Serializable {
    String authority;

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }
}
