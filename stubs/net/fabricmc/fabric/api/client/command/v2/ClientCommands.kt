// Stand-in for Fabric API's client commands: registration event, literal builder and command source.
package net.fabricmc.fabric.api.client.command.v2

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.LiteralArgumentBuilder
import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_2561

object ClientCommandRegistrationCallback {
	val EVENT = Event<(CommandDispatcher<FabricClientCommandSource>, Any?) -> Unit> { listeners ->
		{ dispatcher, registryAccess -> listeners.forEach { it(dispatcher, registryAccess) } }
	}
}

object ClientCommandManager {
	fun literal(name: String) = LiteralArgumentBuilder<FabricClientCommandSource>(name)
}

/** Command source whose feedback goes to the chat. */
class FabricClientCommandSource(private val chat: (String) -> Unit) {
	fun sendFeedback(message: class_2561) = chat(message.toString())
}
