package com.ixrilia.util;

import static org.junit.Assert.assertEquals;

import com.ixrilia.zc.Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringsTest {
    @Test
    public void substitutesTheControllersName() {
        assertEquals("Connected to Pad", Strings.getStrings().get(Controller.STRING_CONNECTED, new Object[] {"Pad"}));
    }
}
