// Stand-in for Minecraft's CustomTestProvider (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a static method that returns the test functions to run (a Collection of class_4529). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface class_6303 {
}
