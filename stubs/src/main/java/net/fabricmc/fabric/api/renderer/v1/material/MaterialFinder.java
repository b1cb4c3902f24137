// Stand-in for Fabric API's MaterialFinder (renderer v1): sets material properties, then finds the material.
package net.fabricmc.fabric.api.renderer.v1.material;

import net.fabricmc.fabric.api.util.TriState;

/** A new finder starts at the defaults: DEFAULT blend mode, not emissive, diffuse on, ambient occlusion DEFAULT. */
public interface MaterialFinder {

    MaterialFinder blendMode(BlendMode blendMode);

    MaterialFinder emissive(boolean emissive);

    MaterialFinder disableDiffuse(boolean disable);

    MaterialFinder ambientOcclusion(TriState mode);

    RenderMaterial find();
}
