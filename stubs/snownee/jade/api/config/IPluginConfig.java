// Jade stand-in: the plug-in configuration.
package snownee.jade.api.config;

public interface IPluginConfig {
}
