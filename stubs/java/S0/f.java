// Stand-in for the Mobile Ads SDK's AdRequest.
package S0;

import B2.h_2;

public final class f {
    public f(h_2 builder) {
    }
}
