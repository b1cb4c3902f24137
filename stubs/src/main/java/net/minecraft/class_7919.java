// Stand-in for Minecraft's Tooltip (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_7919 {

    final class_2561 content;

    private class_7919(class_2561 content) {
        this.content = content;
    }

    /** of */
    public static class_7919 method_47407(class_2561 content) {
        return new class_7919(content);
    }
}
