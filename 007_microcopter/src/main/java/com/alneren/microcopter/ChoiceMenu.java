package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Base class for menus that present a scrollable list of text items.
 * <p>
 * Handles rendering of the title, animated selection cursor, scroll arrows, and
 * event dispatching to subclasses. The menu supports paging when the item count
 * exceeds the visible area.
 * </p>
 */
public abstract class ChoiceMenu extends GameScene {

	/** Frame values for selection marker animation */
	private static int[] selectionFrames = null;

	/** Index of the currently highlighted item in the visible window */
	protected int selectedIndex;

	/** Optional sprite drawn centered on the screen */
	private Sprite actionSprite;

	/** Pending confirmation flag (fire pressed) */
	private boolean confirmPending;

	/** Bottom menu bar */
	private MenuBar bottomBar;

	/** Back soft-key icon, bottom right (optional) */
	private MenuBar backBar;

	/** Pending back/cancel flag */
	private boolean backPending;

	/** Menu title string */
	protected String title;

	/** Array of displayed option labels */
	protected String[] items;

	/** Enabled state for each option (parallel to items) */
	protected boolean[] enabled;

	/** Index of the first visible item (scroll position) */
	protected int scrollOffset;

	/** Number of items visible at once */
	protected int visibleCount;

	/** Selection cursor for enabled single-line items */
	protected Sprite selectSprite;

	/** Selection cursor for enabled multi-line items */
	private Sprite largeSelectSprite;

	/** Active sprite for the current selection */
	private Sprite currentSprite;

	/** Selection cursor for disabled single-line items */
	private Sprite disabledSprite;

	/** Selection cursor for disabled multi-line items */
	private Sprite disabledLargeSprite;

	/** Font for rendering the menu title */
	private BitmapFont titleFont;

	/** Font for rendering menu items */
	protected BitmapFont itemFont;

	/**
	 * Creates a new menu and initializes sprites and fonts.
	 */
	public ChoiceMenu() {
		// The selection sprites use the engine item size as one frame; the large variants are
		// twice as tall for items that wrap onto two lines.
		int width = GameEngine.getItemWidth();
		int height = GameEngine.getItemHeight();
		try {
			selectSprite = new Sprite(ImageLoader.load("/x.png"), width, height);
			largeSelectSprite = new Sprite(ImageLoader.load("/y.png"), width, height << 1);
			disabledSprite = new Sprite(ImageLoader.load("/xd.png"), width, height);
			disabledLargeSprite = new Sprite(ImageLoader.load("/yd.png"), width, height << 1);
		} catch (Exception eX) {
			// The built message is discarded; only the stack trace is printed.
			new StringBuffer().append("Erreur MoteurChoix largeur=").append(width).append(" hauteur=").append(height)
					.toString();
			eX.printStackTrace();
		}

		// Initialize frame animation sequence
		if (selectionFrames == null) {
			selectionFrames = new int[selectSprite.getRawFrameCount()];
			for (int i = 0; i < selectionFrames.length; i++)
				selectionFrames[i] = i;
		}
		// All four cursors share one sequence, so their images must have at least as many frames
		// as the normal cursor.
		selectSprite.setFrameSequence(selectionFrames);
		largeSelectSprite.setFrameSequence(selectionFrames);
		disabledSprite.setFrameSequence(selectionFrames);
		disabledLargeSprite.setFrameSequence(selectionFrames);
		// handleKey restarts currentSprite, which render then picks per item; it starts as the
		// normal cursor so an Up or Down press before the first frame finds one.
		currentSprite = selectSprite;
		titleFont = GameEngine.getFont();
		itemFont = GameEngine.getBoldFont();
	}

	/**
	 * Resets the menu to its initial state (with the back icon).
	 */
	protected final void resetLayout() {
		resetLayout(true);
	}

	/**
	 * Re-initializes the menu layout, computing visible item count and creating
	 * the center action sprite.
	 *
	 * @param showBack {@code true} to create the back icon; {@code false} for none
	 */
	protected final void resetLayout(boolean showBack) {
		selectedIndex = 0;
		confirmPending = false;
		backPending = false;
		scrollOffset = 0;
		visibleCount = 0;
		// buildItems must run before buildEnabled, because the default buildEnabled sizes its
		// array from items.
		items = buildItems();
		enabled = buildEnabled();
		bottomBar = new MenuBar(2, 0);
		// Optional back icon
		if (showBack) {
			backBar = new MenuBar(1, 2);
		}

		// Count items whose wrapped text is taller than the normal cursor
		int numWrappingItems = 0;
		// Text width is the screen minus the 12-pixel text indent, the right margin and 8 more
		// pixels; render uses the same formula, and both must agree.
		final int availableWidth = GameEngine.getScreenWidth() - 12 - GameEngine.getRightMargin() - 8;
		int heightNormal = selectSprite.getHeight();
		int heightLarge = largeSelectSprite.getHeight();
		for (int i = 0; i < items.length; i++) {
			final String itemText = items[i];
			final int itemTextHeight = itemFont.getWrappedHeight(itemText, availableWidth);
			if (itemTextHeight > heightNormal) {
				numWrappingItems++;
			}
		}
		// Fill the available height, using the large slot height while wrapping items remain
		int currentHeight = numWrappingItems > 0 ? heightLarge : heightNormal;
		int lastItemHeight = 0;
		// The usable height excludes the bottom bar and a 16-pixel gap.
		final int maxAvailableHeight = GameEngine.getScreenHeight() - bottomBar.sprite.getHeight() - 16;
		while (currentHeight < maxAvailableHeight) {
			lastItemHeight = currentHeight;
			currentHeight += numWrappingItems > 0 ? heightLarge : heightNormal;
			visibleCount++;
			numWrappingItems--;
		}
		// If not all items fit, drop the last one when it leaves no room for the down arrow
		if (visibleCount < items.length) {
			// The extra 10 pixels match the down arrow drawn 10 pixels tall below the list in
			// render.
			if (lastItemHeight + 10 > maxAvailableHeight)
				visibleCount--;
		} else {
			// When everything fits, the count is capped at the item total so render never reads
			// past items.
			visibleCount = items.length;
		}

		actionSprite = createCenterSprite();

		// Center the sprite on screen
		if (actionSprite != null) {
			int x = (GameBase.canvas.getWidth() - actionSprite.getWidth()) / 2;
			int y = (GameBase.canvas.getHeight() - actionSprite.getHeight()) / 2;
			actionSprite.setPosition(x, y);
		}
	}

	/**
	 * Renders the menu including background, title, items, the selection
	 * animation, and scroll arrows.
	 * <p>
	 * Also processes pending confirmation/back events.
	 * </p>
	 *
	 * @param g the {@link javax.microedition.lcdui.Graphics} to draw into
	 * @return {@code true} to continue the game loop; {@code false} to switch
	 *         scenes
	 */
	public boolean render(Graphics g) {
		GameEngine.resetGraphics(g);

		paintBackground(g);
		if (this.actionSprite != null)
			this.actionSprite.paint(g);
		if (this.bottomBar != null)
			this.bottomBar.render(g);
		if (this.backBar != null)
			this.backBar.render(g);

		final int GAP = 8;
		// When the list scrolls, items move down 10 pixels to leave room for the up arrow drawn at
		// the top.
		final int titleBottomY = getTopOffset() + (visibleCount < items.length ? 10 : 0) + GAP;
		int currentY = titleBottomY;
		final int MARGIN = GameEngine.getLeftMargin();
		final int LINE_X = MARGIN + 12;
		final int availableWidth = GameEngine.getScreenWidth() - 12 - GameEngine.getRightMargin() - 8;

		// Render each visible item with wrapping
		for (int i = 0; i < visibleCount; i++) {
			String itemText = items[scrollOffset + i];
			boolean isSelected = i == selectedIndex;

			// Draw selection cursor first (behind text)
			if (isSelected) {
				boolean isEnabled = enabled[scrollOffset + i];
				int itemTextHeight = itemFont.getWrappedHeight(itemText, availableWidth);
				// Use large sprite for wrapping items, normal for single-line
				if (itemTextHeight > selectSprite.getHeight()) {
					currentSprite = isEnabled ? largeSelectSprite : disabledLargeSprite;
				} else {
					currentSprite = isEnabled ? selectSprite : disabledSprite;
				}
				// The cursor is centred on the item text: a 12-pixel-tall text with a 20-pixel
				// cursor puts the cursor 4 pixels above the text top.
				currentSprite.setPosition(MARGIN, currentY + itemTextHeight / 2 - currentSprite.getHeight() / 2);
				currentSprite.paint(g);

				// Animate selection cursor
				if (currentSprite.getFrame() < currentSprite.getFrameSequenceLength() - 1) {
					currentSprite.nextFrame();
				} else {
					currentSprite.setFrame(currentSprite.getFrameSequenceLength() - 1);
				}
			}

			// Draw the item text with word wrapping
			itemFont.drawString(g, itemText, LINE_X, currentY, availableWidth);

			// Let subclasses draw additional decorations (checkboxes, labels, etc.)
			this.paintItem(g, i, currentY, this.itemFont.getWrappedHeight(itemText, availableWidth));

			// Advance Y by wrapped height
			int itemTextHeight = itemFont.getWrappedHeight(itemText, availableWidth);
			// The Y step uses the same large/normal split as the cursor choice, so each row is at
			// least as tall as its cursor.
			if (itemTextHeight > selectSprite.getHeight()) {
				currentY += Math.max(largeSelectSprite.getHeight(), itemTextHeight);
			} else {
				currentY += Math.max(selectSprite.getHeight(), itemTextHeight);
			}
		}

		// Draw scroll indicator arrows
		int screenW = GameEngine.getScreenWidth();
		int triangleLeft = screenW / 2 - 5;
		int triangleRight = screenW / 2 + 5;
		int triangleMid = screenW / 2;

		// Up arrow (when scrolled down)
		if (scrollOffset != 0) {
			// 255 is pure blue and 13421772 is 0xCCCCCC light gray, the same pair used for the
			// title box.
			g.setColor(255);
			ImageRenderer.fillTriangle(g, triangleLeft, 10, triangleRight, 10, triangleMid, 0);
			g.setColor(13421772);
			g.drawLine(triangleLeft, 10, triangleRight, 10);
			g.drawLine(triangleRight, 10, triangleMid, 0);
			g.drawLine(triangleMid, 0, triangleLeft, 10);
		}
		// Down arrow (when more items below)
		if (scrollOffset + visibleCount < items.length) {
			int arrowTopY = currentY + 8;
			int arrowBottomY = arrowTopY + 10;
			g.setColor(255);
			ImageRenderer.fillTriangle(g, triangleLeft, arrowTopY, triangleRight, arrowTopY, triangleMid,
					arrowBottomY);
			g.setColor(13421772);
			g.drawLine(triangleLeft, arrowTopY, triangleRight, arrowTopY);
			g.drawLine(triangleRight, arrowTopY, triangleMid, arrowBottomY);
			g.drawLine(triangleMid, arrowBottomY, triangleLeft, arrowTopY);
		}

		drawTitle(g);

		// Process pending actions
		if (confirmPending) {
			confirmPending = false;
			// The index passed is absolute within items, not within the visible window.
			if (!onItemChosen(selectedIndex + scrollOffset)) {
				return false;
			}
		} else if (backPending) {
			backPending = false;
			if (!onBack()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Renders the title text in a framed box centered vertically on the screen.
	 *
	 * @param g the {@link javax.microedition.lcdui.Graphics} to draw into
	 */
	protected final void drawTitle(Graphics g) {
		if (title != null) {
			int titleWidth = GameEngine.getScreenWidth() - 16;
			int titleX = GameEngine.getLeftMargin() + 8;
			int titleHeight = titleFont.getWrappedHeight(title, titleWidth);
			int titleY = getTopOffset() + GameEngine.getScreenHeight() / 2 - titleHeight / 2;

			// Blue background
			g.setColor(255);
			ImageRenderer.fillRect(g, titleX - 4, titleY - 4, titleWidth + 8, titleHeight + 8);
			// Light gray border
			g.setColor(13421772);
			ImageRenderer.drawRect(g, titleX - 4, titleY - 4, titleWidth + 8, titleHeight + 8);
			titleFont.drawString(g, title, titleX, titleY, titleWidth);
		}
	}

	/**
	 * Called after each item label is rendered within {@link #render}. Subclasses
	 * may override to draw additional content next to the text.
	 *
	 * @param g         the {@link javax.microedition.lcdui.Graphics} to draw into
	 * @param itemIndex the visible index of the item being rendered
	 * @param y         the y-coordinate where the item's text was drawn
	 * @param height    the height of the rendered text area
	 */
	protected void paintItem(Graphics g, int itemIndex, int y, int height) {
	}

	/**
	 * Called at the start of {@link #render}, before the centre sprite and the items. Subclasses
	 * may override to draw behind the menu.
	 *
	 * @param g the {@link javax.microedition.lcdui.Graphics} to draw into
	 */
	protected void paintBackground(Graphics g) {
	}

	/**
	 * Core key handler shared between press and release events.
	 * <p>
	 * Handles cursor movement (with wrap-around scrolling) and records
	 * confirm/back presses.
	 * </p>
	 *
	 * @param key the key code being processed
	 */
	private void handleKey(int key) {
		// Navigation is disabled while a title is shown.
		if (isUp(key) && title == null) {
			// Move selection up with wrap-around
			if (selectedIndex == 0) {
				if (scrollOffset == 0) {
					// At the top; jump to the last page
					scrollOffset = items.length - visibleCount;
					selectedIndex = visibleCount - 1;
				} else {
					scrollOffset--;
				}
			} else {
				selectedIndex--;
			}
			currentSprite.setFrameSequence(selectionFrames);
		} else if (isDown(key) && title == null) {
			// Move selection down with wrap-around
			if (selectedIndex == visibleCount - 1) {
				if (scrollOffset + visibleCount < items.length) {
					scrollOffset++;
				} else {
					// At the bottom; wrap back to the top
					scrollOffset = 0;
					selectedIndex = 0;
				}
			} else {
				selectedIndex++;
			}
			currentSprite.setFrameSequence(selectionFrames);
		} else if (isFire(key) || key == -6) {
			// Confirm selection (fire, -6)
			confirmPending = true;
		} else if (key == -7) {
			// Cancel / go back (-7)
			backPending = true;
		} else if (key == -100) {
			// Release resets both pending flags
			confirmPending = false;
			backPending = false;
		}
	}

	/**
	 * Handles a key-press event.
	 *
	 * @param keyCode the pressed key code
	 */
	public final void onKeyPressed(int keyCode) {
		handleKey(keyCode);
	}

	/**
	 * Handles a key-release event. Releasing any key resets pending actions.
	 *
	 * @param keyCode the released key code
	 */
	public final void onKeyReleased(int keyCode) {
		// The released key is ignored; any release clears both pending flags.
		handleKey(-100);
	}

	/**
	 * Called when the user confirms their selection (fire pressed).
	 * Subclasses must implement this to perform the action for the chosen item.
	 *
	 * @param selectedIndex the absolute index of the chosen item (scroll offset + visible index)
	 * @return {@code false} to exit the menu; {@code true} to continue
	 */
	protected abstract boolean onItemChosen(int selectedIndex);

	/**
	 * Returns the list of menu item labels. Called on each layout reset.
	 *
	 * @return array of item strings
	 */
	protected abstract String[] buildItems();

	/**
	 * Returns the enable/disable state for each item. Defaults to all enabled.
	 *
	 * @return boolean array matching the items
	 */
	protected boolean[] buildEnabled() {
		boolean[] result = new boolean[items.length];
		for (int i = 0; i < result.length; i++)
			result[i] = true;
		return result;
	}

	/**
	 * Creates a center action sprite (optional). Returns {@code null} to skip
	 * the center sprite.
	 *
	 * @return the center sprite, or {@code null}
	 */
	protected abstract Sprite createCenterSprite();

	/**
	 * Returns the top pixel offset for the menu's rendering.
	 *
	 * @return Y pixel offset from the top of the screen
	 */
	protected int getTopOffset() {
		return GameEngine.getBaseOffset();
	}

	/**
	 * Called if the user cancels the menu (back pressed). Return {@code false} to
	 * exit the menu; return {@code true} to continue.
	 *
	 * @return {@code false} to exit the menu; {@code true} to continue
	 */
	protected abstract boolean onBack();
}
