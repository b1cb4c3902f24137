// Stand-in for Jade's Fabric plugin loading and tooltip gathering (15.x, 1.21.1): plain; finds the jade entrypoints.
package snownee.jade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.config.IPluginConfig;

/** The client start calls {@link #load()} once the client is up; {@link #play} gives Jade's lines for what it hands over. */
public final class JadeHost {

    private static final List<Map.Entry<Class<?>, IBlockComponentProvider>> blocks = new ArrayList<>();
    private static final List<Map.Entry<Class<?>, IEntityComponentProvider>> entities = new ArrayList<>();
    /** Every provider on, as Jade's defaults. */
    private static final IPluginConfig CONFIG = new IPluginConfig() {};

    private JadeHost() {}

    /** As Jade on Fabric: every jade entrypoint registers its client components, kept in order. */
    public static synchronized void load() {
        blocks.clear();
        entities.clear();
        IWailaClientRegistration registration = new IWailaClientRegistration() {

            @Override
            public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends class_2248> blockClass) {
                blocks.add(Map.entry(blockClass, provider));
            }

            @Override
            public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends class_1297> entityClass) {
                entities.add(Map.entry(entityClass, provider));
            }
        };
        FabricLoader.getInstance().getEntrypoints("jade", IWailaPlugin.class).forEach(plugin -> plugin.registerClient(registration));
    }

    /** The lines for the block entity's block looked at from {@code side}: each provider registered for its block. */
    public static synchronized List<class_2561> tooltip(class_2586 blockEntity, class_2350 side) {
        class_2248 block = blockEntity.method_11010().method_26204();
        BlockAccessor accessor = new BlockAccessor() {

            @Override
            public class_2586 getBlockEntity() {
                return blockEntity;
            }

            @Override
            public class_2350 getSide() {
                return side;
            }
        };
        List<class_2561> lines = new ArrayList<>();
        for (Map.Entry<Class<?>, IBlockComponentProvider> entry : blocks) {
            if (entry.getKey().isInstance(block)) {
                entry.getValue().appendTooltip(lines::add, accessor, CONFIG);
            }
        }
        return lines;
    }

    /** The lines for the entity looked at: each provider registered for its class. */
    public static synchronized List<class_2561> tooltip(class_1297 entity) {
        List<class_2561> lines = new ArrayList<>();
        for (Map.Entry<Class<?>, IEntityComponentProvider> entry : entities) {
            if (entry.getKey().isInstance(entity)) {
                entry.getValue().appendTooltip(lines::add, () -> entity, CONFIG);
            }
        }
        return lines;
    }

    /** The providers' ids, then the block's lines (looked at from {@code side}) and the entity's, as plain strings. */
    public static synchronized List<String> play(class_2586 blockEntity, class_2350 side, class_1297 entity) {
        List<String> ids = new ArrayList<>();
        blocks.forEach(entry -> ids.add(entry.getValue().getUid() + " for " + entry.getKey().getSimpleName()));
        entities.forEach(entry -> ids.add(entry.getValue().getUid() + " for " + entry.getKey().getSimpleName()));
        return List.of("providers: " + ids, "block from " + side.method_15434() + ": " + tooltip(blockEntity, side),
                "entity: " + tooltip(entity));
    }
}
