// Stand-in for Jade's @WailaPlugin annotation (15.x, 1.21.1): plain; only (Neo)Forge's Jade reads it, Fabric's uses the jade entrypoint.
package snownee.jade.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WailaPlugin {

    /** The id of the mod the plugin needs; empty for none. */
    String value() default "";
}
