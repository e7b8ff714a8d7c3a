// Stand-in for the library's hidden-string helper: it decodes nothing and
// hands back the text it is given, unchanged.
package com.apptracker.android.module;

public class ModuleText {

    public static String get(String text) {
        return text;
    }
}
