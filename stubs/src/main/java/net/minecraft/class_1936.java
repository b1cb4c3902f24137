// Stand-in for Minecraft's WorldAccess (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_4538, class_1924, class_1945 {

    /** getServer: null on a world that has none. */
    MinecraftServer method_8503();

    /** getRandom */
    class_5819 method_8409();

    /** scheduleBlockTick: the block at pos gets scheduledTick after delay world ticks, if still there. */
    void method_39279(class_2338 pos, class_2248 block, int delay);

    /** scheduleFluidTick: fluids do not flow in this world (no test needs flowing water). */
    default void method_39281(class_2338 pos, class_3611 fluid, int delay) {
    }

    /** updateNeighbors: tells the six neighbours that the block at pos changed. */
    void method_8408(class_2338 pos, class_2248 sourceBlock);

    /**
     * The neighbour shape update of one neighbour (vanilla replaceWithStateForNeighborUpdate): the block at
     * pos sees its neighbour at neighborPos (on side direction) become neighborState, and is replaced by
     * what its getStateForNeighborUpdate answers.
     */
    void replaceWithStateForNeighborUpdate(class_2350 direction, class_2680 neighborState, class_2338 pos,
            class_2338 neighborPos, int flags, int maxUpdateDepth);

    /** syncWorldEvent: sounds and particles for clients; there are none. */
    default void method_8444(class_1657 player, int eventId, class_2338 pos, int data) {
    }

    /** syncWorldEvent */
    default void method_20290(int eventId, class_2338 pos, int data) {
        method_8444(null, eventId, pos, data);
    }

    /** playSound: nothing listens. */
    default void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** addParticle: nothing is drawn. */
    default void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    /** emitGameEvent: no game-event listeners (sculk, allays) exist here. */
    default void method_43276(class_6880<class_5712> event, class_2338 pos, class_5712.class_7397 emitter) {
    }

    /** emitGameEvent */
    default void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos) {
    }

    /** emitGameEvent */
    default void method_43275(class_1297 entity, class_6880<class_5712> event, class_243 pos) {
    }
}
