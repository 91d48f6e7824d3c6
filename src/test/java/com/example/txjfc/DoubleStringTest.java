/*
 * Checks that Double_String.init_zh gives two decimals for both string and double inputs.
 */
package com.example.txjfc;

import static org.junit.Assert.assertEquals;

import com.example.txjfc.UI.utils.Double_String;

import org.junit.Test;

/** The price formatting that every price label goes through. */
public class DoubleStringTest {

    @Test
    public void formatsPricesWithTwoDecimals() {
        // "3.456" rounds to "3.46"; whole numbers and zero gain ".00".
        assertEquals("3.46", Double_String.init_zh("3.456"));
        assertEquals("7.00", Double_String.init_zh("7"));
        assertEquals("0.00", Double_String.init_zh("0"));
        assertEquals("0.10", Double_String.init_zh(0.1));
    }
}
