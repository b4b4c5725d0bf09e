// Stand-in for the Mobile Ads SDK's AdSize: width and height in dp; banner is the 320x50 banner.
package ads;

public final class AdSize {
    public static final AdSize banner = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
