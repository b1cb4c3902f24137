// Stand-in for Fabric API's Renderer (renderer v1): the active renderer's materials.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;

public interface Renderer {

    /** A new finder, set to the defaults. */
    MaterialFinder materialFinder();
}
