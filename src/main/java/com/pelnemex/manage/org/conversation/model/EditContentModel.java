package com.pelnemex.manage.org.conversation.model;

import java.io.Serializable;

/**
 * One changed item of an event invite: what changed and its new content.
 */
public class EditContentModel implements Serializable {
    public String title;
    public String content;
}
