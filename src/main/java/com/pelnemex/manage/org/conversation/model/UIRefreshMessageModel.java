package com.pelnemex.manage.org.conversation.model;

/**
 * EventBus event: a screen's data changed; genre names which one.
 */
public class UIRefreshMessageModel {
    private String genre;

    public UIRefreshMessageModel(String genre) {
        this.genre = genre;
    }

    public String getGenre() {
        return genre;
    }
}
