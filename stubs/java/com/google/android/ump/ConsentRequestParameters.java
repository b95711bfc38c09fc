// Stand-in for Google's User Messaging Platform (UMP) ConsentRequestParameters. Not the real SDK.
package com.google.android.ump;

public class ConsentRequestParameters {
    /**
     * A public field in this stub, while the SDK exposes the flag only through
     * isTagForUnderAgeOfConsent().
     */
    public final boolean tagForUnderAgeOfConsent;

    ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static class Builder {
        private boolean underAge;

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            this.underAge = underAge;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(underAge);
        }
    }
}
