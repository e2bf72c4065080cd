/*
 * A Fabric entry point that only logs a greeting during initialisation.
 */
package net.torsalia

import net.fabricmc.api.ModInitializer
import org.slf4j.LoggerFactory

object DisplayFPS : ModInitializer {
    private val logger = LoggerFactory.getLogger("displayfps")

	override fun onInitialize() {
		logger.info("Hello Fabric world!")
	}
}
