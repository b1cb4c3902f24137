// Stand-in for Jade's IPluginConfig (15.x, 1.21.1): plain; the mod only passes it on.
package snownee.jade.api.config;

public interface IPluginConfig {
}
