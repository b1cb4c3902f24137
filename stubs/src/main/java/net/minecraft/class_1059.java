// Stand-in for Minecraft's SpriteAtlasTexture (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A texture atlas. Nothing is stitched from image files: each texture id asked for gets the next free cell of a
 * square grid, so every id has one stable sprite with UV bounds of its own.
 */
public class class_1059 {

    /** BLOCK_ATLAS_TEXTURE */
    public static final class_2960 field_5275 = class_2960.method_60656("textures/atlas/blocks.png");

    /** Cells per row and per column. */
    private static final int GRID = 128;

    private final Map<class_2960, class_1058> sprites = new LinkedHashMap<>();

    class_1059() {
    }

    /** getSprite */
    public synchronized class_1058 method_4608(class_2960 texture) {
        return sprites.computeIfAbsent(texture, key -> {
            int cell = sprites.size() % (GRID * GRID);
            float u = (cell % GRID) / (float) GRID;
            float v = (cell / GRID) / (float) GRID;
            return new class_1058(key, u, u + 1F / GRID, v, v + 1F / GRID);
        });
    }
}
