// Stand-in for Minecraft's PlayerInventory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.List;
import java.util.function.BiFunction;

public class class_1661 implements class_1263 {

    private static final int MAIN_SIZE = 36;
    private static final int HOTBAR_SIZE = 9;

    final class_1657 player;
    final class_2371<class_1799> main = class_2371.method_10213(MAIN_SIZE, class_1799.field_8037);
    final class_2371<class_1799> armor = class_2371.method_10213(4, class_1799.field_8037);
    final class_2371<class_1799> offHand = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> parts = List.of(main, armor, offHand);
    /** PlayerInventory.selectedSlot */
    public int field_7545;

    public class_1661(class_1657 player) {
        this.player = player;
    }

    public static int method_7368() {
        return HOTBAR_SIZE;
    }

    /** The selected hotbar stack (the very object stored, not a copy). */
    class_1799 getMainHandStack() {
        return field_7545 >= 0 && field_7545 < HOTBAR_SIZE ? main.get(field_7545) : class_1799.field_8037;
    }

    @Override
    public int method_5439() {
        return main.size() + armor.size() + offHand.size();
    }

    @Override
    public boolean method_5442() {
        for (List<class_1799> part : parts) {
            for (class_1799 stack : part) {
                if (!stack.method_7960()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Runs action on the part (main, armor, off hand) that holds the slot and the slot's index in it. */
    private class_1799 inPart(int slot, BiFunction<List<class_1799>, Integer, class_1799> action) {
        for (List<class_1799> part : parts) {
            if (slot < part.size()) {
                return action.apply(part, slot);
            }
            slot -= part.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return inPart(slot, List::get);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        inPart(slot, (part, index) -> part.set(index, stack));
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return inPart(slot, (part, index) -> class_1262.method_5430(part, index, amount));
    }

    @Override
    public class_1799 method_5441(int slot) {
        return inPart(slot, class_1262::method_5428);
    }

    /**
     * Empty in this stub, unlike Minecraft's PlayerInventory, which counts each change here.
     */
    @Override
    public void method_5431() {
    }

    /**
     * Ignores the player argument and checks only that the owner is not removed; Minecraft's
     * PlayerInventory also refuses a player more than 8 blocks away.
     */
    @Override
    public boolean method_5443(class_1657 player) {
        return !this.player.method_31481();
    }

    @Override
    public void method_5448() {
        for (List<class_1799> part : parts) {
            for (int i = 0; i < part.size(); i++) {
                part.set(i, class_1799.field_8037);
            }
        }
    }
}
