package net.torsalia

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

/**
 * Minecraft's text colours; Config stores the code, which renderFps puts before the number.
 */
@Environment(EnvType.CLIENT)
enum class MinecraftColors(
	val code: String,
) {
	BLACK("§0"),
	DARK_BLUE("§1"),
	DARK_GREEN("§2"),
	DARK_AQUA("§3"),
	DARK_RED("§4"),
	DARK_PURPLE("§5"),
	GOLD("§6"),
	GRAY("§7"),
	DARK_GRAY("§8"),
	BLUE("§9"),
	GREEN("§a"),
	AQUA("§b"),
	RED("§c"),
	LIGHT_PURPLE("§d"),
	YELLOW("§e"),
	WHITE("§f")
}
