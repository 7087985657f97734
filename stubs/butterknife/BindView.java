// Stand-in for ButterKnife 8.x's @BindView (com.jakewharton:butterknife): marks a field that the checked-in
// _ViewBinding class assigns. The binders are already in the sources, so the annotation is only a marker.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    /** View id to bind. */
    int value();
}
