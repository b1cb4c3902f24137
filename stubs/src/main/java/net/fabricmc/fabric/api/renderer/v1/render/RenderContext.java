// Stand-in for Fabric API's RenderContext (renderer v1): where a model emits its quads.
package net.fabricmc.fabric.api.renderer.v1.render;

import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;

public interface RenderContext {

    QuadEmitter getEmitter();
}
