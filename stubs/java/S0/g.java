// Stand-in for the Mobile Ads SDK's AdSize: width and height in dp; h is the 320x50 banner.
package S0;

public final class g {
    public static final g h = new g(320, 50);

    public final int a;
    public final int b;

    public g(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
