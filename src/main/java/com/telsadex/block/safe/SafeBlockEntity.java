package com.telsadex.block.safe;

import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.registry.SafeContent;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Backing store for safes: 27 slots, 54 once an upgrade item is fitted. Automation reaches the slots
 * as its {@link SafeAutomation} allows, never through the door. One player at a time looks inside,
 * and the block's OPEN property shows it.
 * <p>
 * <b>Saved as:</b> Items (the vanilla inventory list), Upgrade (one item, when fitted) and
 * Automation (its name).
 */
public class SafeBlockEntity extends CoverableBlockEntity implements class_1278 {

	private static final String TAG_UPGRADE = "Upgrade";
	private static final String TAG_AUTOMATION = "Automation";

	private static final int SLOTS = 27;
	private static final int UPGRADED_SLOTS = 54;

	/** Ticks between checks that the viewer is still looking inside. */
	private static final int OPEN_CHECK_DELAY = 5;

	private class_2371<class_1799> items = class_2371.method_10213(SLOTS, class_1799.field_8037);
	private class_1799 upgrade = class_1799.field_8037;
	private SafeAutomation automation = SafeAutomation.DISABLED;

	/** The player holding the safe open (server side only). */
	@Nullable
	private class_1657 viewer;

	/** The gauge value clients were last sent, so contents changes sync only when a light changes. */
	private int shownCapacity;

	public SafeBlockEntity(class_2338 pos, class_2680 state) {
		super(SafeContent.SAFE_BLOCK_ENTITY, pos, state);
	}

	public class_1799 getUpgrade() {
		return upgrade;
	}

	public boolean hasUpgrade() {
		return !upgrade.method_7960();
	}

	/** Fits one item of {@code stack} (any item will do) and resizes the inventory, keeping the items that fit. */
	public void setUpgrade(class_1799 stack) {
		// copyWithCount keeps the caller's stack as it is; the block takes the item from the hand.
		upgrade = stack.method_46651(stack.method_7960() ? 0 : 1);
		class_2371<class_1799> resized = class_2371.method_10213(hasUpgrade() ? UPGRADED_SLOTS : SLOTS, class_1799.field_8037);
		for (int slot = 0; slot < Math.min(items.size(), resized.size()); slot++) {
			resized.set(slot, items.get(slot));
		}
		items = resized;
		// The panel is drawn from the upgrade, so clients always hear of it.
		shownCapacity = getCapacity();
		sync();
	}

	public SafeAutomation getAutomation() {
		return automation;
	}

	public void setAutomation(SafeAutomation automation) {
		this.automation = automation;
		method_5431();
	}

	/** How many gauge lights are lit for the slots in use. */
	public int getCapacity() {
		int used = 0;
		for (class_1799 stack : items) {
			if (!stack.method_7960()) used++;
		}
		return SafeGeometry.capacity(used, items.size());
	}

	// ------------------------------------------------------------ opening

	@Override
	public boolean method_5443(class_1657 player) {
		return class_1263.method_49105(this, player);
	}

	@Override
	public void method_5435(class_1657 player) {
		if (field_11863 == null || field_11863.field_9236 || player.method_7325()) return;
		viewer = player;
		setOpen(true);
		field_11863.method_39279(field_11867, method_11010().method_26204(), OPEN_CHECK_DELAY);
	}

	@Override
	public void method_5432(class_1657 player) {
		if (field_11863 == null || player != viewer) return;
		viewer = null;
		setOpen(false);
	}

	/**
	 * Run from the block's scheduled tick: shuts the door when the viewer no longer has this safe's menu
	 * open (e.g. they left without closing it), else checks again later.
	 */
	public void recheckOpen() {
		if (field_11863 == null || field_11863.field_9236) return;
		if (viewer != null && !viewer.method_31481()
				&& viewer.field_7512 instanceof class_1707 menu && menu.method_7629() == this) {
			field_11863.method_39279(field_11867, method_11010().method_26204(), OPEN_CHECK_DELAY);
		} else {
			viewer = null;
			setOpen(false);
		}
	}

	private void setOpen(boolean open) {
		class_2680 state = field_11863.method_8320(field_11867);
		if (state.method_28498(CarpentersSafeBlock.OPEN) && state.method_11654(CarpentersSafeBlock.OPEN) != open) {
			field_11863.method_8652(field_11867, state.method_11657(CarpentersSafeBlock.OPEN, open), 3);
		}
	}

	// ------------------------------------------------------------ inventory

	@Override
	public int method_5439() {
		return items.size();
	}

	@Override
	public boolean method_5442() {
		for (class_1799 stack : items) {
			if (!stack.method_7960()) return false;
		}
		return true;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return items.get(slot);
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		class_1799 taken = class_1262.method_5430(items, slot, amount);
		if (!taken.method_7960()) contentsChanged();
		return taken;
	}

	@Override
	public class_1799 method_5441(int slot) {
		class_1799 taken = class_1262.method_5428(items, slot);
		if (!taken.method_7960()) contentsChanged();
		return taken;
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		items.set(slot, stack);
		contentsChanged();
	}

	/** Every slot, in order, so automation fills slot 0 first. */
	@Override
	public int[] method_5494(class_2350 side) {
		return IntStream.range(0, items.size()).toArray();
	}

	@Override
	public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side) {
		return automation.allowsInsertion() && !isDoor(side);
	}

	@Override
	public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
		return automation.allowsExtraction() && !isDoor(side);
	}

	private boolean isDoor(@Nullable class_2350 side) {
		return side == method_11010().method_11654(CarpentersSafeBlock.FACING);
	}

	/** Saves the change, and shows it to clients when a gauge light changes. */
	private void contentsChanged() {
		int capacity = getCapacity();
		if (capacity == shownCapacity) {
			method_5431();
		} else {
			shownCapacity = capacity;
			sync();
		}
	}

	/** Marks the entity dirty and, on the server, sends its data to clients. */
	private void sync() {
		method_5431();
		if (field_11863 == null || field_11863.field_9236) return;
		class_2680 state = method_11010();
		field_11863.method_8413(field_11867, state, state, 2);
	}

	// ------------------------------------------------------------ items

	@Override
	public List<class_1799> getAttributeDrops() {
		List<class_1799> drops = super.getAttributeDrops();
		for (class_1799 stack : items) {
			if (!stack.method_7960()) drops.add(stack.method_7972());
		}
		if (hasUpgrade()) drops.add(upgrade.method_7972());
		return drops;
	}

	@Override
	public void method_5448() {
		// Automation is a setting, not contents, so it stays.
		items = class_2371.method_10213(SLOTS, class_1799.field_8037);
		upgrade = class_1799.field_8037;
		super.method_5448();
	}

	// ------------------------------------------------------------ NBT

	@Override
	protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11007(tag, registries);
		if (hasUpgrade()) tag.method_10566(TAG_UPGRADE, upgrade.method_57358(registries));
		tag.method_10582(TAG_AUTOMATION, automation.method_15434());
		class_1262.method_5426(tag, items, registries);
	}

	@Override
	protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
		// Read before super, which re-renders the block on the client. The upgrade decides the size.
		upgrade = class_1799.method_57359(registries, tag.method_10562(TAG_UPGRADE));
		items = class_2371.method_10213(hasUpgrade() ? UPGRADED_SLOTS : SLOTS, class_1799.field_8037);
		class_1262.method_5429(tag, items, registries);
		automation = SafeAutomation.byName(tag.method_10558(TAG_AUTOMATION));
		shownCapacity = getCapacity();
		super.method_11014(tag, registries);
	}
}
