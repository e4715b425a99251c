package com.ixrolia.adsmanager.model;

/**
 * One row of the language list: flag drawable, English name, native name and language code.
 */
public class LangItem {
    public final int flag;
    public final String englishName, nativeName, code;

    public LangItem(int flag, String englishName, String nativeName, String code) {
        this.flag = flag;
        this.englishName = englishName;
        this.nativeName = nativeName;
        this.code = code;
    }
}
