package com.smart.app.jijia.weather.utils;

/**
 * Tells pinyin input from Chinese input.
 */
public class LetterUtils {

    /**
     * True when the text is not empty and holds only the letters a-z and A-Z.
     */
    public static boolean isLetters(String text) {
        return text != null && text.matches("[a-zA-Z]+");
    }
}
