/*
 * Checks that Utils.dateToStamp returns zero, not a time stamp, for a date-only string such as
 * 2024-05-01.
 */
package com.lorromex.gacwms;

import static org.junit.Assert.assertEquals;

import com.lorromex.gacwms.utils.Utils;

import org.junit.Test;

public class UtilsTest extends AppTest {

    @Test
    public void aDateThatIsNotADateGivesNoStamp() {
        assertEquals(0, Utils.dateToStamp("2024-05-01"));
    }
}
