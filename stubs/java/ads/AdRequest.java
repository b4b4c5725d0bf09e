// Stand-in for the Mobile Ads SDK's AdRequest and its Builder.
package ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
        public Builder(int kind) {
        }
    }
}
