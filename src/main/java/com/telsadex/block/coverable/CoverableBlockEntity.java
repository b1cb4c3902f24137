package com.telsadex.block.coverable;

import com.telsadex.registry.ModContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3829;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Stores the cover data of a Carpenter's block, together with the items that
 * were applied, the owner and per-block extra data. It keeps the block state
 * in sync with the covers via {@link CoverableBlock#stateForCovers} and
 * pushes its data to clients.
 */
public class CoverableBlockEntity extends class_2586 implements class_3829 {

	/**
	 * These keys form the saved format. Renaming one makes existing saves lose that field.
	 */
	private static final String TAG_COVERS = "Covers";
	private static final String TAG_SLOT = "Slot";
	private static final String TAG_STATE = "State";
	private static final String TAG_DYE = "Dye";
	private static final String TAG_DYE_ITEM = "DyeItem";
	private static final String TAG_OVERLAY = "Overlay";
	private static final String TAG_OVERLAY_ITEM = "OverlayItem";
	private static final String TAG_DESIGN = "ChiselDesign";
	private static final String TAG_ILLUMINATOR = "Illuminator";
	private static final String TAG_OWNER = "Owner";
	private static final String TAG_BLOCK_DESIGN = "Design";
	private static final String TAG_DATA = "Data";

	/** The entity-owned cover snapshot. */
	private volatile CoverData data = CoverData.EMPTY;

	/** Actual drop-able items per slot (the cover data only remembers colour and overlay, not the item). */
	private final class_1799[] dyeItems = filled(CoverData.SLOTS), overlayItems = filled(CoverData.SLOTS);
	/** The applied illuminator item; empty when none is applied. */
	private class_1799 illuminatorItem = class_1799.field_8037;

	@Nullable
	private UUID owner;
	/** Special-item design. */
	private String design = "";
	/** Extra per-block integer data. */
	private int blockData;

	public CoverableBlockEntity(class_2338 pos, class_2680 state) {
		this(ModContent.COVERABLE_BLOCK_ENTITY, pos, state);
	}

	protected CoverableBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
		super(type, pos, state);
	}

	//// Cover data /////////////////////////////////////////////////////////////

	public CoverData getCoverData() {
		return this.data;
	}

	public void setCover(int slot, @Nullable class_2680 cover) {
		this.data = this.data.withCover(slot, cover);
		// Dye and overlay stay on the slot. Only the design goes with the cover.
		if (cover == null) {
			// The chiseled design belongs to the cover, not the slot.
			this.data = this.data.withDesign(slot, null);
		}
		// Only cover changes pass true, which also notifies neighbouring blocks.
		onDataChanged(true);
	}

	public void setDye(int slot, @Nullable class_1767 dye, class_1799 item) {
		this.data = this.data.withDye(slot, dye);
		// The stored item is kept only while a dye is set. Clearing the dye also clears the item.
		this.dyeItems[slot] = dye == null ? class_1799.field_8037 : item.method_46651(1);
		onDataChanged(false);
	}

	public void setOverlay(int slot, @Nullable Overlay overlay, class_1799 item) {
		this.data = this.data.withOverlay(slot, overlay);
		this.overlayItems[slot] = overlay == null ? class_1799.field_8037 : item.method_46651(1);
		onDataChanged(false);
	}

	public void setChiselDesign(int slot, @Nullable String design) {
		this.data = this.data.withDesign(slot, design);
		onDataChanged(false);
	}

	public void setIlluminator(class_1799 item) {
		// The flag follows the item: an empty item turns illumination off.
		this.data = this.data.withIlluminated(!item.method_7960());
		this.illuminatorItem = item.method_7960() ? class_1799.field_8037 : item.method_46651(1);
		onDataChanged(false);
	}

	public @Nullable UUID getOwner() {
		return this.owner;
	}

	public void setOwner(@Nullable UUID owner) {
		this.owner = owner;
		// The owner is only marked for saving. There is no blockstate refresh and no client push.
		method_5431();
	}

	//// Special item fields ////////////////////////////////////////////////////

	public String getDesign() {
		return this.design;
	}

	public void setDesign(String design) {
		// An unchanged value skips saving and syncing entirely.
		if (!this.design.equals(design)) {
			this.design = design;
			onDataChanged(false);
		}
	}

	public int getBlockData() {
		return this.blockData;
	}

	public void setBlockData(int data) {
		if (this.blockData != data) {
			this.blockData = data;
			onDataChanged(false);
		}
	}

	//// Drops //////////////////////////////////////////////////////////////////

	/**
	 * Pops the highest-priority attribute off {@code slot} (illuminator, then
	 * overlay, then dye, else the cover) and removes it from the entity.
	 */
	public class_1799 popAttribute(int slot) {
		class_1799 drop;
		// The illuminator is checked before the slot, so it comes off first whichever slot is
		// popped.
		if (this.data.isIlluminated()) {
			drop = illuminatorDrop();
			setIlluminator(class_1799.field_8037);
		} else if (this.data.overlay(slot) != null) {
			drop = overlayDrop(slot);
			setOverlay(slot, null, class_1799.field_8037);
		} else if (this.data.dye(slot) != null) {
			drop = dyeDrop(slot);
			setDye(slot, null, class_1799.field_8037);
		} else if (this.data.hasCover(slot)) {
			// The drop is read before setCover clears the slot.
			drop = AttributeItems.coverDrop(this.data.cover(slot));
			setCover(slot, null);
		} else {
			// When the slot carries nothing, an empty stack is returned and no save or sync
			// happens.
			drop = class_1799.field_8037;
		}
		return drop;
	}

	/**
	 * Clears {@code slot} as one action: every attribute on that side comes
	 * off together. The illuminator is tied to the full-block slot (6), so it
	 * only comes off there.
	 */
	public List<class_1799> removeSlot(int slot) {
		List<class_1799> drops = new ArrayList<>();
		// Drops are collected first because the drop helpers read the data and items that are
		// cleared next.
		collectSlotDrops(slot, drops);
		// Every attribute is cleared in one snapshot, so only one save and sync runs at the end.
		this.data = this.data.withCover(slot, null).withDye(slot, null).withOverlay(slot, null).withDesign(slot, null);
		this.dyeItems[slot] = class_1799.field_8037;
		this.overlayItems[slot] = class_1799.field_8037;
		if (slot == CoverData.BASE && this.data.isIlluminated()) {
			drops.add(illuminatorDrop());
			this.data = this.data.withIlluminated(false);
			this.illuminatorItem = class_1799.field_8037;
		}
		onDataChanged(true);
		return drops;
	}

	/** Every attribute item the block carries. */
	public List<class_1799> getAttributeDrops() {
		List<class_1799> drops = new ArrayList<>();
		// The illuminator is added once, after all slots, not once per slot.
		for (int slot = 0; slot < CoverData.SLOTS; slot++) {
			collectSlotDrops(slot, drops);
		}
		if (this.data.isIlluminated()) {
			drops.add(illuminatorDrop());
		}
		return drops;
	}

	private void collectSlotDrops(int slot, List<class_1799> drops) {
		if (this.data.hasCover(slot)) {
			drops.add(AttributeItems.coverDrop(this.data.cover(slot)));
		}
		if (this.data.overlay(slot) != null) {
			drops.add(overlayDrop(slot));
		}
		if (this.data.dye(slot) != null) {
			drops.add(dyeDrop(slot));
		}
	}

	/** The actual applied dye item, or a plain vanilla dye matching the colour. */
	private class_1799 dyeDrop(int slot) {
		// When no item was recorded, for example an entry saved without DyeItem, this falls back
		// to a plain dye of the stored colour.
		return this.dyeItems[slot].method_7960() ? AttributeItems.dyeDrop(this.data.dye(slot)) : this.dyeItems[slot].method_7972();
	}

	/** The applied overlay item, or empty if none was recorded. */
	private class_1799 overlayDrop(int slot) {
		// Unlike the dye, an overlay without a recorded item drops nothing.
		return this.overlayItems[slot].method_7960() ? class_1799.field_8037 : this.overlayItems[slot].method_7972();
	}

	/** The illuminator as applied, or a default item if none was recorded; never empty. */
	private class_1799 illuminatorDrop() {
		// Without a recorded item this drops a new class_1802.field_8601, so an illuminated block
		// always yields something.
		return this.illuminatorItem.method_7960() ? new class_1799(class_1802.field_8601) : this.illuminatorItem.method_7972();
	}

	//// Blockstate sync ////////////////////////////////////////////////////////

	/**
	 * Applies the block state derived from the current cover data to the
	 * world (server side only).
	 */
	public void refreshBlockState() {
		class_1937 level = this.field_11863;
		if (level == null || level.field_9236) {
			return;
		}
		class_2680 state = method_11010();
		if (state.method_26204() instanceof CoverableBlock block) {
			class_2680 updated = block.stateForCovers(state, this.data);
			// This is a reference comparison. The world is written only when stateForCovers
			// returns a different instance.
			if (updated != state) {
				level.method_8652(this.field_11867, updated, 3);
			}
		}
	}

	/**
	 * Common tail after any cover/attribute mutation: mark saved, sync the
	 * blockstate, push the entity data to clients, and notify neighbours when
	 * a cover was added or removed.
	 */
	private void onDataChanged(boolean coversChanged) {
		// The entity is marked for saving on both sides. Everything after this runs only on the
		// server.
		method_5431();
		class_1937 level = this.field_11863;
		if (level == null || level.field_9236) {
			return;
		}
		// The blockstate is refreshed first so that the sync and the neighbour update read the new
		// state.
		refreshBlockState();
		class_2680 state = method_11010();
		// Passing the same state as both old and new pushes entity data without changing the
		// block.
		level.method_8413(this.field_11867, state, state, 2);
		if (coversChanged) {
			// Dye, overlay, design and illuminator changes do not notify neighbours.
			level.method_8452(this.field_11867, state.method_26204());
		}
	}

	//// Persistence & sync /////////////////////////////////////////////////////

	@Override
	protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11007(tag, registries);
		class_2499 slots = new class_2499();
		// Only slots with content are written, each carrying its slot index, so the list is
		// sparse.
		for (int slot = 0; slot < CoverData.SLOTS; slot++) {
			class_2487 entry = new class_2487();
			if (this.data.cover(slot) != null) {
				entry.method_10566(TAG_STATE, class_2512.method_10686(this.data.cover(slot)));
			}
			if (this.data.dye(slot) != null) {
				// The colour is saved by name. The item is saved only if one was recorded.
				entry.method_10582(TAG_DYE, this.data.dye(slot).method_7792());
				if (!this.dyeItems[slot].method_7960()) {
					entry.method_10566(TAG_DYE_ITEM, this.dyeItems[slot].method_57358(registries));
				}
			}
			if (this.data.overlay(slot) != null) {
				entry.method_10582(TAG_OVERLAY, this.data.overlay(slot).method_15434());
				if (!this.overlayItems[slot].method_7960()) {
					entry.method_10566(TAG_OVERLAY_ITEM, this.overlayItems[slot].method_57358(registries));
				}
			}
			if (this.data.design(slot) != null) {
				entry.method_10582(TAG_DESIGN, this.data.design(slot));
			}
			if (!entry.method_33133()) {
				entry.method_10567(TAG_SLOT, (byte) slot);
				slots.add(entry);
			}
		}
		tag.method_10566(TAG_COVERS, slots);

		if (this.data.isIlluminated()) {
			// illuminatorDrop is never empty, so an illuminated block reloads as illuminated even
			// when no item was recorded.
			tag.method_10566(TAG_ILLUMINATOR, illuminatorDrop().method_57358(registries));
		}

		if (this.owner != null) {
			tag.method_25927(TAG_OWNER, this.owner);
		}
		// Default values are omitted, so loading must read an absent key as "" and 0.
		if (!this.design.isEmpty()) {
			tag.method_10582(TAG_BLOCK_DESIGN, this.design);
		}
		if (this.blockData != 0) {
			tag.method_10569(TAG_DATA, this.blockData);
		}
	}

	@Override
	protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11014(tag, registries);
		// Starting from EMPTY clears any slot missing from the list when loading over an existing
		// entity.
		CoverData loaded = CoverData.EMPTY;

		// Initialize all the items to empty before loading, so that if we're
		// loading over an existing entity and some slots were removed,
		// they get properly cleaned up.
		for (int i = 0; i < CoverData.SLOTS; i++) {
			this.dyeItems[i] = class_1799.field_8037;
			this.overlayItems[i] = class_1799.field_8037;
		}

		class_2499 slots = tag.method_10554(TAG_COVERS, 10);
		for (int idx = 0; idx < slots.size(); idx++) {
			class_2487 entry = slots.method_10602(idx);
			int slot = entry.method_10571(TAG_SLOT);
			// Entries with an out-of-range slot are skipped so they cannot index past the arrays.
			if (slot < 0 || slot >= CoverData.SLOTS) {
				continue;
			}
			if (entry.method_10545(TAG_STATE)) {
				class_2680 cover = class_2512.method_10681(
						registries.method_46762(class_7924.field_41254), entry.method_10562(TAG_STATE));
				// A cover state for which method_26215 holds is not applied, so that slot stays
				// uncovered.
				if (!cover.method_26215()) {
					loaded = loaded.withCover(slot, cover);
				}
			}
			if (entry.method_10545(TAG_DYE)) {
				// The null fallback leaves the slot undyed when the colour name is unrecognised.
				class_1767 dye = class_1767.method_7793(entry.method_10558(TAG_DYE), null);
				loaded = loaded.withDye(slot, dye);
				// If this read yields an empty item, dyeDrop later falls back to a plain dye.
				this.dyeItems[slot] = class_1799.method_57359(registries, entry.method_10562(TAG_DYE_ITEM));
			}
			if (entry.method_10545(TAG_OVERLAY)) {
				// byName returns null for an unknown name, so that slot ends up with no overlay.
				loaded = loaded.withOverlay(slot, Overlay.byName(entry.method_10558(TAG_OVERLAY)));
				this.overlayItems[slot] = class_1799.method_57359(registries, entry.method_10562(TAG_OVERLAY_ITEM));
			}
			// Designs not listed in ChiselDesigns.ALL are discarded.
			if (entry.method_10545(TAG_DESIGN) && ChiselDesigns.isValid(entry.method_10558(TAG_DESIGN))) {
				loaded = loaded.withDesign(slot, entry.method_10558(TAG_DESIGN));
			}
		}
		this.illuminatorItem = tag.method_10545(TAG_ILLUMINATOR)
				? class_1799.method_57359(registries, tag.method_10562(TAG_ILLUMINATOR)) : class_1799.field_8037;
		// Illumination is derived from a non-empty stored item, not from a separate flag. Saving
		// always writes a non-empty item when illuminated.
		this.data = loaded.withIlluminated(!this.illuminatorItem.method_7960());
		this.owner = tag.method_25928(TAG_OWNER) ? tag.method_25926(TAG_OWNER) : null;
		this.design = tag.method_10558(TAG_BLOCK_DESIGN);
		this.blockData = tag.method_10550(TAG_DATA);

		// On the client, applying loaded data also notifies listeners and the block so that the
		// change shows.
		if (this.field_11863 != null && this.field_11863.field_9236) {
			this.field_11863.method_8413(this.field_11867, method_11010(), method_11010(), 8);
			if (method_11010().method_26204() instanceof CoverableBlock block) {
				block.onClientAttributesChanged(this.field_11863, this.field_11867, method_11010());
			}
		}
		refreshBlockState();
	}

	/* Sends the entity data to clients tracking the chunk. */
	@Override
	public class_2596<class_2602> method_38235() {
		return class_2622.method_38585(this);
	}

	/* The full entity data is included in the initial chunk data. */
	@Override
	public class_2487 method_16887(class_7225.class_7874 registries) {
		// The initial chunk data uses the full saved form, including owner, items and block data.
		return method_38244(registries);
	}

	@Override
	public void method_5448() {
		// Owner, design and block data are kept. The data is only marked for saving, with no sync.
		this.data = CoverData.EMPTY;
		Arrays.fill(this.dyeItems, class_1799.field_8037);
		Arrays.fill(this.overlayItems, class_1799.field_8037);
		this.illuminatorItem = class_1799.field_8037;
		method_5431();
	}

	private static class_1799[] filled(int size) {
		class_1799[] stacks = new class_1799[size];
		Arrays.fill(stacks, class_1799.field_8037);
		return stacks;
	}

	/** A full-face (0-5) cover wins its face; everything else uses slot 6. */
	public int slotFor(class_2350 side) {
		return this.data.slotFor(side);
	}

}
