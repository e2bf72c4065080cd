// Stand-in for Cloth Config's API: a config screen that holds, changes, resets and saves its entries.
package me.shedaniel.clothconfig2.api

import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_437

class ConfigBuilder private constructor() {
	private var parent: class_437? = null
	private var title: class_2561 = class_2561.method_43470("")
	private var saving: () -> Unit = {}
	private val categories = mutableListOf<ConfigCategory>()

	fun setParentScreen(parent: class_437?) = apply { this.parent = parent }
	fun setTitle(title: class_2561) = apply { this.title = title }
	fun setSavingRunnable(saving: () -> Unit) = apply { this.saving = saving }
	fun getOrCreateCategory(name: class_2561) =
		categories.find { it.name.toString() == name.toString() } ?: ConfigCategory(name).also { categories += it }
	/**
	 * A builder with no categories still builds a screen in this stub, unlike Cloth Config, whose
	 * build throws when no category has been created.
	 */
	fun build(): class_437 = ClothConfigScreen(title, parent, categories, saving)

	companion object {
		fun create() = ConfigBuilder()
	}
}

class ConfigCategory(val name: class_2561) {
	val entries = mutableListOf<ConfigEntry<*>>()

	fun addEntry(entry: ConfigEntry<*>) = apply { entries += entry }
}

/** An entry's shown value, which typed text turns into a new value. */
class ConfigEntry<T>(private val name: class_2561, private var value: T, private val parse: (String) -> T) {
	var default: T? = null
	var tooltip: class_2561? = null
	var saveConsumer: (T) -> Unit = {}
	var shown: (T) -> class_2561 = { class_2561.method_43470(it.toString()) }

	fun set(text: String) {
		value = parse(text)
	}

	fun reset() {
		value = default ?: value
	}

	fun save() = saveConsumer(value)

	override fun toString() = "$name: ${shown(value)}" + (tooltip?.let { " ($it)" } ?: "")
}

class FieldBuilder<T>(private val entry: ConfigEntry<T>) {
	fun setDefaultValue(value: T) = apply { entry.default = value }
	fun setTooltip(tooltip: class_2561) = apply { entry.tooltip = tooltip }
	fun setSaveConsumer(consumer: (T) -> Unit) = apply { entry.saveConsumer = consumer }
	fun setEnumNameProvider(provider: (Enum<*>) -> class_2561) = apply { entry.shown = { provider(it as Enum<*>) } }
	fun setTextGetter(getter: (T) -> class_2561) = apply { entry.shown = getter }
	fun build() = entry
}

class ConfigEntryBuilder private constructor() {
	fun startStrField(name: class_2561, value: String) = FieldBuilder(ConfigEntry(name, value) { it })
	fun startBooleanToggle(name: class_2561, value: Boolean) = FieldBuilder(ConfigEntry(name, value, String::toBooleanStrict))
	fun <T : Enum<*>> startEnumSelector(name: class_2561, type: Class<T>, value: T) =
		FieldBuilder(ConfigEntry(name, value) { text -> type.enumConstants.first { it.name == text } })
	fun startIntSlider(name: class_2561, value: Int, min: Int, max: Int) =
		FieldBuilder(ConfigEntry(name, value) { it.toInt().coerceIn(min, max) })

	companion object {
		fun create() = ConfigEntryBuilder()
	}
}

/** The built screen; Save & Quit hands each value to its consumer, runs the saving runnable, then shows the parent. */
class ClothConfigScreen(title: class_2561, private val parent: class_437?, private val categories: List<ConfigCategory>,
	private val saving: () -> Unit) : class_437(title) {
	val entries get() = categories.flatMap { it.entries }

	fun saveAndQuit() {
		entries.forEach { it.save() }
		saving()
		class_310.method_1551().method_1507(parent)
	}

	override fun toString() = buildString {
		append(super.toString())
		var number = 0
		for (category in categories) {
			append("\n  [${category.name}]")
			category.entries.forEach { append("\n    ${++number}. $it") }
		}
	}
}
