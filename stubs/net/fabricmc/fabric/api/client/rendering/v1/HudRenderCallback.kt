// Stand-in for Fabric API's HUD render callback, fired once a frame.
package net.fabricmc.fabric.api.client.rendering.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_332
import net.minecraft.class_9779

object HudRenderCallback {
	val EVENT = Event<(class_332, class_9779) -> Unit> { listeners ->
		{ context, tickCounter -> listeners.forEach { it(context, tickCounter) } }
	}
}
