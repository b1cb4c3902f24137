package com.telsadex.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as a game test.
 *
 * <p>Annotated methods must take a single game test helper; {@link CBGameTests}
 * turns them into test functions.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CBGameTest {
    /** The template to run against, as a namespaced id; bare ids mean telsadex:. */
    String structure() default "empty";

    /**
     * Passed unchanged into the generated test function by CBGameTests. Like setupTicks it counts
     * ticks, and it defaults to 100.
     */
    int timeoutTicks() default 100;

    /** Ticks to wait between the setup and the test itself. */
    long setupTicks() default 0;

    /** Whether a failure of this test fails the run. */
    boolean required() default true;
}
