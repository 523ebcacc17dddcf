/*
 * Holds four constant string tags for fragments, so the same tag text is shared wherever these
 * constants are used.
 */
package com.ixririo.outsource.shopping.fragment.base.main;

/**
 * Fragment 的TAG
 */
public class FragmentTag {
    public static final String HOMETAG = "home_tag";
    public static final String SHOPPTAG = "shopping_tag";
    public static final String FEILEITAG = "feilei_tag";
    public static final String METAG = "me_tag";

}
