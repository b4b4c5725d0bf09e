// Stand-in for the inlined string-building helper: appends two parts and builds the string.
package strings;

public final class TextFormatter {
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
