// Stand-in for Minecraft's ComponentType (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;

/** A kind of data component; its codec (if any) saves it. Nothing here syncs components, so packet codecs are not kept. */
public final class class_9331<T> {

    private final Codec<T> codec;

    private class_9331(Codec<T> codec) {
        this.codec = codec;
    }

    public static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    /** getCodec: null for a transient component, which is never saved. */
    Codec<T> getCodec() {
        return codec;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_49658.method_10221(this);
        return id == null ? "unregistered component" : id.toString();
    }

    /** ComponentType.Builder */
    public static class class_9332<T> {

        private Codec<T> codec;

        class_9332() {
        }

        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) {
            return this;
        }

        public class_9331<T> method_57880() {
            return new class_9331<>(codec);
        }
    }
}
