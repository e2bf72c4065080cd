/*
 * Registers a key binding when the object loads; after init, it polls that binding at the end of
 * every client tick to open the config screen.
 */
package net.torsalia

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_304
import net.minecraft.class_3675

@Environment(EnvType.CLIENT)
object KeyBindings {
    private val openConfigScreen = KeyBindingHelper.registerKeyBinding(class_304(
        "key.displayfps.open_config",
        class_3675.class_307.field_1668,
        299, // F10
        "category.displayfps"
    ))

    fun init() {
        ClientTickEvents.END_CLIENT_TICK.register { client ->
            while (openConfigScreen.method_1436()) {
                client.method_1507(ConfigScreen.create(client.field_1755))
            }
        }
    }
}
