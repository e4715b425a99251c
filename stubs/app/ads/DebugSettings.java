// Stand-in for the consent SDK's ConsentDebugSettings; the stand-in has no debug geography.
package app.ads;

public final class DebugSettings {
}
