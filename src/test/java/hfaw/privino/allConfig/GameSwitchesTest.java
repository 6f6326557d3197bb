/*
 * Checks that GameSwitches.setSwitches returns the switches joined by spaces, and that a repeat
 * call leaves the returned string and gameAllSwitches unchanged.
 */
package hfaw.privino.allConfig;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameSwitchesTest {

    @Test
    public void switchesAreJoinedBySpacesAndDoNotGrowOnRepeat() {
        String expected = "0 0 1 1 1 0 0 0 1 0 0 294160520 0 0";
        assertEquals(expected, GameSwitches.setSwitches());
        assertEquals(expected, GameSwitches.setSwitches());
        assertEquals(expected, GameSwitches.gameAllSwitches);
    }
}
