/*
 * Serializable holder for three Creator references, creator, manager and member, each with a plain
 * getter and setter; serializing it also needs every non-null Creator to be serializable.
 */
package com.pelnemex.manage.org.main.fragment.group_fragment.model;

import java.io.Serializable;

/**
 * 我的群组
 */
public class MyGroup implements Serializable {

    Creator creator;
    Creator manager;
    Creator member;

    public Creator getCreator() {
        return creator;
    }

    public void setCreator(Creator creator) {
        this.creator = creator;
    }

    public Creator getManager() {
        return manager;
    }

    public void setManager(Creator manager) {
        this.manager = manager;
    }

    public Creator getMember() {
        return member;
    }

    public void setMember(Creator member) {
        this.member = member;
    }
}
