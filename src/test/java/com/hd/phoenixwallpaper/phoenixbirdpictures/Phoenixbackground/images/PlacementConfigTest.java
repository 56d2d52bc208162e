/*
 * Unit tests for PlacementConfig parsing, run without an Android host.
 */
package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlacementConfigTest {

    @Test
    public void aGoodLineFillsTheFieldsInOrderAndClampsTheCount() {
        // Spaces are removed, "Big Net" becomes "bignet", 0 clamps to 1 and the ninth field is
        // dropped.
        PlacementConfig line = new PlacementConfig(" 1, 2 ,3,4,0,6, Big Net ,ab c,ignored");
        assertEquals(1, line.first);
        assertEquals(2, line.dailyLoadLimit);
        assertEquals(3, line.dailyClickLimit);
        assertEquals(4, line.loadInterval);
        assertEquals(1, line.impressionCycle);
        assertEquals(6, line.maxImpressionsPerDay);
        assertEquals("bignet", line.adType);
        assertEquals("abc", line.unitId);
    }

    @Test
    public void aMalformedLineLeavesEveryFieldEmpty() {
        // In order: only seven fields; a letter in field 2; a blank field 5 that stripping leaves
        // empty; a letter in field 4; an empty field 6.
        for (String malformed : new String[]{"1,2,3,4,5,6,net", "1,x,3,4,5,6,net,id", "1,2,3,4, ,6,net,id", "1,2,3,x,5,6,net,id", "1,2,3,4,5,,net,id"}) {
            PlacementConfig line = new PlacementConfig(malformed);
            // A total of 0 includes impressionCycle, which shows the clamp to 1 never ran.
            assertEquals(malformed, 0, line.first + line.dailyLoadLimit + line.dailyClickLimit + line.loadInterval + line.impressionCycle + line.maxImpressionsPerDay);
            assertEquals(malformed, "", line.adType + line.unitId);
        }
    }
}
