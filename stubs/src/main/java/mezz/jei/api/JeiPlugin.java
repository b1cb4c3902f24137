// Stand-in for JEI's @JeiPlugin annotation (19.x, 1.21.1): plain; only (Neo)Forge's JEI reads it, Fabric's uses the jei_mod_plugin entrypoint.
package mezz.jei.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin {
}
