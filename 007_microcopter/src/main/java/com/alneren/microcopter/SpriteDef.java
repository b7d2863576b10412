package com.alneren.microcopter;

import java.util.Vector;

// Object definition (.o) read through ObjectDefinitions
public class SpriteDef {
    public String imagePath;
    public int frameWidth;
    public int frameHeight;
    /** "rotation": the frames follow the heading in 22.5 degree steps. */
    public boolean directional;
    public int[] frames;
    public int[] frames22;
    public int[] frames45;
    public int[] frames67;
    /** Outline from "point.001" on, in fixed point. */
    public Point[] outline;
    /** "intelligence", empty when the object has no mover. */
    public String behaviorName;
    /** The three material values are 0..10; "densite" 0 makes the object immovable. */
    public int friction;
    public int bounce;
    public int mass;
    // No definition carries a colour, so every polygon is filled with the same grey.
    public int[] red = {128};
    public int[] green = {128};
    public int[] blue = {128};

    /**
     * An unknown name gives no table and throws a NullPointerException.
     */
    public SpriteDef(String path) {
        PropertyTable table = ObjectDefinitions.loadDefinition(path);
        imagePath = table.getValue("image");
        frameWidth = Integer.parseInt(table.getValue("largeur"));
        frameHeight = Integer.parseInt(table.getValue("hauteur"));
        directional = "true".equals(table.getValue("rotation"));
        frames = parseFrames(table.getValue("sequence.0"));
        frames22 = parseFrames(table.getValue("sequence.22"));
        frames45 = parseFrames(table.getValue("sequence.45"));
        frames67 = parseFrames(table.getValue("sequence.67"));
        // Points are numbered from 1 without gaps; the first missing number ends the outline.
        Vector points = new Vector();
        String point;
        while ((point = table.getValue("point." + StringUtils.padToThreeDigits(String.valueOf(points.size() + 1)))) != null) {
            Vector xy = StringUtils.splitCommas(point);
            points.addElement(new Point(Integer.parseInt((String) xy.elementAt(0)), Integer.parseInt((String) xy.elementAt(1))));
        }
        outline = new Point[points.size()];
        points.copyInto(outline);
        FixedMath.toFixedAll(outline);
        behaviorName = table.getValueOrDefault("intelligence", "");
        friction = Integer.parseInt(table.getValue("friction"));
        bounce = Integer.parseInt(table.getValue("rebond"));
        mass = Integer.parseInt(table.getValue("densite"));
    }

    private static int[] parseFrames(String list) {
        Vector parts = StringUtils.splitCommas(list);
        int[] sequence = new int[parts.size()];
        for (int i = 0; i < sequence.length; i++)
            sequence[i] = Integer.parseInt((String) parts.elementAt(i));
        return sequence;
    }

    /** Bedroom map /cha.tmx (levels cha1, cha3): 640 x 320 pixels. */
    static javax.microedition.lcdui.game.LayerManager createChaLayers() {
        return ResourceLoader.createLayers(640, 320);
    }

    /** Bedroom map /cha2.tmx (levels cha2, cha4): 640 x 320 pixels. */
    static javax.microedition.lcdui.game.LayerManager createCha2Layers() {
        return ResourceLoader.createLayers(640, 320);
    }
}
