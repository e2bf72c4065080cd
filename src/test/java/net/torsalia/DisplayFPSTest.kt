package net.torsalia

import com.google.gson.Gson
import net.fabricmc.loader.Game
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.io.File

/** Plays the mod through the stand-in game, which loads it from fabric.mod.json once for all tests. */
class DisplayFPSTest {
	companion object {
		private val file = File("config/fpsdisplay.json")
		private lateinit var written: String

		@BeforeAll
		@JvmStatic
		fun start() {
			// The file is deleted first, so the text read after loading is exactly what the mod
			// wrote as its defaults.
			file.delete()
			// Reading this property forces Game's initialiser to run, and that loads and starts
			// the entrypoints.
			Game.entrypoints
			written = file.readText()
		}
	}

	private fun play(vararg lines: String) = lines.joinToString("") { Game.type(it) }
	private fun text(shown: String, at: String, scale: String = "1.0") = "text \"$shown\" at $at color 0xFFFFFF scale $scale\n"
	private fun readConfig(json: String) = Gson().fromJson(json, ConfigManager.Config::class.java)

	@BeforeEach
	fun reset() {
		ConfigManager.config = ConfigManager.Config()
		play("fps 60", "vsync on")
		Game.client.method_1507(null)
	}

	@Test
	fun startLoadsEntrypointsAndWritesDefaults() {
		assertEquals(listOf(DisplayFPS, DisplayFPSClient), Game.entrypoints["main"]!! + Game.entrypoints["client"]!!)
		assertTrue(Game.entrypoints["modmenu"]!!.single() is ModMenuIntegration)
		assertEquals(ConfigManager.Config(), readConfig(written))
		file.writeText("""{"position": "top_right", "scale": 1.5}""")
		ConfigManager.loadConfig()
		assertEquals(ConfigManager.Config(position = "top_right", scale = 1.5f), ConfigManager.config)
	}

	@Test
	fun frameDrawsOverlay() {
		// The box is 98 by 17. The 15 shown characters of "60 FPS (V-Sync)" make 90 pixels of
		// text, 9 high, placed at 10,10 with 4 pixels of padding on each side.
		assertEquals("fill 6,6 to 104,23 color 0x60000000 scale 1.0\n" + text("§a60§r FPS §a(V-Sync)", "10,10"), play("frame"))
	}

	@Test
	fun fpsCommandAnswersCurrentFps() {
		assertEquals("[Chat] Current FPS: 45\n", play("fps 45", "/fps"))
	}

	@Test
	fun f10OpensConfigScreenOverOpenScreen() {
		Game.client.method_1507(Game.modMenuScreen)
		val screen = play("key 299")
		assertTrue(screen.startsWith("Screen: Display FPS Settings\n  [General]\n    1. Text: \$fps\$ FPS (\$fps\$ is"), screen)
		assertTrue("mod.displayfps" !in screen, screen)
		assertEquals("Screen: Mods\n", play("save"))
	}

	@Test
	fun savedEntriesReachConfigAndFile() {
		play("key 299", "set 1 FPS: \$fps\$", "set 5 BOTTOM_RIGHT", "set 6 15", "set 7 GOLD", "save")
		val expected = ConfigManager.Config(text = "FPS: \$fps\$", position = "bottom_right", scale = 1.5f, lowFpsColor = "§6")
		assertEquals(expected, ConfigManager.config)
		assertEquals(expected, readConfig(file.readText()))
		// Corners are placed in scaled space. 427/1.5 gives 284; subtracting 96 pixels for 16
		// shown characters and a margin of 10 gives 178. Likewise 240/1.5 gives 160, and 160 − 9 −
		// 10 gives 141.
		assertTrue(play("frame").endsWith(text("FPS: §a60§r §a(V-Sync)", "178,141", "1.5")))
	}

	@Test
	fun modMenuOpensConfigScreenWithItsScreenAsParent() {
		ConfigManager.config.scale = 2f
		// "reset 6" puts the scale entry back to its default before saving, so the 2 set above is
		// dropped.
		play("modmenu", "reset 6")
		assertEquals("Screen: Mods\n", play("save"))
		assertEquals(1f, ConfigManager.config.scale)
	}

	@Test
	fun colourBounds() {
		// The cases pin the edges: 20 is red, 21 and 59 are yellow, and 60 is green.
		for ((fps, colour) in listOf(20 to "§c", 21 to "§e", 59 to "§e", 60 to "§a")) {
			assertTrue(play("fps $fps", "wait 1100", "frame").contains("\"$colour$fps§r"), "$fps")
		}
	}

	@Test
	fun cornersAndUnknownCodes() {
		// At scale 1, 327 = 427 − 90 − 10 and 221 = 240 − 9 − 10. An unrecognised code such as
		// "middle" draws at the top left.
		val corners = mapOf("top_left" to "10,10", "top_right" to "327,10", "bottom_left" to "10,221", "bottom_right" to "327,221")
		for ((code, at) in corners + ("middle" to "10,10")) {
			ConfigManager.config.position = code
			assertTrue(play("frame").endsWith(text("§a60§r FPS §a(V-Sync)", at)), code)
		}
		ConfigManager.config.lowFpsColor = "§z"
		val screen = play("key 299")
		// An unrecognised position or colour code appears in the screen as Top Left and Red rather
		// than failing.
		assertTrue("5. Position: Top Left" in screen && "7. Low FPS Color (0-20): Red" in screen, screen)
	}

	@Test
	fun optionalParts() {
		ConfigManager.config.backgroundEnabled = false
		assertEquals(text("§a60§r FPS §a(V-Sync)", "10,10"), play("frame"))
		ConfigManager.config.showVSync = false
		assertEquals(text("§a60§r FPS", "10,10"), play("frame"))
		ConfigManager.config.showVSync = true
		ConfigManager.config.text = "FPS"
		assertEquals(text("FPS", "10,10"), play("vsync off", "frame"))
		ConfigManager.config.enabled = false
		assertEquals("", play("frame"))
	}

	@Test
	fun scaleSliderWorksInTenths() {
		// 1.25 is 12.5 tenths, which the slider holds as 12, so the screen shows 1.2x and 1.2 is
		// saved.
		ConfigManager.config.scale = 1.25f
		assertTrue("6. Scale: 1.2x" in play("key 299"))
		play("save")
		assertEquals(1.2f, ConfigManager.config.scale)
	}
}
