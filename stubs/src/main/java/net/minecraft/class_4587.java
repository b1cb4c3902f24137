// Stand-in for Minecraft's MatrixStack (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

/** A stack of transforms; each entry holds its position matrix. */
public class class_4587 {

    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    /** push: a copy of the top entry goes on top. */
    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().position)));
    }

    /** pop */
    public void method_22909() {
        stack.pop();
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        stack.peek().position.translate((float) x, (float) y, (float) z);
    }

    /** peek */
    public class_4587.class_4665 method_23760() {
        return stack.peek();
    }

    /** Whether every push has had its pop (vanilla: isEmpty). */
    boolean isEmpty() {
        return stack.size() == 1;
    }

    /** MatrixStack.Entry */
    public static final class class_4665 {

        private final Matrix4f position;

        class_4665(Matrix4f position) {
            this.position = position;
        }

        /** getPositionMatrix (name picked for the stand-in: not in mc-names.tsv) */
        public Matrix4f method_23761() {
            return position;
        }
    }
}
