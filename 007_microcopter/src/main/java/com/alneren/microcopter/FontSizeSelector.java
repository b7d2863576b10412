package com.alneren.microcopter;

import javax.microedition.lcdui.Font;

/**
 * FontSizeSelector holds a font and, depending on its size (small, medium or large),
 * reads the matching entry of the game's data table.
 */
public final class FontSizeSelector {
  private Font font;

  /**
   * Constructs a FontSizeSelector with the specified font.
   *
   * @param font the font to use; if null, no table entry is read
   */
  public FontSizeSelector(Font font) {
    this.font = font;
    if (this.font == null) {
      return;
    }
    // Font sizes 8, 0 and 16 are the MIDP SIZE_SMALL, SIZE_MEDIUM and SIZE_LARGE constants; the
    // table values read are discarded, so the only effect is to load the data table.
    if ((this.font.getSize() == Font.SIZE_SMALL))
      GameBase.getTableValue(1);
    else if ((this.font.getSize() == Font.SIZE_MEDIUM))
      GameBase.getTableValue(2);
    else if ((this.font.getSize() == Font.SIZE_LARGE))
      GameBase.getTableValue(3);
    return;
  }

  /**
   * Default constructor for FontSizeSelector.
   */
  public FontSizeSelector() {
  }

}
