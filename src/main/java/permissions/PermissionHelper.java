package permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a screen that asks for runtime permissions (the dashboard asks to post notifications). */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface PermissionHelper {
}
