// Stand-in for Fabric API's MaterialView (renderer v1): a material's properties.
package net.fabricmc.fabric.api.renderer.v1.material;

import net.fabricmc.fabric.api.util.TriState;

public interface MaterialView {

    BlendMode blendMode();

    boolean emissive();

    boolean disableDiffuse();

    TriState ambientOcclusion();
}
