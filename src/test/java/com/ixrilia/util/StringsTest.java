/*
 * Checks, under Robolectric, that the en-US strings put an argument into the connected message,
 * and that a UTF-16LE stream is read back whole even though its encoding has a zero byte after
 * each ASCII letter.
 */
package com.ixrilia.util;

import static org.junit.Assert.assertEquals;

import com.ixrilia.zc.Controller;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringsTest {
    @Test
    public void substitutesTheControllersName() {
        assertEquals("en-US", Strings.getStrings().getLocale());
        assertEquals("Connected to Pad", Strings.getStrings().get(Controller.STRING_CONNECTED, new Object[] {"Pad"}));
    }

    @Test
    public void readsTextWhoseEncodingHasZeroBytes() throws Exception {
        assertEquals("Pad", Strings.readInputStreamFully(new ByteArrayInputStream("Pad".getBytes("UTF-16LE")), "UTF-16LE"));
    }
}
