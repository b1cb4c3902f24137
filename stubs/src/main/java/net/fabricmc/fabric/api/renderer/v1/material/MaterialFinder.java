// Stand-in for Fabric API's MaterialFinder (renderer v1): sets material properties, then finds the material.
package net.fabricmc.fabric.api.renderer.v1.material;

import net.fabricmc.fabric.api.util.TriState;

public interface MaterialFinder extends MaterialView {

    MaterialFinder blendMode(BlendMode blendMode);

    MaterialFinder emissive(boolean emissive);

    MaterialFinder disableDiffuse(boolean disable);

    MaterialFinder ambientOcclusion(TriState mode);

    /** Back to the defaults: DEFAULT blend mode, not emissive, diffuse on, ambient occlusion DEFAULT. */
    MaterialFinder clear();

    RenderMaterial find();
}
