/*
 * Game screen whose setup passes 512 and 0 to the base initialisation, starts unpaused with a
 * fresh WorldMap, and loads itself through the inherited loader on each enter. Its getters return
 * zeros and the shared default world and palette.
 */
package com.alneren.microcopter;

public class PlayScreen extends GameScreenBase
{
    public PlayScreen()
    {
    }

//public methods
//------------------------------------------------------------------------------

    public final void initScreen(GameContext ctx, InputState input)
    {
        super.initScreen(ctx, input, 512, 0);
        
        this.paused = false;
        this.world = new WorldMap();
    }

//messages
//------------------------------------------------------------------------------

    public final void enter(WorldMap world, int entryState)
    {
        super.enter(world, entryState);
        // Runs after super.enter, so the base state is in place before loading.
        this.loader.load(this, false);
    }
        
//overridden getters
//------------------------------------------------------------------------------

    public final int getStartState()
    {
        return 0;
    }

    public final int getScore()
    {
        return 0;
    }

    public final int getTimeLimit()
    {
        return 0;
    }

    public final WorldMap getWorld()
    {
        // Returns the shared DEFAULT, not the map made in initScreen.
        return WorldMap.DEFAULT;
    }

    public final int getFlags()
    {
        return 0;
    }

    public final Palette getPalette()
    {
        return Palette.DEFAULT;
    }
}
