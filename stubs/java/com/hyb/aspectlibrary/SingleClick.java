// Stand-in for the hyb aspect library (com.hyb.aspectlibrary): marks a click handler as single-click.
// The mark does nothing at run time; woven handlers go through AspectListener, which drops repeats.
package com.hyb.aspectlibrary;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
}
