// Stand-in for Minecraft's TestFunction (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.function.Consumer;

/**
 * One game test: its batch, its name (templatePath), the structure it runs in, the rotation, the ticks
 * it may take, the ticks to wait before it starts, whether its failure fails the run, and the starter.
 */
public record class_4529(String batchId, String templatePath, String templateName, class_2470 rotation, int tickLimit,
        long setupTicks, boolean required, Consumer<class_4516> starter) {

    /** Runs the starter on the test's context. */
    public void start(class_4516 context) {
        starter.accept(context);
    }
}
