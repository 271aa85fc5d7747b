/*
 * Opens the shared DatabaseAccess on the test application; the first open builds chart.db from the
 * asset script. It then reads single chart cells by age and month column.
 */
package com.evnera.chinesegenderpredictor.dbworks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {
    @Test
    public void getSoruReadsTheChartCell() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
        assertEquals("Kız", databaseAccess.getSoru(18, "ŞUBAT"));
        assertEquals("Erkek", databaseAccess.getSoru(45, "AĞUSTOS"));
        // No row has age 17, so the result is the empty default, not null.
        assertEquals("", databaseAccess.getSoru(17, "OCAK"));
        databaseAccess.close();
    }
}
