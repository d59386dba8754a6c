package com.pelnemex.manage.org.add_event.validation;

/**
 * A rule a text must meet, with the message shown when it does not.
 */
public abstract class METValidator {

    protected String errorMessage;

    public METValidator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public abstract boolean isValid(CharSequence text, boolean isEmpty);
}
