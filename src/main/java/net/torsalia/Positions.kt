/*
 * Lists the four HUD corners; code is compared with config.position to choose one.
 */
package net.torsalia

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
enum class Positions(
	val code: String,
) {
	TOP_LEFT("top_left"),
	TOP_RIGHT("top_right"),
	BOTTOM_LEFT("bottom_left"),
	BOTTOM_RIGHT("bottom_right")
}
