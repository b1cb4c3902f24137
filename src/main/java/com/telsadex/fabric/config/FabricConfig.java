/*
 * Reads telsadex.json into a map holding one value per option listed by ConfigOptions, applies
 * those values, and rewrites the file so it always lists every option with its current value and a
 * description. Reading takes each section's object, or an empty one when it is missing or not an
 * object. Each key is then converted by the option's type, and a wrong type or kind of value falls
 * back to the default with a warning. Saving rebuilds every section from scratch: each value is
 * clamped, and a "_comment" object of descriptions comes ahead of the values. I/O and parse
 * failures are logged instead of thrown.
 */
package com.telsadex.fabric.config;

import com.telsadex.config.ConfigOptions;
import com.telsadex.config.ConfigOptions.Option;
import com.telsadex.config.ConfigOptions.Option.Type;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Loads and saves {@code config/telsadex.json} via {@link ConfigOptions}. */
public final class FabricConfig {

	private static final Logger LOGGER = LoggerFactory.getLogger("telsadex");

	private static final Gson GSON =
			new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

	/**
	 * Key of each section's description object; it is never an option key, so reading skips it.
	 */
	private static final String COMMENT = "_comment";

	private FabricConfig() {}

	/** Reads the config, applies it to {@link ConfigOptions}, and rewrites the file. */
	public static void load() {
		load(file());
	}

	/**
	 * Writing straight after applying fills in options missing from the file, drops keys no option
	 * uses, and stores defaults in place of invalid entries.
	 */
	static void load(Path file) {
		Map<Option, Object> values = values(file);
		values.forEach(Option::set);
		save(file, values);
	}

	/** Current values on disk, falling back to defaults for missing or invalid entries. */
	public static Map<Option, Object> values() {
		return values(file());
	}

	/** Writes the config file. */
	public static void save(Map<Option, Object> values) {
		save(file(), values);
	}

	/**
	 * Resolved on each call from the loader's config directory.
	 */
	private static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve("telsadex.json");
	}

	/**
	 * A section that is missing or not an object yields an empty object, so its options read as
	 * defaults.
	 */
	private static Map<Option, Object> values(Path file) {
		JsonObject root = read(file);
		Map<Option, Object> values = new LinkedHashMap<>();
		for (String section : ConfigOptions.SECTIONS) {
			JsonObject in = root.has(section) && root.get(section).isJsonObject()
					? root.getAsJsonObject(section) : new JsonObject();
			for (Option option : ConfigOptions.inSection(section)) {
				values.put(option, valueOf(option, in.get(option.key())));
			}
		}
		return values;
	}

	private static void save(Path file, Map<Option, Object> values) {
		JsonObject out = new JsonObject();
		for (String section : ConfigOptions.SECTIONS) {
			JsonObject written = new JsonObject();
			JsonObject comments = new JsonObject();
			for (Option option : ConfigOptions.inSection(section)) {
				comments.addProperty(option.key(), describe(option));
				written.add(option.key(),
						toJson(option.clamp(values.getOrDefault(option, option.defaultValue()))));
			}
			out.add(section, withComments(comments, written));
		}
		write(file, out);
	}

	/**
	 * A missing key (null) returns the default silently, while a present but unusable value logs
	 * first. A string "5" for an INTEGER option is not a number, so it gives the default. An
	 * INTEGER value of 2.7 is read through getAsLong and becomes 2.
	 */
	private static Object valueOf(Option option, JsonElement element) {
		if (element != null && element.isJsonPrimitive()) {
			JsonPrimitive primitive = element.getAsJsonPrimitive();
			if (option.type() == Type.BOOLEAN && primitive.isBoolean()) {
				return primitive.getAsBoolean();
			}
			if (option.type() == Type.INTEGER && primitive.isNumber()) {
				return primitive.getAsLong();
			}
			if (option.type() == Type.DOUBLE && primitive.isNumber()) {
				return primitive.getAsDouble();
			}
		}
		if (element != null) {
			LOGGER.warn("Config option {} has invalid value {}, using {}", option.key(), element, option.defaultValue());
		}
		return option.defaultValue();
	}

	/**
	 * Example: comment lines "Stack" and "size.", INTEGER, min 1.0, max 64.0, default 16 give
	 * "Stack size. Range: 1-64, default 16." The int casts drop any fraction from the bounds.
	 */
	private static String describe(Option option) {
		String text = String.join(" ", option.comment());
		return switch (option.type()) {
			case BOOLEAN -> text + " Default " + option.defaultValue() + ".";
			case INTEGER -> text + " Range: " + ((int) option.min()) + "-" + ((int) option.max())
					+ ", default " + option.defaultValue() + ".";
			case DOUBLE -> text + " Range: " + option.min() + "-" + option.max()
					+ ", default " + option.defaultValue() + ".";
		};
	}

	/**
	 * Only Boolean or Number values fit here; anything else fails the cast.
	 */
	private static JsonElement toJson(Object value) {
		return value instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive((Number) value);
	}

	/**
	 * The comments are added first so they appear at the top of each written section, since
	 * JsonObject keeps insertion order.
	 */
	private static JsonObject withComments(JsonObject comments, JsonObject values) {
		JsonObject section = new JsonObject();
		section.add(COMMENT, comments);
		values.entrySet().forEach(entry -> section.add(entry.getKey(), entry.getValue()));
		return section;
	}

	/**
	 * A missing file, a root that is not an object (such as an array), or an unreadable file each
	 * give an empty object, so every option takes its default.
	 */
	private static JsonObject read(Path file) {
		if (!Files.exists(file)) {
			return new JsonObject();
		}
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			JsonElement element = JsonParser.parseReader(reader);
			return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
		} catch (IOException | JsonParseException e) {
			LOGGER.error("Could not read {}, using defaults", file, e);
			return new JsonObject();
		}
	}

	private static void write(Path file, JsonObject root) {
		try {
			// The config directory is created first so the write does not fail when it does not
			// exist yet.
			Files.createDirectories(file.getParent());
			try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
				GSON.toJson(root, writer);
			}
		} catch (IOException e) {
			LOGGER.error("Could not write {}", file, e);
		}
	}
}
