// Stand-in for cn.zero.android.common's permission annotation (not served here): marks an activity's
// public no-arg method that the frame's BaseActivity calls when a permission asked for with this
// request code was denied.
package cn.zero.android.common.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {
    int requestCode();
}
