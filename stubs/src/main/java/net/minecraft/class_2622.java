// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A block entity's position and initial chunk data, sent to clients. */
public final class class_2622 implements class_2596<class_2602> {

    private final class_2338 pos;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2487 nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }

    /** Vanilla: the block entity's toInitialChunkDataNbt, with its world's registries. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(),
                blockEntity.method_16887(blockEntity.method_10997().method_30349()));
    }
}
