/*
 * Retained at runtime so the reflective injectors can read it. An id of 0, the default, is skipped
 * by both.
 */
package net.velvovex.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectView {
    int value() default 0;
}
