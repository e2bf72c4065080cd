/*
 * Holds a single mutable Config in memory and mirrors it to config/fpsdisplay.json as
 * pretty-printed JSON through Gson. loadConfig should run before anything reads config, because it
 * swaps in the parsed object or writes the defaults on first run; saveConfig writes whatever the
 * shared object currently holds.
 */
package net.torsalia

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import java.io.File
import java.nio.file.Files

@Environment(EnvType.CLIENT)
object ConfigManager {
    @Environment(EnvType.CLIENT)
    data class Config(
        var enabled: Boolean = true,
        var backgroundEnabled: Boolean = true,
        var showVSync: Boolean = true,
        var lowFpsColor: String = MinecraftColors.RED.code,
        var mediumFpsColor: String = MinecraftColors.YELLOW.code,
        var highFpsColor: String = MinecraftColors.GREEN.code,
        var text: String = "\$fps\$ FPS",
        var position: String = Positions.TOP_LEFT.code,
        var scale: Float = 1.0f
    )

    private val configFile = File("config/fpsdisplay.json")
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    var config = Config()

    fun loadConfig() {
        if (configFile.exists()) {
            // Gson builds a new Config instance here, so any reference kept to the previous object
            // stops seeing later changes.
            config = gson.fromJson(Files.readAllBytes(configFile.toPath()).toString(Charsets.UTF_8), Config::class.java)
        } else {
            saveConfig()
        }
    }

    fun saveConfig() {
        // Creating the config directory first keeps writeString from failing when it does not
        // exist yet.
        configFile.parentFile.mkdirs()
        Files.writeString(configFile.toPath(), gson.toJson(config))
    }
}
