/*
 * Declares a class with no fields or methods of its own.
 */
package com.example.txjfc.test.gd_ditu.util;

public class ALiTTS {
}
