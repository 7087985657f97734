// Stand-in for ButterKnife's @OnClick (com.jakewharton:butterknife): marks a method that the checked-in
// $$ViewBinder / _ViewBinding class sets as the click handler of the given views.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    /** View ids the method handles clicks for. */
    int[] value() default {-1};
}
