// Stand-in for Minecraft's NoteBlockInstrument (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_2766 implements class_3542 {
    field_12651("bass");

    private final String name;

    class_2766(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
