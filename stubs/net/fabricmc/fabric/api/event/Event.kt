// Stand-in for Fabric API's Event: registered listeners, and an invoker that calls every one.
package net.fabricmc.fabric.api.event

class Event<T>(private val invokerOf: (List<T>) -> T) {
	private val listeners = mutableListOf<T>()

	fun register(listener: T) {
		listeners += listener
	}

	fun invoker() = invokerOf(listeners)
}
