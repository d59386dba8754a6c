/*
 * A validator that accepts text only when the whole text matches a regular expression. The
 * expression is either compiled from a string or supplied already compiled.
 */
package com.pelnemex.manage.org.add_event.validation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexpValidator extends METValidator {

    private Pattern pattern;

    public RegexpValidator(String errorMsg, String regexp) {
        super(errorMsg);
        pattern = Pattern.compile(regexp);
    }

    public RegexpValidator(String errorMsg, Pattern regexp) {
        super(errorMsg);
        pattern = regexp;
    }

    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        // matches() needs the full input to match, so the pattern \d+ accepts 123 but rejects
        // a123.
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

}
