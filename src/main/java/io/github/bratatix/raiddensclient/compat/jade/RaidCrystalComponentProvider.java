/*
 * Supplies the Jade tooltip lines and icon for any block whose position has a cached raid crystal
 * summary, and leaves every other block as Jade built it. Both getIcon and appendRaidTooltip look
 * the position up in RaidCrystalSummaryCache and return early when it is absent, so a crystal
 * shows no raid details until the cache holds its summary. previewPokemon rebuilds the boss from
 * its property string and feeds both the silhouette icon and the masked name, while the other
 * helpers turn payload fields into display text. appendTooltip only delegates, so the plugin's
 * fallback callback can call appendRaidTooltip directly without a config.
 */
package io.github.bratatix.raiddensclient.compat.jade;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.item.PokemonItem;
import com.cobblemon.mod.common.pokemon.Pokemon;

import io.github.bratatix.raiddensclient.client.RaidCrystalSummaryCache;
import io.github.bratatix.raiddensclient.network.CrystalSummaryPayload;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector4f;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.JadeIds;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;

public enum RaidCrystalComponentProvider implements IBlockComponentProvider {
    INSTANCE;

    // Renders the boss Pokémon icon as a black silhouette
    private static final Vector4f SILHOUETTE_TINT = new Vector4f(0.0F, 0.0F, 0.0F, 1.0F);

    @Override
    public @Nullable IElement getIcon(BlockAccessor accessor, IPluginConfig config, IElement currentIcon) {
        Optional<CrystalSummaryPayload> summary = RaidCrystalSummaryCache.get(accessor.getPosition());
        // Non-crystal blocks keep Jade's current icon; a crystal gets the boss item scaled by
        // 1.25, or iconStack's fallback item stack when the boss cannot be built.
        if (summary.isEmpty()) return currentIcon;

        return IElementHelper.get().item(iconStack(summary.get()), 1.25F);
    }

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        appendRaidTooltip(tooltip, accessor);
    }

    public void appendRaidTooltip(ITooltip tooltip, BlockAccessor accessor) {
        Optional<CrystalSummaryPayload> optionalSummary = RaidCrystalSummaryCache.get(accessor.getPosition());
        if (optionalSummary.isEmpty()) return;

        CrystalSummaryPayload summary = optionalSummary.get();
        String obfuscatedName = obfuscatedName(summary);
        class_2561 hiddenName = class_2561.method_43470("Name: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(obfuscatedName)
                        .method_27692(class_124.field_1051)
                        .method_54663(summary.beamColor()));
        // The masked name replaces Jade's object-name line and takes the beam colour; if there is
        // no such line to replace, it is appended under this provider's uid so it still shows.
        if (!tooltip.replace(JadeIds.CORE_OBJECT_NAME, hiddenName)) {
            tooltip.add(hiddenName, getUid());
        }

        tooltip.remove(JadeIds.CORE_MOD_NAME);

        tooltip.add(class_2561.method_43470("Difficulty: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(formatDifficulty(summary))
                        .method_27692(class_124.field_1076)), getUid());
        tooltip.add(class_2561.method_43470("Tier: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(Integer.toString(summary.tier()))
                        .method_27692(class_124.field_1068)), getUid());
        String remainingTime = formatRemainingTime(summary);
        // The whole line is skipped when formatRemainingTime gives null, that is with no level
        // loaded, no positive expiry in the payload, or an expiry already reached.
        if (remainingTime != null) {
            tooltip.add(class_2561.method_43470("Time Remaining: ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(remainingTime)
                            .method_27692(class_124.field_1068)), getUid());
        }
        // A level of zero or less is treated as unknown, so no Level line is added.
        if (summary.bossLevel() > 0) {
            tooltip.add(class_2561.method_43470("Level: ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(Integer.toString(summary.bossLevel()))
                            .method_27692(class_124.field_1068)), getUid());
        }
        tooltip.add(class_2561.method_43470("Tera Type: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(formatName(summary.teraTypeName()))
                        .method_54663(summary.beamColor())), getUid());
    }

    @Override
    public @NotNull class_2960 getUid() {
        // A new identifier is built on each call; the plugin looks lines up by this uid, which
        // works because identifiers with equal namespace and path compare equal.
        return class_2960.method_60655("raiddens-client", "raid_crystal");
    }

    /**
     * Null or blank gives "Unknown". Otherwise the value is trimmed, underscores become spaces, it
     * is lowercased and only the first character is upper-cased, e.g. "SOME_VALUE" becomes "Some
     * value".
     */
    private static String formatName(String value) {
        if (value == null || value.isBlank()) return "Unknown";

        String normalised = value.trim().replace('_', ' ').toLowerCase(Locale.ROOT);
        return Character.toUpperCase(normalised.charAt(0)) + normalised.substring(1);
    }

    /**
     * The difficulty name wins when present; failing that, the tier is joined with the trimmed
     * symbols, e.g. tier 3 and " ** " gives "3 **"; with neither, only the tier number is shown.
     */
    private static String formatDifficulty(CrystalSummaryPayload summary) {
        String difficultyName = summary.difficultyName();
        if (difficultyName != null && !difficultyName.isBlank()) {
            return difficultyName.trim();
        }
        String difficultySymbols = summary.difficultySymbols();
        if (difficultySymbols != null && !difficultySymbols.isBlank()) {
            return summary.tier() + " " + difficultySymbols.trim();
        }
        return Integer.toString(summary.tier());
    }

    private static class_1799 iconStack(CrystalSummaryPayload summary) {
        Pokemon pokemon = previewPokemon(summary);
        if (pokemon == null) return new class_1799(class_1802.field_8157);
        return PokemonItem.from(pokemon, 1, SILHOUETTE_TINT);
    }

    // One "X" per code point of the species name, so the name length is shown but not the name
    private static String obfuscatedName(CrystalSummaryPayload summary) {
        Pokemon pokemon = previewPokemon(summary);
        String speciesName = pokemon == null ? "" : pokemon.getSpecies().getTranslatedName().getString();
        // A null boss or blank species name still shows a length, that of "Unknown", so seven X's;
        // Math.max keeps at least one X even for an empty name.
        int length = speciesName.isBlank() ? "Unknown".length() : speciesName.codePointCount(0, speciesName.length());
        return "X".repeat(Math.max(1, length));
    }

    /**
     * Returns null for a null or blank property string and for any RuntimeException thrown while
     * parsing or creating, so callers fall back instead of breaking the tooltip. A new Pokemon is
     * created on every call, once for the icon and once for the name.
     */
    private static Pokemon previewPokemon(CrystalSummaryPayload summary) {
        if (summary.bossProperties() == null || summary.bossProperties().isBlank()) return null;

        try {
            return PokemonProperties.Companion.parse(summary.bossProperties()).create();
        } catch (RuntimeException exception) {
            return null;
        }
    }

    private static String formatRemainingTime(CrystalSummaryPayload summary) {
        class_310 minecraft = class_310.method_1551();
        // No value when field_1687 is null or the payload carries no positive expiry time.
        if (minecraft.field_1687 == null || summary.expiresAtGameTime() <= 0L) return null;

        long ticksRemaining = summary.expiresAtGameTime() - minecraft.field_1687.method_8510();
        if (ticksRemaining <= 0L) return null;

        // Round up to whole seconds (20 ticks per second)
        long seconds = (ticksRemaining + 19) / 20;
        // e.g. 1201 ticks gives (1201 + 19) / 20 = 61 seconds, shown as "1m 1s"; 39 ticks gives 2
        // seconds, shown as "2s".
        if (seconds < 60L) return seconds + "s";
        return (seconds / 60L) + "m " + (seconds % 60L) + "s";
    }
}
