// Stand-in for Minecraft's EntityType (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_1299<T extends class_1297> {

    /** EntityType.PIG */
    public static final class_1299<class_1452> field_6093 = class_1300.<class_1452>method_5903(class_1452::new, class_1311.field_6294)
        .method_17687(0.9F, 0.9F).method_5905("pig");
    /** The item entity type (vanilla ITEM). */
    static final class_1299<class_1542> ITEM = class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715)
        .method_17687(0.25F, 0.25F).method_55687(0.2125F).method_5905("item");
    /** The player entity type (vanilla PLAYER); players are made by their constructors, not by the type. */
    static final class_1299<class_1657> PLAYER = class_1300.<class_1657>method_5903((type, world) -> null, class_1311.field_17715)
        .method_17687(0.6F, 1.8F).method_55687(1.62F).method_5905("player");

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final String id;

    private class_1299(class_1300<T> builder, String id) {
        this.factory = builder.factory;
        this.spawnGroup = builder.spawnGroup;
        this.width = builder.width;
        this.height = builder.height;
        this.eyeHeight = builder.eyeHeight < 0.0F ? builder.height * 0.85F : builder.eyeHeight;
        this.id = id;
    }

    public class_1311 method_5891() {
        return spawnGroup;
    }

    /** A new entity of this type in the world, or null for types that are not made by their factory. */
    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    float getWidth() {
        return width;
    }

    float getHeight() {
        return height;
    }

    float getEyeHeight() {
        return eyeHeight;
    }

    @Override
    public String toString() {
        return id;
    }

    /** EntityType.EntityFactory */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** EntityType.Builder */
    public static class class_1300<T extends class_1297> {

        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F;
        private float height = 1.8F;
        private float eyeHeight = -1.0F;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_55687(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        /** maxTrackingRange: there are no clients to track entities for, so it is not kept. */
        public class_1300<T> method_27299(int maxTrackingRange) {
            return this;
        }

        /** trackingTickInterval: not kept either. */
        public class_1300<T> method_27300(int trackingTickInterval) {
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(this, id);
        }
    }
}
