/*
 * Draws a scrolling, selectable list with an optional title, a select icon and a back icon. A
 * subclass supplies the items and, optionally, per-item enabled flags, and decides through
 * onSelect and onBack what a choice does. Layout must run first, since it builds the items and
 * works out how many rows fit. Key handling only moves selection and scrollOffset or raises a
 * pending request; the next render draws the list, then calls the matching handler and passes its
 * false result back.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public abstract class MenuScreen extends MenuBase
{
    protected String title;
    protected String[] items;

    /**
     * Parallel to items and indexed by item; a false entry draws the selected row's highlight in
     * grey instead of the bright colour.
     */
    protected boolean[] itemFlags;
    protected int scrollOffset;
    protected int visibleCount;
    /**
     * Row within the visible window, from 0 to visibleCount - 1; the item it points at is
     * selection + scrollOffset.
     */
    protected int selection;

    private Arrow selectIcon;
    private Arrow backIcon;
    private Sprite cursorSprite;

    /**
     * Set by key handling and cleared by render, which then runs onSelect or onBack, so handlers
     * only run during a draw.
     */
    private boolean pendingSelect;
    private boolean pendingCancel;

    private TextRenderer titleFont;
    protected TextRenderer itemFont;

//constructors
//------------------------------------------------------------------------------

    protected MenuScreen()
    {
        this.titleFont = Settings.getTitleFont();
        this.itemFont = Settings.getItemFont();
    }

//public methods
//------------------------------------------------------------------------------

    public void release()
    {
        // Must follow layout, because items is walked here without a null check.
        this.cursorSprite = null;

        if (this.selectIcon != null) {
            this.selectIcon.sprite = null;
        }

        this.selectIcon = null;

        if (this.backIcon != null) {
            this.backIcon.sprite = null;
        }

        this.backIcon = null;
        this.title = null;

        for (int i = 0; i < this.items.length; ++i) {
            this.items[i] = null;
        }

        this.items = null;
        this.itemFlags = null;
        this.titleFont = null;
        this.itemFont = null;
    }

    protected final void initLayout()
    {
        this.layout(true);
    }

    /**
     * Resets selection and scrolling, rebuilds items and flags, then works out how many rows fit
     * above the select icon. Subclasses must be ready for buildItems and buildItemFlags to be called
     * from here.
     */
    protected final void layout(boolean forBackMenu)
    {
        this.selection = 0;
        this.pendingSelect = false;
        this.pendingCancel = false;
        this.scrollOffset = 0;
        this.visibleCount = 0;

        this.items = this.buildItems();
        // Must come after items is assigned, because the default buildItemFlags sizes its array
        // from this.items.
        this.itemFlags = this.buildItemFlags();

        this.selectIcon = new Arrow(2, 0);

        if (forBackMenu) {
            this.backIcon = new Arrow(1, 2);
        }

        // Same text width that render passes to the font, so the wrap test matches what is drawn.
        int remWidth = Settings.getWidth() - 12 - Settings.getBarHeight() - 8;
        int itemHeight = this.itemFont.getLineHeight();
        int dblItemHeight = this.itemFont.getLineHeight() << 1;
        int multiLineCount = 0;

        for (int i = 0; i < this.items.length; ++i) {
            // measure gives the wrapped height, so any item taller than one line is counted as
            // taking two lines.
            if (this.itemFont.measure(this.items[i], remWidth) > itemHeight) {
                ++multiLineCount;
            }
        }

        // Stack item heights until the space above the select icon is filled
        int totalHeight = (multiLineCount > 0) ? dblItemHeight : itemHeight;
        int prevHeight = 0;
        int maxHeight = Settings.getHeight() - this.selectIcon.sprite.getHeight() - 16;

        // Example with 20-pixel rows, no wrapped items and maxHeight 100: the totals run 40, 60,
        // 80, 100, giving visibleCount 4 and prevHeight 80. The multiLineCount double-height steps
        // are taken before any single ones.
        while (totalHeight < maxHeight) {
            prevHeight = totalHeight;
            totalHeight += (multiLineCount > 0) ? dblItemHeight : itemHeight;

            ++this.visibleCount;
            --multiLineCount;
        }

        if (this.visibleCount < this.items.length) {
            // When the list scrolls, render moves the rows down by 10, so one row is dropped if
            // that shift would overrun maxHeight; in the example 80 + 10 stays under 100, so 4
            // rows remain.
            if ((prevHeight + 10) > maxHeight) {
                --this.visibleCount;
            }
        }
        else {
            // All items fit, so the count is capped at the item count.
            this.visibleCount = this.items.length;
        }

        this.cursorSprite = null;
    }

    public boolean render(Graphics g)
    {
        Settings.drawBackground(g);
        this.drawBase(g);

        if (this.selectIcon != null) {
            this.selectIcon.draw(g);
        }

        if (this.backIcon != null) {
            this.backIcon.draw(g);
        }

        int y = this.getTopY() + ((this.visibleCount < this.items.length)?10:0) + 8;
        int textWidth = Settings.getWidth() - 12 - Settings.getBarHeight() - 8;

        int row = 0;
        while (row < this.visibleCount) {
            String item = this.items[row + this.scrollOffset];
            if (row == this.selection) {
                boolean enabled = this.itemFlags[row + this.scrollOffset];
                int height = this.itemFont.measure(item, textWidth);
                int color = enabled?0x12C9EE:0x989A98;
                g.setColor(color);
                Draw.fillRoundRect(g, Settings.getLeftMargin(), y, Settings.getWidth() - Settings.getBarHeight(), height, 10, 10);
            }

            this.itemFont.draw(g, item, Settings.getLeftMargin() + 12, y, textWidth);
            // drawItemExtra receives the visible row, not the item index, so an override that
            // needs the item must add scrollOffset.
            this.drawItemExtra(g, row, y, this.itemFont.measure(item, textWidth));
            y += this.itemFont.measure(item, textWidth);
            ++row;
        }

        int screenWidth = Settings.getWidth();
        int left = (screenWidth / 2) - 5;
        int right = (screenWidth / 2) + 5;
        int tip = screenWidth / 2;
        // Up marker at the top edge whenever items are hidden above.
        if (this.scrollOffset != 0) {
            g.setColor(0x00FF);
            Draw.fillTriangle(g, left, 10, right, 10, tip, 0);
            g.setColor(0xCCCCCC);
            g.drawLine(left, 10, right, 10);
            g.drawLine(right, 10, tip, 0);
            g.drawLine(tip, 0, left, 10);
        }

        // Down marker below the last drawn row while items remain below.
        if ((this.scrollOffset + this.visibleCount) < this.items.length) {
            int arrowTip = (y + 8) + 10;

            g.setColor(0xFF);
            Draw.fillTriangle(g, left, (y + 8), right, (y + 8), tip, arrowTip);
            g.setColor(0xCCCCCC);
            g.drawLine(left, (y + 8), right, (y + 8));
            g.drawLine(right, (y + 8), tip, arrowTip);
            g.drawLine(tip, arrowTip, left, (y + 8));
        }

        this.drawTitle(g);
        // Only one request is handled per frame, and select wins over cancel if both are pending.
        if (this.pendingSelect) {
            this.pendingSelect = false;
            if (!this.onSelect(this.selection + this.scrollOffset)) {
                return false;
            }
        } else if(this.pendingCancel) {
            this.pendingCancel = false;
            if (!this.onBack()) {
                return false;
            }
        }

        return true;
    }

    protected final void drawTitle(Graphics g)
    {
        if (this.title != null) {
            int titleWidth = Settings.getWidth() - 16;
            int contentLeft = Settings.getLeftMargin();
            int x = contentLeft + 8;
            int titleHeight = this.titleFont.measure(this.title, titleWidth);
            // Centres the title in the screen height, then shifts it down by getTopY.
            int y = this.getTopY() + Settings.getHeight() / 2 - titleHeight / 2;

            g.setColor(0x00FF);
            Draw.fillRoundRect(g, x - 4, y - 4, titleWidth + 8, titleHeight + 8, 6, 6);
            g.setColor(0xCCCCCC);
            Draw.drawFrame(g, x - 4, y - 4, titleWidth + 8, titleHeight + 8);
            this.titleFont.draw(g, this.title, x, y, titleWidth);
        }
    }

    protected void drawItemExtra(Graphics g, int itemIndex, int top, int height)
    {
    }

    /**
     * Up and down are ignored while a title is shown, and both wrap. With 7 items and 5 visible,
     * Up at row 0 with scrollOffset 0 jumps to scrollOffset 2 and row 4, the last item. Down on
     * the last row scrolls by one while items remain below, then returns to the first item.
     */
    private void handleKey(int key)
    {
        if (isUp(key) && this.title == null) {
            if (this.selection == 0) {
                if (this.scrollOffset == 0) {
                    this.scrollOffset = this.items.length - this.visibleCount;
                    this.selection = this.visibleCount - 1;
                }
                else {
                    --this.scrollOffset;
                }
            }
            else {
                --this.selection;
            }
        }
        else if (isDown(key) && this.title == null) {
            if (this.selection == (this.visibleCount - 1)) {
                if ((this.scrollOffset + this.visibleCount) < this.items.length) {
                    ++this.scrollOffset;
                    return;
                }

                this.scrollOffset = 0;
                this.selection = 0;
                return;
            }

            ++this.selection;
        }
        else if (isFire(key) || key == -6) {
            this.pendingSelect = true;
        }
        else if (key == -7) {
            this.pendingCancel = true;
        }
        else if (key == -100) {
            this.pendingSelect = false;
            this.pendingCancel = false;
        }
    }

    public final void onKey(int key)
    {
        this.handleKey(key);
    }

    public final void onCancel(int key)
    {
        this.handleKey(-100);
    }

//protected methods
//------------------------------------------------------------------------------

    protected abstract boolean onSelect(int itemIndex);
    protected abstract boolean onBack();

    protected abstract String[] buildItems();

    protected boolean[] buildItemFlags()
    {
        boolean[] flags = new boolean[this.items.length];
        for (int i = 0; i < flags.length; ++i) {
            flags[i] = true;
        }

        return flags;
    }

    protected int getTopY()
    {
        return Settings.getTopMargin();
    }
}
