// Stand-in for EMI's @EmiEntrypoint annotation (1.1, 1.21.1): plain; only (Neo)Forge's EMI reads it, Fabric's uses the emi entrypoint.
package dev.emi.emi.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EmiEntrypoint {
}
