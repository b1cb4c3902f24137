/*
 * Builds the mod's game test functions by reflection. generate walks TEST_CLASSES in list order.
 * For each class, functionsFor takes the family from the package, creates one instance, and turns
 * every public method carrying CBGameTest, inherited ones included, into a class_4529. Each
 * function's runner calls the method on that shared instance, or statically. Setup problems
 * surface as IllegalStateException while the functions are being generated, not when the tests
 * run.
 */
package com.telsadex.test;

import com.telsadex.test.barrier.BarrierTests;
import com.telsadex.test.bed.BedTests;
import com.telsadex.test.block.CarpentersBlockTests;
import com.telsadex.test.block.CoverBehaviorTests;
import com.telsadex.test.block.CoverCompatTests;
import com.telsadex.test.collapsible.CollapsibleTests;
import com.telsadex.test.door.DoorTests;
import com.telsadex.test.flowerpot.FlowerPotTests;
import com.telsadex.test.ladder.LadderTests;
import com.telsadex.test.persistence.PersistenceTests;
import com.telsadex.test.recipe.RecipeTests;
import com.telsadex.test.redstone.RedstoneTests;
import com.telsadex.test.safe.SafeTests;
import com.telsadex.test.slope.SlopeTests;
import com.telsadex.test.stairs.StairsTests;
import com.telsadex.test.tile.TileTests;
import com.telsadex.test.torch.TorchTests;
import com.telsadex.test.wind.WindChargeTests;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.class_2470;
import net.minecraft.class_4516;
import net.minecraft.class_4529;
import net.minecraft.class_6303;

/**
 * Generates the game tests from the annotated test classes listed below.
 *
 * <p>Each test class lives in a sub-package of this package, which names its
 * family. Its tests are batched as telsadex.&lt;family&gt; and named
 * &lt;family&gt;.&lt;method&gt;, with the method name in lower case. Adding a
 * block means a new sub-package and one line in {@link #TEST_CLASSES}.
 */
public final class CBGameTests {
    /**
     * Matches the default of CBGameTest.structure(), which structureId turns into
     * "telsadex:empty".
     */
    public static final String EMPTY_STRUCTURE = "empty";

    /**
     * List order sets the order of the generated functions, class by class. Each entry is
     * instantiated once, so a class without a public no-arg constructor makes the whole generate
     * call fail.
     */
    public static final List<Class<?>> TEST_CLASSES = List.of(
            CarpentersBlockTests.class,
            CoverBehaviorTests.class,
            StairsTests.class,
            BarrierTests.class,
            RedstoneTests.class,
            TorchTests.class,
            LadderTests.class,
            BedTests.class,
            FlowerPotTests.class,
            TileTests.class,
            RecipeTests.class,
            SlopeTests.class,
            DoorTests.class,
            SafeTests.class,
            CollapsibleTests.class,
            WindChargeTests.class,
            PersistenceTests.class,
            CoverCompatTests.class);

    @class_6303
    public static Collection<class_4529> generate() {
        List<class_4529> functions = new ArrayList<>();
        for (Class<?> testClass : TEST_CLASSES) {
            functions.addAll(functionsFor(testClass));
        }
        return functions;
    }

    static List<class_4529> functionsFor(Class<?> testClass) {
        String family = familyOf(testClass);
        Object instance = instantiate(testClass);
        List<class_4529> functions = new ArrayList<>();
        Method[] methods = testClass.getMethods(); // getMethods() has no defined order
        // Sorting by name fixes the test order between runs. Because this sort is stable,
        // overloads that share a name keep their getMethods order.
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods) {
            CBGameTest test = method.getAnnotation(CBGameTest.class);
            if (test == null) {
                continue;
            }
            // The single parameter must be exactly class_4516, not a subtype or a supertype. A bad
            // signature fails generation, before any function is added for that method.
            if (method.getParameterCount() != 1 || method.getParameterTypes()[0] != class_4516.class) {
                throw new IllegalStateException("@CBGameTest method must take a GameTestHelper: " + method);
            }
            // Example: barriersJoinEachOtherAndSolidBlocks in the barrier package gives
            // "barrier.barriersjoineachotherandsolidblocks" in batch "telsadex.barrier".
            // Methods that differ only in case get the same name.
            String name = family + "." + method.getName().toLowerCase(Locale.ROOT);
            // Rotation is fixed to class_2470.field_11467 for every test. The remaining arguments
            // come straight from the annotation, and the structure id is namespaced first.
            functions.add(new class_4529(
                    "telsadex." + family,
                    name,
                    structureId(test.structure()),
                    class_2470.field_11467,
                    test.timeoutTicks(),
                    test.setupTicks(),
                    test.required(),
                    invoker(Modifier.isStatic(method.getModifiers()) ? null : instance, method)));
        }
        return functions;
    }

    /** com.telsadex.test.block.CarpentersBlockTests -> "block". */
    static String familyOf(Class<?> testClass) {
        String pkg = testClass.getPackageName();
        String prefix = CBGameTests.class.getPackageName() + ".";
        // A class directly in this package, such as CBGameTests itself, fails the startsWith check
        // because the prefix ends with a dot.
        if (!pkg.startsWith(prefix) || pkg.length() == prefix.length()) {
            throw new IllegalStateException("Test class must live in " + prefix + "<family>: " + testClass.getName());
        }
        // Deeper packages are flattened with underscores: com.telsadex.test.block.cover would give
        // family "block_cover" and batch "telsadex.block_cover".
        return pkg.substring(prefix.length()).replace('.', '_');
    }

    static String structureId(String structure) {
        // "empty" becomes "telsadex:empty", while "minecraft:x" is kept as it is. Any
        // colon counts as a namespace.
        return structure.contains(":") ? structure : "telsadex:" + structure;
    }

    private static Object instantiate(Class<?> testClass) {
        try {
            // getConstructor finds only public constructors, so a private or package-private
            // no-arg constructor is reported the same as no constructor. An exception thrown
            // inside the constructor also lands in this catch.
            return testClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(
                    "Test class needs a public no-arg constructor: " + testClass.getName(), e);
        }
    }

    private static Consumer<class_4516> invoker(Object instance, Method method) {
        // The consumer runs when the test runs, not during generate, so exceptions from the test
        // method surface from that test alone.
        return helper -> {
            try {
                method.invoke(instance, helper);
            } catch (InvocationTargetException e) {
                // A RuntimeException thrown by the test method is rethrown as itself, not wrapped.
                // Checked exceptions and Errors from the method are wrapped in a plain
                // RuntimeException.
                if (e.getCause() instanceof RuntimeException runtime) {
                    throw runtime;
                }
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
    }
}
