// Stand-in game: Minecraft with Fabric Loader, loading the mod from fabric.mod.json and taking typed lines.
package net.fabricmc.loader

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mojang.brigadier.CommandDispatcher
import com.terraformersmc.modmenu.api.ModMenuApi
import me.shedaniel.clothconfig2.api.ClothConfigScreen
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_437
import net.minecraft.class_9779

object Game {
	val client = class_310.method_1551()
	val modMenuScreen = class_437(class_2561.method_43470("Mods"))
	val entrypoints: Map<String, List<Any>>
	private val dispatcher = CommandDispatcher<FabricClientCommandSource>()

	init {
		val mod = JsonParser.parseString(resource("fabric.mod.json")).asJsonObject
		entrypoints = mod["entrypoints"].asJsonObject.entrySet().associate { (kind, list) -> kind to list.asJsonArray.map(::create) }
		entrypoints["main"].orEmpty().forEach { (it as ModInitializer).onInitialize() }
		entrypoints["client"].orEmpty().forEach { (it as ClientModInitializer).onInitializeClient() }
		// The client command event fires once here at start-up, so commands are registered before
		// any line is typed. In Fabric API it fires when the client joins a world.
		ClientCommandRegistrationCallback.EVENT.invoker()(dispatcher, null)
		class_2561.language = JsonParser.parseString(resource("assets/${mod["id"].asString}/lang/en_us.json"))
			.asJsonObject.entrySet().associate { it.key to it.value.asString }
	}

	private fun resource(name: String) = javaClass.classLoader.getResource(name)!!.readText()

	/** An entry is a class name, made with its no-argument constructor, or a Kotlin object's name. */
	private fun create(entry: JsonElement): Any {
		val json = entry as? JsonObject
		val type = Class.forName(json?.get("value")?.asString ?: entry.asString)
		return if (json?.get("adapter")?.asString == "kotlin") type.getField("INSTANCE").get(null) else type.getDeclaredConstructor().newInstance()
	}

	private fun configScreen() = client.field_1755 as? ClothConfigScreen ?: error("No config screen is open")

	/** Plays one typed line and returns what it printed. */
	fun type(line: String): String {
		val out = StringBuilder()
		val print = { text: String -> out.appendLine(text); Unit }
		val screen = client.field_1755
		val words = line.trim().split(" ", limit = 3)
		try {
			when (words[0]) {
				"fps" -> client.fps = words[1].toInt()
				"vsync" -> client.field_1690.vsync.value = words[1] == "on"
				"size" -> client.window.apply { width = words[1].toInt(); height = words[2].toInt() }
				"frame" -> HudRenderCallback.EVENT.invoker()(class_332(print), class_9779())
				"wait" -> Thread.sleep(words[1].toLong())
				"key" -> {
					KeyBindingHelper.bindings.filter { it.code == words[1].toInt() }.forEach { it.press() }
					ClientTickEvents.END_CLIENT_TICK.invoker()(client)
				}
				"modmenu" -> {
					client.method_1507(modMenuScreen)
					print(modMenuScreen.toString())
					val api = entrypoints["modmenu"].orEmpty().first() as ModMenuApi
					client.method_1507(api.getModConfigScreenFactory().create(modMenuScreen))
				}
				"set" -> configScreen().entries[words[1].toInt() - 1].set(words[2])
				"reset" -> configScreen().entries[words[1].toInt() - 1].reset()
				"save" -> configScreen().saveAndQuit()
				else -> if (line.startsWith("/")) {
					val chat = { text: String -> print("[Chat] $text") }
					try {
						dispatcher.execute(line.trim().drop(1), FabricClientCommandSource(chat))
					} catch (e: IllegalArgumentException) {
						chat(e.message!!)
					}
				} else {
					print("Unknown line: $line")
				}
			}
		} catch (e: Exception) {
			print("Error: $e")
		}
		if (client.field_1755 !== screen) print(client.field_1755?.toString() ?: "Screen: none (in game)")
		return out.toString()
	}
}

fun main() {
	println("Loaded entrypoints: ${Game.entrypoints.keys}")
	generateSequence(::readlnOrNull).forEach { print(Game.type(it)) }
}
