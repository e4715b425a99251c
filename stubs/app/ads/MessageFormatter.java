// Stand-in for Guava's Strings.lenientFormat as the executor's error message uses it: fills each
// %s with an argument.
package app.ads;

public final class MessageFormatter {
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
