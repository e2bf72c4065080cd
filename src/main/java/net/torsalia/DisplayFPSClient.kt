/*
 * Shows a client-side frame-rate readout. Initialisation loads the config and registers an fps
 * command, a HUD render hook and the key bindings. On each HUD frame, renderFps refreshes a cached
 * FPS value at most once per second and colours it by range. It then substitutes the value into
 * the configured text and draws the text, scaled, in a chosen screen corner, optionally over a
 * padded background. lastFpsUpdateTime and cachedFps are the only state kept between frames.
 */
package net.torsalia

import com.mojang.brigadier.CommandDispatcher
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_5250
import net.minecraft.class_9779

@Environment(EnvType.CLIENT)
object DisplayFPSClient : ClientModInitializer {
	/**
	 * Starts at 0, so the first rendered frame always refreshes cachedFps.
	 */
	private var lastFpsUpdateTime: Long = 0
	private var cachedFps: Int = 0

	override fun onInitializeClient() {
		ConfigManager.loadConfig()
		ClientCommandRegistrationCallback.EVENT.register { dispatcher, _ ->
			registerCommands(dispatcher)
		}

		registerHudRenderer()

		KeyBindings.init()
	}

	private fun registerCommands(dispatcher: CommandDispatcher<FabricClientCommandSource>) {
		// 在客戶端註冊命令，僅客戶端可執行。
		dispatcher.register(
			ClientCommandManager.literal("fps").executes { context ->
				val client = class_310.method_1551()
				val fps = client.method_47599()
				context.source.sendFeedback(class_2561.method_43470("Current FPS: $fps"))
				1
			}
		)
	}

	private fun registerHudRenderer() {
		// 添加渲染 FPS 的 HUD 渲染器
		HudRenderCallback.EVENT.register { ctx: class_332, _: class_9779 ->
			renderFps(ctx)
		}
	}

	private fun renderFps(ctx: class_332) {
		if (!ConfigManager.config.enabled) return
		val currentTime = System.currentTimeMillis()
		// Between refreshes, the previous cachedFps is drawn unchanged.
		if (currentTime - lastFpsUpdateTime >= 1000) {
			cachedFps = class_310.method_1551().method_47599()
			lastFpsUpdateTime = currentTime
		}

		val client = class_310.method_1551()
		val textRenderer = client.field_1772

		// Values 0–20 get the low colour, 21–59 the medium colour, and anything else, including
		// negatives, the high colour; §r after the number resets formatting for the rest of the
		// text.
		val fpsText = when (cachedFps) {
			in 0..20 -> "${ConfigManager.config.lowFpsColor}$cachedFps§r"
			in 21..59 -> "${ConfigManager.config.mediumFpsColor}$cachedFps§r"
			else -> "${ConfigManager.config.highFpsColor}$cachedFps§r"
		}
		// Replaces each literal $fps$, so "FPS: $fps$" with 45 becomes "FPS: " plus the medium
		// colour code, 45 and §r.
		val userText = ConfigManager.config.text.replace("\$fps\$", fpsText)
		val finalTextString = if (ConfigManager.config.showVSync && client.field_1690.method_42433().method_41753()) {
			"$userText §a(V-Sync)"
		} else {
			userText
		}
		val text: class_5250 = class_2561.method_43470(finalTextString)

		val screenWidth = client.method_22683().method_4486()
		val screenHeight = client.method_22683().method_4502()

		val scale = ConfigManager.config.scale
		val baseTextWidth = textRenderer.method_27525(text)
		val baseTextHeight = textRenderer.field_2000

		val baseBackgroundPadding = 4
		val baseMargin = 10

		val scaledTextWidth = (baseTextWidth * scale).toInt()
		val scaledTextHeight = (baseTextHeight * scale).toInt()
		val scaledPadding = (baseBackgroundPadding * scale).toInt()
		val scaledMargin = (baseMargin * scale).toInt()

		// An unknown position code falls back to TOP_LEFT.
		val position = Positions.entries.find {it.code == ConfigManager.config.position} ?: Positions.TOP_LEFT
		// Right and bottom corners subtract the scaled text size and the margin from the screen
		// size, so the text ends one margin from that edge.
		val (textX, textY) = when (position) {
			Positions.TOP_LEFT -> scaledMargin to scaledMargin
			Positions.TOP_RIGHT -> (screenWidth - scaledTextWidth - scaledMargin) to scaledMargin
			Positions.BOTTOM_LEFT -> scaledMargin to (screenHeight - scaledTextHeight - scaledMargin)
			Positions.BOTTOM_RIGHT -> (screenWidth - scaledTextWidth - scaledMargin) to (screenHeight - scaledTextHeight - scaledMargin)
		}

		ctx.method_51448().method_22903()
		ctx.method_51448().method_22905(scale, scale, 1f) // Scale both X and Y equally

		// Adjust position based on scale
		val scaledTextX = (textX / scale).toInt()
		// Dividing by scale cancels the scaling applied above, so textX 15 at scale 1.5 is drawn
		// at 10, which lands back at 15 on screen.
		val scaledTextY = (textY / scale).toInt()

		if (ConfigManager.config.backgroundEnabled) {
			val backgroundColor = 0x60000000
			// Inside the scaled pose, the unscaled text size is used and the padding is divided
			// back by scale.
			val backgroundLeft = scaledTextX - (scaledPadding / scale).toInt()
			val backgroundRight = scaledTextX + baseTextWidth + (scaledPadding / scale).toInt()
			val backgroundTop = scaledTextY - (scaledPadding / scale).toInt()
			val backgroundBottom = scaledTextY + baseTextHeight + (scaledPadding / scale).toInt()

			ctx.method_25294(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom, backgroundColor)
		}

		val finalY = if (ConfigManager.config.backgroundEnabled) {
			val backgroundTop = scaledTextY - (scaledPadding / scale).toInt()
			val backgroundBottom = scaledTextY + baseTextHeight + (scaledPadding / scale).toInt()
			// The box is the text height plus equal padding above and below, so this works out to
			// scaledTextY.
			backgroundTop + (backgroundBottom - backgroundTop - baseTextHeight) / 2
		} else {
			scaledTextY
		}

		ctx.method_51439(textRenderer, text, scaledTextX, finalY, 0xFFFFFF, false)

		// Paired with the method_22903 call before scaling, so that scaling applies only to this
		// text.
		ctx.method_51448().method_22909()
	}
}
