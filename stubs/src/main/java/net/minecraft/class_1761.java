// Stand-in for Minecraft's ItemGroup (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** A creative tab: the stacks its entry collector adds. No tab is drawn here, so its name and icon are not kept. */
public class class_1761 {

    private final class_7914 entryCollector;

    class_1761(class_7914 entryCollector) {
        this.entryCollector = entryCollector;
    }

    /** The stacks the tab shows, collected afresh. */
    List<class_1799> getDisplayStacks(class_8128 context) {
        List<class_1799> stacks = new ArrayList<>();
        entryCollector.accept(context, stacks::add);
        return stacks;
    }

    /** ItemGroup.DisplayContext */
    public record class_8128(boolean hasPermissions, class_7225.class_7874 lookup) {
    }

    /** ItemGroup.EntryCollector */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** ItemGroup.Entries */
    @FunctionalInterface
    public interface class_7704 {

        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }

    /** ItemGroup.Builder */
    public static class class_7913 {

        private class_7914 entryCollector = (context, entries) -> {
        };

        public class_7913() {
        }

        public class_7913 method_47321(class_2561 displayName) {
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(entryCollector);
        }
    }
}
