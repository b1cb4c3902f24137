/*
 * Sets which way automation may move items through the safe, along with the name and message key
 * for each mode. next() cycles DISABLED, SEND, RECEIVE, ALL and back to DISABLED, which is the
 * order the hammer steps through.
 */
package com.telsadex.block.safe;

import net.minecraft.class_3542;

/**
 * How much of the safe a piece of automation is allowed to touch. "Send" only allows extraction;
 * "receive" only allows insertion.
 */
public enum SafeAutomation implements class_3542 {
	DISABLED("disabled", "automation_disabled", false, false),
	SEND("send", "automation_extract", false, true),
	RECEIVE("receive", "automation_insert", true, false),
	ALL("all", "automation_all", true, true);

	private final String name;
	private final String message;
	private final boolean insertion;
	private final boolean extraction;

	SafeAutomation(String name, String message, boolean insertion, boolean extraction) {
		this.name = name;
		this.message = message;
		this.insertion = insertion;
		this.extraction = extraction;
	}

	public boolean allowsInsertion() {
		return this.insertion;
	}

	public boolean allowsExtraction() {
		return this.extraction;
	}

	public String message() {
		return this.message;
	}

	public SafeAutomation next() {
		return values()[(ordinal() + 1) % values().length];
	}

	/**
	 * An unknown or missing name falls back to DISABLED, so bad saved data blocks all automation.
	 */
	public static SafeAutomation byName(String name) {
		for (SafeAutomation automation : values())
			if (automation.name.equals(name)) return automation;
		return DISABLED;
	}

	@Override
	public String method_15434() {
		return this.name;
	}
}
