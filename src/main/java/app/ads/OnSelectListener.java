package app.ads;

/**
 * Row taps of the app's lists. LanguageActivity takes language picks, the fragments take item
 * taps; each implements the one it needs.
 */
public interface OnSelectListener {
    default void onLanguageSelected(int codeIndex, int selectedIndex) {
    }

    default void onItemClick(int action, int position) {
    }
}
