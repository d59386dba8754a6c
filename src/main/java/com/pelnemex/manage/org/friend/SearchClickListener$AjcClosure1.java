/*
 * Carries a search-button click into AspectJ around advice. run unpacks the state array built in
 * SearchClickListener.onClick and calls the click body, returning null for its void result.
 */
package com.pelnemex.manage.org.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchClickListener$AjcClosure1 extends AroundClosure {
    public SearchClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on onClick filling the array as {listener, view, joinPoint}. The args
        // parameter is unused.
        SearchClickListener.onClick_aroundBody0((SearchClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
