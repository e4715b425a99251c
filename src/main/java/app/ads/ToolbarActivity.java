package app.ads;

/**
 * Base of the screens that draw their own toolbar; the locale comes from BaseActivity.
 */
public abstract class ToolbarActivity extends BaseActivity {
}
