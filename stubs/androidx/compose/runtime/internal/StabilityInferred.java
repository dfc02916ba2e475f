/*
 * Stand-in for Compose runtime's @StabilityInferred (androidx.compose.runtime is not served): the
 * compiler's marker on ViewAnimations, kept in class files only.
 */
package androidx.compose.runtime.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface StabilityInferred {
    int parameters();
}
