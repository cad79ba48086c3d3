// Stands in for the IM SDK's message type annotation (io.rong.imlib.MessageTag).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a message type on the wire; a type must carry it to be registered.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Neither kept nor counted: only handed to the receive listener. */
    int NONE = 0;
    /** Kept in the conversation's history. */
    int ISPERSISTED = 1;
    /** Counted as unread. */
    int ISCOUNTED = 2;

    String value();

    int flag() default ISPERSISTED;
}
