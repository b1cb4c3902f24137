// Stand-in for Minecraft's BlockPos (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2338 extends class_2382 {

    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    /** Written as one long, as vanilla packs positions (26 bits x, 26 bits z, 12 bits y). */
    public static final class_9139<ByteBuf, class_2338> field_48404 = class_9139.method_56437(
            (buf, pos) -> buf.writeLong(pos.asLong()),
            buf -> fromLong(buf.readLong()));

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /**
     * This always builds a new position, even for a zero offset; vanilla BlockPos.add returns the
     * same instance when all three offsets are zero.
     */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10081(class_2382 v) {
        return method_10069(v.method_10263(), v.method_10264(), v.method_10260());
    }

    public class_2338 method_10084() {
        return method_10093(class_2350.field_11036);
    }

    public class_2338 method_10086(int n) {
        return method_10079(class_2350.field_11036, n);
    }

    public class_2338 method_10074() {
        return method_10093(class_2350.field_11033);
    }

    public class_2338 method_10087(int n) {
        return method_10079(class_2350.field_11033, n);
    }

    public class_2338 method_10095() {
        return method_10093(class_2350.field_11043);
    }

    public class_2338 method_10072() {
        return method_10093(class_2350.field_11035);
    }

    public class_2338 method_10067() {
        return method_10093(class_2350.field_11039);
    }

    public class_2338 method_10078() {
        return method_10093(class_2350.field_11034);
    }

    public class_2338 method_10093(class_2350 dir) {
        return new class_2338(method_10263() + dir.method_10148(), method_10264() + dir.method_10164(),
                method_10260() + dir.method_10165());
    }

    /**
     * This also builds a new position when n is 0, where vanilla BlockPos.offset(Direction, int)
     * returns the same instance.
     */
    public class_2338 method_10079(class_2350 dir, int n) {
        return new class_2338(method_10263() + dir.method_10148() * n,
                method_10264() + dir.method_10164() * n, method_10260() + dir.method_10165() * n);
    }

    public class_2339 method_25503() {
        return new class_2339(method_10263(), method_10264(), method_10260());
    }

    public class_243 method_46558() {
        return class_243.method_24953(this);
    }

    /** An immutable copy (a Mutable's current value). */
    class_2338 toImmutable() {
        return this;
    }

    long asLong() {
        return ((long) method_10263() & 0x3FFFFFFL) << 38 | ((long) method_10260() & 0x3FFFFFFL) << 12
                | (long) method_10264() & 0xFFFL;
    }

    static class_2338 fromLong(long packed) {
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    /** BlockPos.Mutable */
    public static class class_2339 extends class_2338 {

        public class_2339() {
            this(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 method_10100(int dx, int dy, int dz) {
            setCoords(method_10263() + dx, method_10264() + dy, method_10260() + dz);
            return this;
        }

        @Override
        class_2338 toImmutable() {
            return new class_2338(method_10263(), method_10264(), method_10260());
        }
    }
}
