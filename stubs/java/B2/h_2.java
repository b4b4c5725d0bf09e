// Stand-in for the Mobile Ads SDK's AdRequest builder.
package B2;

public final class h_2 {
    public h_2(int kind) {
    }
}
