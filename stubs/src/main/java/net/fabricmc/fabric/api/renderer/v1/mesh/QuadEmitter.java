// Stand-in for Fabric API's QuadEmitter (renderer v1): fill one quad, then emit it.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.minecraft.class_2350;
import net.minecraft.class_777;

import org.jetbrains.annotations.Nullable;

public interface QuadEmitter {

    /** Takes the vanilla quad's vertices, sprite, tint and face, with the material and cull face given. */
    QuadEmitter fromVanilla(class_777 quad, RenderMaterial material, @Nullable class_2350 cullFace);

    /** Sends the quad on and starts a new one. */
    QuadEmitter emit();
}
