// Stand-in for Minecraft's TimedTaskRunner (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A sequence of tasks run in order each test tick. A task that throws a GameTestException stops the pass
 * and is tried again next tick (reported tasks fail the test instead); at the tick limit a last pass
 * reports its failure.
 */
public class class_4693 {

    private final class_4516 test;
    private final List<Runnable> tasks = new ArrayList<>();
    private long tick;

    class_4693(class_4516 test) {
        this.test = test;
        this.tick = test.getTick();
    }

    /** createAndAdd: a task retried until it passes. */
    public class_4693 method_36079(Runnable task) {
        tasks.add(task);
        return this;
    }

    /** createAndAddReported: a task run once; its GameTestException fails the test. */
    public class_4693 method_36085(Runnable task) {
        tasks.add(() -> tryRun(task));
        return this;
    }

    /** expectMinDuration: holds the sequence until minDuration ticks after the last finished task. */
    public class_4693 method_36076(int minDuration) {
        tasks.add(() -> {
            if (test.getTick() < tick + minDuration) {
                throw new class_4516.GameTestException("Test timed out before sequence completed");
            }
        });
        return this;
    }

    /** completeIfSuccessful: ends the sequence by completing the test, unless it has failed. */
    public void method_36075() {
        tasks.add(test::completeIfSuccessful);
    }

    void runSilently(long now) {
        try {
            runTasks(now);
        } catch (class_4516.GameTestException e) {
            // Not yet: tried again next tick.
        }
    }

    void runReported(long now) {
        try {
            runTasks(now);
        } catch (class_4516.GameTestException e) {
            test.fail(e);
        }
    }

    private void tryRun(Runnable task) {
        try {
            task.run();
        } catch (class_4516.GameTestException e) {
            test.fail(e);
        }
    }

    private void runTasks(long now) {
        Iterator<Runnable> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            iterator.next().run();
            iterator.remove();
            tick = now;
        }
    }
}
