/*
 * Builds a Cloth Config screen with a general category and a colours category, each entry seeded
 * from the current ConfigManager.config values. Every entry's save consumer writes its edited
 * value back into that shared object. The saving runnable then persists the object through
 * saveConfig. Position and colour settings are stored as code strings, so they are matched to enum
 * constants when the screen opens and converted back to codes on save.
 */
package net.torsalia

import me.shedaniel.clothconfig2.api.ConfigBuilder
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_437

@Environment(EnvType.CLIENT)
object ConfigScreen {
    /**
     * parent may be null; it is handed unchanged to setParentScreen.
     */
    fun create(parent: class_437?): class_437 {
        val builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(class_2561.method_43471("mod.displayfps.config.title"))
            .setSavingRunnable { ConfigManager.saveConfig() }

        val entryBuilder = ConfigEntryBuilder.create()

        // Temel Ayarlar Kategorisi
        val general = builder.getOrCreateCategory(class_2561.method_43471("mod.displayfps.config.category.general"))
        
        // The escaped dollars make the default the literal text $fps$ FPS, the same value Config
        // uses as its default.
        general.addEntry(entryBuilder.startStrField(class_2561.method_43471("mod.displayfps.config.text"), ConfigManager.config.text)
            .setDefaultValue("\$fps\$ FPS")
            .setTooltip(class_2561.method_43471("mod.displayfps.config.text.tooltip"))
            .setSaveConsumer { ConfigManager.config.text = it }
            .build())

        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("mod.displayfps.config.enabled"), ConfigManager.config.enabled)
            .setDefaultValue(true)
            .setSaveConsumer { ConfigManager.config.enabled = it }
            .build())

        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("mod.displayfps.config.background_enabled"), ConfigManager.config.backgroundEnabled)
            .setDefaultValue(true)
            .setSaveConsumer { ConfigManager.config.backgroundEnabled = it }
            .build())

        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("mod.displayfps.config.show_vsync"), ConfigManager.config.showVSync)
            .setDefaultValue(true)
            .setSaveConsumer { ConfigManager.config.showVSync = it }
            .build())

        // If the stored code matches no constant, for example after a hand edit, the selector
        // opens on TOP_LEFT. Saving then overwrites the unknown value with TOP_LEFT's code.
        val positionEnum = Positions.entries.find { it.code == ConfigManager.config.position } ?: Positions.TOP_LEFT
        general.addEntry(entryBuilder.startEnumSelector(class_2561.method_43471("mod.displayfps.config.position"), Positions::class.java, positionEnum)
            .setDefaultValue(Positions.TOP_LEFT)
            .setEnumNameProvider { class_2561.method_43471("mod.displayfps.position.${(it as Positions).code}") }
            .setSaveConsumer { ConfigManager.config.position = it.code }
            .build())

        // Scale is edited as whole tenths. A stored 1.0 opens as 10, and the 5 to 20 range covers
        // 0.5x to 2.0x. Saving 15 stores 1.5f, while toInt truncates, so a stored 1.25 opens as
        // 12.
        general.addEntry(entryBuilder.startIntSlider(class_2561.method_43471("mod.displayfps.config.scale"),
            (ConfigManager.config.scale * 10).toInt(), 5, 20)
            .setDefaultValue(10)
            .setTextGetter { value -> class_2561.method_43470("%.1fx".format(value / 10f)) }
            .setTooltip(class_2561.method_43471("mod.displayfps.config.scale.tooltip"))
            .setSaveConsumer { value -> ConfigManager.config.scale = value / 10f }
            .build())

        // Renkler Kategorisi
        val colors = builder.getOrCreateCategory(class_2561.method_43471("mod.displayfps.config.category.colors"))

        // Unrecognised colour codes fall back to the same default that Config uses for this field,
        // and the same pattern repeats for the medium and high colours below.
        val lowFpsColorEnum = MinecraftColors.entries.find { it.code == ConfigManager.config.lowFpsColor } ?: MinecraftColors.RED
        colors.addEntry(entryBuilder.startEnumSelector(class_2561.method_43471("mod.displayfps.config.low_fps_color"), MinecraftColors::class.java, lowFpsColorEnum)
            .setDefaultValue(MinecraftColors.RED)
            .setEnumNameProvider { class_2561.method_43471("mod.displayfps.color.${(it as MinecraftColors).name.lowercase()}") }
            .setSaveConsumer { ConfigManager.config.lowFpsColor = it.code }
            .build())

        val mediumFpsColorEnum = MinecraftColors.entries.find { it.code == ConfigManager.config.mediumFpsColor } ?: MinecraftColors.YELLOW
        colors.addEntry(entryBuilder.startEnumSelector(class_2561.method_43471("mod.displayfps.config.medium_fps_color"), MinecraftColors::class.java, mediumFpsColorEnum)
            .setDefaultValue(MinecraftColors.YELLOW)
            .setEnumNameProvider { class_2561.method_43471("mod.displayfps.color.${(it as MinecraftColors).name.lowercase()}") }
            .setSaveConsumer { ConfigManager.config.mediumFpsColor = it.code }
            .build())

        val highFpsColorEnum = MinecraftColors.entries.find { it.code == ConfigManager.config.highFpsColor } ?: MinecraftColors.GREEN
        colors.addEntry(entryBuilder.startEnumSelector(class_2561.method_43471("mod.displayfps.config.high_fps_color"), MinecraftColors::class.java, highFpsColorEnum)
            .setDefaultValue(MinecraftColors.GREEN)
            .setEnumNameProvider { class_2561.method_43471("mod.displayfps.color.${(it as MinecraftColors).name.lowercase()}") }
            .setSaveConsumer { ConfigManager.config.highFpsColor = it.code }
            .build())

        return builder.build()
    }
}
