// Stand-in for Minecraft's client classes (intermediary names): a plain client that the stand-in game drives.
package net.minecraft

/** Text: literal, or a key looked up in the loaded language file (a missing key shows the key). */
open class class_2561(private val content: () -> String) {
	override fun toString() = content()

	companion object {
		var language: Map<String, String> = emptyMap()

		fun method_43470(text: String) = class_5250 { text }
		fun method_43471(key: String) = class_5250 { language[key] ?: key }
	}
}

class class_5250(content: () -> String) : class_2561(content)

open class class_437(val title: class_2561) {
	override fun toString() = "Screen: $title"
}

class class_7172<T>(var value: T) {
	fun method_41753() = value
}

class class_315 {
	val vsync = class_7172(true)

	fun method_42433() = vsync
}

class class_1041(var width: Int, var height: Int) {
	fun method_4486() = width
	fun method_4502() = height
}

/** Text renderer: 6 pixels a shown character (a §x colour code takes none), 9 high. */
class class_327 {
	val field_2000 = 9

	fun method_27525(text: class_2561) = text.toString().replace(Regex("§."), "").length * 6
}

class class_310 {
	var fps = 60
	val field_1772 = class_327()
	val field_1690 = class_315()
	val window = class_1041(427, 240)
	var field_1755: class_437? = null

	fun method_47599() = fps
	fun method_22683() = window
	fun method_1507(screen: class_437?) {
		field_1755 = screen
	}

	companion object {
		private val client = class_310()

		fun method_1551() = client
	}
}

/** Matrix stack, keeping only the scale in force. */
class class_4587 {
	private val scales = ArrayDeque(listOf(1f))
	val scale get() = scales.last()

	fun method_22903() = scales.addLast(scale)
	fun method_22905(x: Float, y: Float, z: Float) = scales.addLast(scales.removeLast() * x)
	fun method_22909() = scales.removeLast()
}

/** Draw context that prints each draw call. */
class class_332(private val print: (String) -> Unit) {
	private val matrices = class_4587()

	fun method_51448() = matrices
	fun method_25294(x1: Int, y1: Int, x2: Int, y2: Int, color: Int) =
		print("fill $x1,$y1 to $x2,$y2 color 0x%08X scale ${matrices.scale}".format(color))
	fun method_51439(renderer: class_327, text: class_2561, x: Int, y: Int, color: Int, shadow: Boolean) =
		print("text \"$text\" at $x,$y color 0x${"%06X".format(color)} scale ${matrices.scale}")
}

class class_9779

class class_3675 {
	enum class class_307 { field_1668 }
}

/** Key binding: counts the presses not yet taken. */
class class_304(val translationKey: String, val type: class_3675.class_307, val code: Int, val category: String) {
	private var presses = 0

	fun press() = presses++
	fun method_1436() = (presses > 0).also { if (it) presses-- }
}
