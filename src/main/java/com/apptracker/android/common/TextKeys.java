// Stand-in for the library's hidden-string helper: it decodes nothing and
// hands back the text it is given, unchanged.
package com.apptracker.android.common;

public class TextKeys {

    public static String decode(String text) {
        return text;
    }
}
