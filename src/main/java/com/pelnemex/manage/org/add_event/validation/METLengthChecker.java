/*
 * An abstract hook that lets subclasses decide how a text's length is counted.
 */
package com.pelnemex.manage.org.add_event.validation;

public abstract class METLengthChecker {

    /**
     * 获取text的真实长度
     * 
     * @param text
     * @return
     */
    public abstract int getLength(CharSequence text);
}
