// Stand-in for Brigadier: literal commands registered by name and dispatched from typed input.
package com.mojang.brigadier

fun interface Command<S> {
	fun run(context: CommandContext<S>): Int
}

class CommandContext<S>(val source: S)

class LiteralArgumentBuilder<S>(val literal: String) {
	var command: Command<S>? = null

	fun executes(command: Command<S>) = apply { this.command = command }
}

class CommandDispatcher<S> {
	private val literals = mutableMapOf<String, LiteralArgumentBuilder<S>>()

	fun register(builder: LiteralArgumentBuilder<S>) {
		literals[builder.literal] = builder
	}

	/** Runs the command typed without its slash; an unknown one throws. */
	fun execute(input: String, source: S): Int {
		val command = literals[input]?.command ?: throw IllegalArgumentException("Unknown or incomplete command: $input")
		return command.run(CommandContext(source))
	}
}
